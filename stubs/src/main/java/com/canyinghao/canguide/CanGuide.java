// Stand-in for canguide's CanGuide (library not served): a one-time guide over the activity: a
// dimmed layer with holes around the highlighted views and a layout whose parts can be placed next
// to them. A guide with a key is shown once; the key is then kept in the preferences named by
// initConfig(). A tap on the layer (outside clickable parts) closes it.
// Hole shapes: 0 rectangle, 1 rounded rectangle, 2 circle, 3 oval. Positions: 0 left of, 1 above,
// 2 right of, 3 below the view.
package com.canyinghao.canguide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CanGuide extends FrameLayout {

    private static String prefsName = "CanGuide";

    private static final class Hole {
        View view;
        int shape;
        int padding;
        int left;
        int top;
        int right;
        int bottom;
    }

    private static final class Placement {
        View target;
        int id;
        int position;
        int left;
        int top;
        int right;
        int bottom;
    }

    private final Activity activity;
    private final List<Hole> holes = new ArrayList<>();
    private final List<Placement> placements = new ArrayList<>();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int bgColor = 0x99000000;
    private OnCanGuideListener listener;

    public static void initConfig(String name) {
        prefsName = name;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    private CanGuide(Activity activity) {
        super(activity);
        this.activity = activity;
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
            if (listener != null) {
                listener.onDismiss(this);
            }
        }
    }

    private Rect windowRect(View view) {
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        int[] me = new int[2];
        getLocationInWindow(me);
        int x = loc[0] - me[0];
        int y = loc[1] - me[1];
        return new Rect(x, y, x + view.getWidth(), y + view.getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (Placement p : placements) {
            View v = findViewById(p.id);
            if (v == null) {
                continue;
            }
            Rect target = windowRect(p.target);
            float x;
            float y;
            switch (p.position) {
                case 0:
                    x = target.left - v.getWidth();
                    y = target.top;
                    break;
                case 1:
                    x = target.left;
                    y = target.top - v.getHeight();
                    break;
                case 2:
                    x = target.right;
                    y = target.top;
                    break;
                default:
                    x = target.left;
                    y = target.bottom;
                    break;
            }
            x += p.left - p.right;
            y += p.top - p.bottom;
            Rect current = windowRect(v);
            v.setTranslationX(x - (current.left - v.getTranslationX()));
            v.setTranslationY(y - (current.top - v.getTranslationY()));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.drawColor(bgColor);
        for (Hole h : holes) {
            Rect r = windowRect(h.view);
            RectF f = new RectF(r.left - h.padding + h.left, r.top - h.padding + h.top,
                    r.right + h.padding + h.right, r.bottom + h.padding + h.bottom);
            switch (h.shape) {
                case 1:
                    float radius = Math.min(f.width(), f.height()) / 4f;
                    canvas.drawRoundRect(f, radius, radius, clearPaint);
                    break;
                case 2:
                    canvas.drawCircle(f.centerX(), f.centerY(), Math.max(f.width(), f.height()) / 2f, clearPaint);
                    break;
                case 3:
                    canvas.drawOval(f, clearPaint);
                    break;
                default:
                    canvas.drawRect(f, clearPaint);
                    break;
            }
        }
        super.dispatchDraw(canvas);
    }

    public static class Builder {
        private final Activity activity;
        private final String key;
        private final CanGuide guide;
        private int layoutId;
        private boolean statusBarHeight = true;
        private boolean hideNavigationBarHeight;

        public Builder(Activity activity) {
            this(activity, null);
        }

        public Builder(Activity activity, String key) {
            this.activity = activity;
            this.key = key;
            guide = new CanGuide(activity);
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /** true: the guide layout starts below the status bar. */
        public Builder setIsStatusBarHeight(boolean statusBarHeight) {
            this.statusBarHeight = statusBarHeight;
            return this;
        }

        /** true: the guide layout reaches the bottom of the screen, under the navigation bar. */
        public Builder setHideNavigationBarHeight(boolean hide) {
            this.hideNavigationBarHeight = hide;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            guide.bgColor = color;
            return this;
        }

        public Builder setOnCanGuideListener(OnCanGuideListener listener) {
            guide.listener = listener;
            return this;
        }

        public Builder addGuideView(View view, int shape) {
            return addGuideView(view, shape, 0, 0, 0, 0, 0);
        }

        public Builder addGuideView(View view, int shape, int padding) {
            return addGuideView(view, shape, padding, 0, 0, 0, 0);
        }

        /** A hole around view, grown by padding and moved out by the given offsets per side. */
        public Builder addGuideView(View view, int shape, int padding, int left, int top, int right, int bottom) {
            if (view != null) {
                Hole h = new Hole();
                h.view = view;
                h.shape = shape;
                h.padding = padding;
                h.left = left;
                h.top = top;
                h.right = right;
                h.bottom = bottom;
                guide.holes.add(h);
            }
            return this;
        }

        public Builder setViewPosition(View target, int id, int position) {
            return setViewPosition(target, id, position, 0, 0, 0, 0);
        }

        /** Places the guide layout's view id next to target; the offsets move it right, down, left, up. */
        public Builder setViewPosition(View target, int id, int position, int left, int top, int right, int bottom) {
            if (target != null) {
                Placement p = new Placement();
                p.target = target;
                p.id = id;
                p.position = position;
                p.left = left;
                p.top = top;
                p.right = right;
                p.bottom = bottom;
                guide.placements.add(p);
            }
            return this;
        }

        /** Shows the guide; null when its key was shown before or the activity is gone. */
        public CanGuide show() {
            if (activity == null || activity.isFinishing()) {
                return null;
            }
            if (key != null) {
                SharedPreferences sp = prefs(activity);
                if (sp.getBoolean(key, false)) {
                    return null;
                }
                sp.edit().putBoolean(key, true).apply();
            }
            if (layoutId != 0) {
                LayoutInflater.from(activity).inflate(layoutId, guide, true);
            }
            int top = statusBarHeight ? dimen("status_bar_height") : 0;
            int bottom = hideNavigationBarHeight ? 0 : dimen("navigation_bar_height");
            guide.setPadding(0, top, 0, bottom);
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.addView(guide, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (guide.listener != null) {
                guide.listener.onShow(guide);
            }
            return guide;
        }

        private int dimen(String name) {
            int id = activity.getResources().getIdentifier(name, "dimen", "android");
            return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        }
    }
}
