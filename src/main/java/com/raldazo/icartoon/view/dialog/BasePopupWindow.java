/*
 * Wraps PopupWindow so that its show, update and dismiss calls never throw to the caller: each
 * override catches any Throwable and only prints its stack trace. Each constructor and
 * setContentView record a Context, taken either from the argument or from the content view. The
 * four show overrides check that context before showing. A show is silently skipped when the
 * context is null or is an Activity that is finishing, so callers get no signal that nothing
 * appeared.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

public class BasePopupWindow extends PopupWindow {


    /**
     * The show guards read this context. It is replaced whenever a new content view is set, so it
     * follows the latest content view rather than the constructor argument.
     */
    private Context context;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
    }


    public BasePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public BasePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public BasePopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    /**
     * The context is read from the view here, so contentView must be non-null.
     */
    public BasePopupWindow(View contentView) {
        super(contentView);
        this.context = contentView.getContext();
    }

    public BasePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        this.context = contentView.getContext();
    }

    public BasePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        this.context = contentView.getContext();
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        this.context = contentView.getContext();
    }


    @Override
    public void showAsDropDown(View anchor) {
        try {
            // Without a recorded context there is nothing to check against, so the popup is not
            // shown.
            if (context == null) {
                return;
            }
            // Only an Activity context is checked for finishing. Any other non-null context, such
            // as an application context, goes straight to the platform call.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            super.showAsDropDown(anchor);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the same guard as the one-argument form, passing the offsets through.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        try {
            if (context == null) {
                return;
            }
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            super.showAsDropDown(anchor, xoff, yoff);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the same guard for the variant that also aligns the popup to the anchor by gravity.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        try {
            if (context == null) {
                return;
            }
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            super.showAsDropDown(anchor, xoff, yoff, gravity);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the same guard for placing the popup at x and y inside the parent's window,
     * positioned by gravity.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        try {
            if (context == null) {
                return;
            }
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            super.showAtLocation(parent, gravity, x, y);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Dismiss does not check the context; any failure from the platform dismiss is printed and
     * ignored.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Each update variant forwards its arguments unchanged and only swallows failures; none of
     * them checks the context the way the show methods do.
     */
    @Override
    public void update() {
        try {
            super.update();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void update(int width, int height) {
        try {
            super.update(width, height);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void update(View anchor, int xoff, int yoff) {
        try {
            super.update(anchor, xoff, yoff);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void update(int x, int y, int width, int height) {
        try {
            super.update(x, y, width, height);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void update(int x, int y, int width, int height, boolean force) {
        try {
            super.update(x, y, width, height, force);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void update(View anchor, int xoff, int yoff, int width, int height) {
        try {
            super.update(anchor, xoff, yoff, width, height);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
