/*
 * Builds a detail-screen toolbar on top of MToolbar. Construction first inflates a right-side
 * group holding two clickable areas, two images and a count label, and pins it to the end edge. It
 * then installs a back arrow that calls onBackPressed on a BaseActivity context and resizes the
 * arrow button. Centre titles go through MToolbar's own title view and are set to 16sp white,
 * while the public fields and count helpers give callers direct access to the inflated right-side
 * views.
 */
package com.raldazo.icartoon.view.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.utils.Utils;

public class DetailToolBar extends MToolbar {

    public View right_1, right_2;
    public ImageView iv_1, iv_2;
    public TextView tv_count;

    public DetailToolBar(Context context) {
        this(context, null);
    }

    public DetailToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        defultSet();
    }

    private void init() {

        // Full toolbar height with END gravity keeps the inflated group against the trailing edge
        // instead of the centre gravity that MToolbar's default params would give it.
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(
                Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.END;

        View layoutRight = LayoutInflater.from(getContext()).inflate(R.layout.view_detailtoolbar,null);
        right_1 = layoutRight.findViewById(R.id.right_1);
        right_2 = layoutRight.findViewById(R.id.right_2);
        iv_1 = layoutRight.findViewById(R.id.iv_1);
        iv_2 = layoutRight.findViewById(R.id.iv_2);
        tv_count=layoutRight.findViewById(R.id.tv_count);
        layoutRight.setLayoutParams(layoutParams);
        addView(layoutRight);

    }

    /**
     * The icon must be set before reSetToolbarHeight, because Toolbar only creates the navigation
     * button once an icon exists, and the resize finds nothing otherwise.
     */
    public void defultSet() {
        setNavigationIcon(R.mipmap.svg_new_back);
        setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                if (getContext() instanceof BaseActivity) {
                    ((BaseActivity) getContext()).onBackPressed();
                }
            }
        });
        reSetToolbarHeight();
    }

    public TextView getTvCenter() {
        return getTitleTextView();
    }


    public void setTextCenter(CharSequence charSequence) {
        setTitle(charSequence);
        setTitleSet();
    }

    /**
     * getTitleTextView creates and attaches the title view if none exists yet, so an empty first
     * title still leaves an attached blank view. setTitleTextColor also stores the colour for any
     * title view made later.
     */
    private void setTitleSet() {
        TextView titleTextView = getTitleTextView();
        if (titleTextView != null) {
            titleTextView.setTextSize(16);
            setTitleTextColor(0xffffffff);
        }
    }

    public void setTextCenter(int id) {
        setTitle(id);
        setTitleSet();
    }




    /**
     * A null icon makes Toolbar drop the navigation button, and clearing the listener stops any
     * back handling from running.
     */
    public void setBackGone() {
        setNavigationIcon(null);
        setNavigationOnClickListener(null);
    }

    public void setTvCountVisibility(int visibile){
        tv_count.setVisibility(visibile);
    }

    public void setTvCountText(String msg){
        tv_count.setText(msg);
    }
    public TextView getTvCount(){
        return tv_count;
    }
}
