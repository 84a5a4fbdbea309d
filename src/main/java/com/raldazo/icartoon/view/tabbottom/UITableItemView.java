/*
 * A single tab cell that inflates an icon, a label and an unread-dot view into a frame. A
 * selection percent stored by setPercent decides the label colour and which of two icon resources
 * is shown. Colours and icons are only stored when set, and they take effect at the next
 * setPercent call.
 */
package com.raldazo.icartoon.view.tabbottom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;

public class UITableItemView extends FrameLayout {
    /**
     * These views are package-visible so UITabBottom can set the label text and tip visibility
     * directly.
     */
    ImageView iconView;
    TextView labelView;
    View tipView;
    /**
     * These are colour resource IDs, not colour values; they are resolved in setItemColor, and 0
     * means unset.
     */
    private int colorClick;
    private int colorUnclick;
    private float percent;
    private int drawableRes;
    private int drawableHlRes;

    public UITableItemView(Context context) {
        this(context, null);
    }

    public UITableItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UITableItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_tabitem, this);
        iconView = findViewById(R.id.mTabIcon);
        labelView = findViewById(R.id.mTabText);
        tipView = findViewById(R.id.mTabTip);
    }

    public void setColors(int texColorClick, int texColorUnclick) {
        this.colorClick = texColorClick;
        this.colorUnclick = texColorUnclick;
    }

    /**
     * 给图标着色
     */
    public Drawable tintDrawable(Drawable icon_norm, ColorStateList colorStateList) {
        try {
            // Wraps the drawable and applies the tint list. If anything throws, the untinted
            // original is returned instead.
            final Drawable wrappedDrawable = DrawableCompat.wrap(icon_norm);
            DrawableCompat.setTintList(wrappedDrawable, colorStateList);
            return wrappedDrawable;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return icon_norm;

    }

    /**
     * 取颜色渐变
     */
    private Integer evaluate(float fraction, Object startValue, Integer endValue) {
        try {
            int start = (Integer) startValue;

            int startA = (start >> 24) & 0xff;
            int startR = (start >> 16) & 0xff;
            int startG = (start >> 8) & 0xff;
            int startB = start & 0xff;

            int end = endValue;
            int endA = (end >> 24) & 0xff;
            int endR = (end >> 16) & 0xff;
            int endG = (end >> 8) & 0xff;
            int endB = end & 0xff;

            return (startA + (int) (fraction * (endA - startA))) << 24 |
                    (startR + (int) (fraction * (endR - startR))) << 16 |
                    (startG + (int) (fraction * (endG - startG))) << 8 |
                    (startB + (int) (fraction * (endB - startB)));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return endValue;
    }

    /**
     * 设置普通和选中图标
     */
    public void setDrawableRid(int noramlRid, int activeRid) {
        // Only stores the IDs; the icon changes at the next setPercent with exactly 0 or 1.
        this.drawableHlRes = activeRid;
        this.drawableRes = noramlRid;
    }

    /**
     * 设置滑动百分比
     */
    public void setPercent(float percent) {
        this.percent = percent;
        // If either colour is unset, nothing is updated, and that includes the icon.
        if (colorClick != 0 && colorUnclick != 0) {
            setItemColor(percent);
        }
    }

    private void setItemColor(float percent) {
        // Colours are resolved through the application's resources rather than this view's
        // context.
        Resources resources = App.getInstance().getResources();
        int colorClickInt = resources.getColor(colorClick);
        int colorUnclickInt = resources.getColor(colorUnclick);
        if (percent == 1f) {
            labelView.setTextColor(colorUnclickInt);
        } else {
            labelView.setTextColor(colorClickInt);
        }

        // Intermediate percents such as 0.5 from scroll leave the current icon in place; only the
        // end values swap it.
        if (percent == 0f) {
            iconView.setImageResource(drawableRes);
        } else if (percent == 1f) {
            iconView.setImageResource(drawableHlRes);
        }
    }

    public View getTipView() {
        return tipView;
    }

}
