/*
 * Toolbar that adds right-hand controls to MToolbar: a text view, a container with two images, and
 * a second text view, each aligned to the end and vertically centred. The constructor builds them
 * in init, then defultSet hides the first text and image, adds touch alpha feedback to that text,
 * installs a back arrow that finishes the hosting Activity and calls reSetToolbarHeight. The
 * setters then switch which control of a pair is visible: showing text in one slot hides its
 * paired image, and the reverse.
 */
package com.raldazo.novel.view.toolbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.TouchHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.toolbar.MToolbar;

/**
 * 自定义标题
 */

public class NovelMyToolBar extends MToolbar {
    /**
     * tv_right pairs with iv_right and tv_right2 with iv_right2; the setters show one member of
     * each pair.
     */
    public TextView tv_right;
    public ImageView iv_right;
    public ImageView iv_right2;
    public TextView tv_right2;

    public NovelMyToolBar(Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor delegates here with null attributes, so both paths run init
     * then defultSet.
     */
    public NovelMyToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        defultSet();
    }

    private void init() {
        // The inflated layout root is itself the TextView, hence the direct cast.
        tv_right = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_mytoolbar, null);
        Toolbar.LayoutParams lp1 = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.MATCH_PARENT);
        lp1.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        tv_right.setLayoutParams(lp1);
        addView(tv_right);

        // Both images sit in one inflated container, so lp2 positions them together.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_mytoolbar_image, null);

        iv_right = (ImageView) view.findViewById(R.id.iv_1);
        iv_right2 = (ImageView) view.findViewById(R.id.iv_2);

        Toolbar.LayoutParams lp2 = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.MATCH_PARENT);
        lp2.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        view.setLayoutParams(lp2);
        addView(view);
        // isWhiteToolbar is overridden below to return true, so the share icon is chosen unless a
        // subclass overrides it again.
        if(isWhiteToolbar()){
            iv_right.setImageResource(R.mipmap.ico_share_out8);
        }else {
            iv_right.setImageResource(R.drawable.svg_white_button_search);
        }

        tv_right2 = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_mytoolbar2, null);
        // Starts hidden; tv_right is hidden later, by defultSet.
        tv_right2.setVisibility(View.GONE);
        Toolbar.LayoutParams lp3 = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT);
        lp3.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        // The end margin keeps tv_right2 off the toolbar edge.
        lp3.rightMargin = (int) getResources().getDimension(R.dimen.dimen_18);
        tv_right2.setLayoutParams(lp3);
        addView(tv_right2);
    }

    public void defultSet() {
        tv_right.setVisibility(View.GONE);
        iv_right.setVisibility(View.GONE);
        // Gives the right text touch alpha feedback.
        TouchHelper.getInstance().setOnTouchAlphaListener(tv_right);
        setNavigationIcon(R.mipmap.ico_return_black);
        setNavigationOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Utils.noMultiClick gets the clicked view first; finish only runs when the
                // context is an Activity, so a non-Activity context leaves the click with no
                // finish.
                Utils.noMultiClick(arg0);
                if (getContext() instanceof Activity)
                    Utils.finish((Activity) getContext());
            }
        });

        reSetToolbarHeight();
    }


    public void setBackGone() {
        // Clearing both the icon and the listener removes the back arrow set in defultSet.
        setNavigationIcon(null);
        setNavigationOnClickListener(null);
    }

    /**
     * 设置右侧标题
     */
    public void setRightTextCenter(CharSequence title) {
        this.setRightTitle(title);
        setRightTitleSet();
    }

    private void setRightTitleSet() {
        TextView tv = getRightTitleTextView();
        if (tv != null) {
            // setTextSize with a plain number uses sp, so this is 10sp.
            tv.setTextSize(10);
            setRightTitleTextColor(Color.WHITE);
        }
    }

    /**
     * 设置居中标题
     */
    public void setTextCenter(CharSequence title) {
        this.setTitle(title);
        setTitleSet();
    }

    private void setTitleSet() {
        getTitleTextView();
    }


    /**
     * 设置居中标题
     */
    public void setTextCenter(int title) {
        this.setTitle(title);
        setTitleSet();
    }

    /**
     * 设置右侧文字
     */
    public void setTextRight(CharSequence Title) {
        tv_right.setVisibility(View.VISIBLE);
        iv_right.setVisibility(View.GONE);
        tv_right.setText(Title);
    }

    /**
     * 设置右侧文字
     */
    public void setTextRight2(CharSequence Title) {
        tv_right2.setVisibility(View.VISIBLE);
        // Hides iv_right2 so only the text of the second pair shows.
        iv_right2.setVisibility(View.GONE);
        tv_right2.setText(Title);
    }

    /**
     * 获取右侧文字
     */
    public TextView getTextRight2(){
        return tv_right2;
    }

    /**
     * 设置右边是否显示
     */
    public void setTextRightVisibility(int status) {
        tv_right.setVisibility(status);
    }


    /**
     * 设置右边是图片
     */
    public void setImageRight(int res) {
        tv_right.setVisibility(View.GONE);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(res);
    }

    /**
     * 设置右边是图片
     */
    public void setImageRight(Drawable drawable) {
        tv_right.setVisibility(View.GONE);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageDrawable(drawable);
    }

    /**
     * 设置右边是图片
     */
    public void setImageRight2(int res) {
        // Hides tv_right2 so only the image of the second pair shows.
        tv_right2.setVisibility(View.GONE);
        iv_right2.setVisibility(View.VISIBLE);
        iv_right2.setImageResource(res);
    }

    /**
     * 是否为白色标题栏
     */
    @Override
    public boolean isWhiteToolbar() {
        return true;
    }
}
