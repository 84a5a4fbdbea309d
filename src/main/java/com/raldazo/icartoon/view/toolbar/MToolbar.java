/*
 * A skin-aware Toolbar that replaces the platform title with its own centred TextView children for
 * a main title and a right title, so their text size, colour and appearance can be changed freely.
 * setTitle and setRightTitle create those views lazily, attach them with centred default layout
 * params, and detach them when the text is empty. The stored appearance and colour fields let
 * views created later pick up earlier style calls. Every layout param generated here gets centre
 * gravity, and reSetToolbarHeight reaches Toolbar's private navigation button by reflection to
 * resize it, while subclasses decide through isWhiteToolbar whether the title is inflated from a
 * custom layout.
 */
package com.raldazo.icartoon.view.toolbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.TintTypedArray;
import androidx.appcompat.widget.Toolbar;

import com.raldazo.icartoon.R;

import java.lang.reflect.Field;

import skin.support.widget.SkinCompatToolbar;

/**
 * Description: 可以修改文本颜色，大小的toolobar
 */

public class MToolbar extends SkinCompatToolbar {
    
    /**
     * Holds the text last passed to setTitle; getTitle returns this instead of Toolbar's own
     * title.
     */
    private CharSequence mTitleText;
    private CharSequence mRightTitleText;
    
    private TextView mTitleTextView;
    private TextView mRightTitleTextView;
    
    /**
     * Appearance and colour are kept because the title views may not exist yet when they are set;
     * zero means unset and is skipped when a view is created.
     */
    private int mTitleTextAppearance;
    private int mRightTitleTextAppearance;
    
    private int mTitleTextColor;
    private int mRightTitleTextColor;

    public MToolbar(Context context) {
        super(context);
        resolveAttribute(context, null, R.attr.toolbarStyle);
    }
    
    public MToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        resolveAttribute(context, attrs, R.attr.toolbarStyle);
    }

    public MToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resolveAttribute(context, attrs, defStyleAttr);
    }


    /**
     * Reads titleTextAppearance from the Toolbar styleable, with defStyleAttr as the fallback
     * style, and routes it through the overridden setter so both title fields remember it. Any
     * failure is only printed, so construction carries on.
     */
    private void resolveAttribute(Context context, AttributeSet attrs, int defStyleAttr){
        Context ctx=getContext();
        try {
            @SuppressLint("RestrictedApi") TintTypedArray tintTypedArray = TintTypedArray.obtainStyledAttributes(ctx, attrs, R.styleable.Toolbar, defStyleAttr, 0);
            int titleTextAppearance = tintTypedArray.getResourceId(R.styleable.Toolbar_titleTextAppearance, 0);
            if (titleTextAppearance != 0) {
                setTitleTextAppearance( ctx,titleTextAppearance);
            }
            if (mTitleTextColor != 0) {
                setTitleTextColor(mTitleTextColor);
            }
            tintTypedArray.recycle();
        }catch (Throwable t){
            t.printStackTrace();
        }

        // Layout params are assigned only once this view is added to a parent, so the check is
        // posted; it centres this toolbar only when the parent hands it Toolbar.LayoutParams.
        post(new Runnable() {
            @Override
            public void run() {
                if (getLayoutParams() instanceof LayoutParams)
                    ((LayoutParams)getLayoutParams()).gravity= Gravity.CENTER;
            }
        });
    }


    @Override
    public CharSequence getTitle() {
        return mTitleText;
    }
    
    /**
     * Non-empty text makes sure the title view exists and is attached. Null or empty text detaches
     * it but keeps the instance, so a later non-empty title re-attaches the same view with its
     * styling.
     */
    @Override
    public void setTitle(CharSequence charSequence) {
        if (!TextUtils.isEmpty(charSequence)) {
            getTitleView();
        }else{
            if (mTitleTextView!=null&&mTitleTextView.getParent()==this){
                removeView(mTitleTextView);
            }
        }
        if (mTitleTextView != null) {
            mTitleTextView.setText(charSequence);
        }
        mTitleText=charSequence;
    }
    
    /**
     * The view is created once and later calls only re-attach it. The white variant is cast
     * straight to TextView, so that layout's root must be a TextView, and it does not get the
     * stored appearance or colour.
     */
    private void getTitleView(){
        if (mTitleTextView==null){
            Context context = getContext();
            if (isWhiteToolbar()){
                //使用自定义的titleview
                mTitleTextView= (TextView) LayoutInflater.from(context).inflate(R.layout.view_mytoolbar_title,null);
            }else {
                mTitleTextView = new TextView(context);
                if (mTitleTextAppearance != 0) {
                    mTitleTextView.setTextAppearance(context, mTitleTextAppearance);
                }
                if (mTitleTextColor != 0) {
                    mTitleTextView.setTextColor(mTitleTextColor);
                }
            }
            
            mTitleTextView.setSingleLine();
            mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        }
        if (mTitleTextView.getParent()!=this){
            addCenterView(mTitleTextView);
        }
        
    }

    /**
     * A view inflated with a null parent carries no layout params, so the title views normally
     * take the first branch and get wrap-content size with centre gravity. Params that are already
     * Toolbar.LayoutParams are kept unchanged.
     */
    private void addCenterView(View v) {
        final ViewGroup.LayoutParams lp = v.getLayoutParams();
        final LayoutParams llp;
        if (lp == null) {
            llp = generateDefaultLayoutParams();
        } else if (!checkLayoutParams(lp)) {
            llp = generateLayoutParams(lp);
        } else {
            llp = (LayoutParams) lp;
        }
        addView(v, llp);
    }
    
    /**
     * Gravity is overwritten with CENTER after the attributes are read, so a layout_gravity
     * declared in XML on a child of this toolbar has no effect.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        LayoutParams layoutParams = new LayoutParams(getContext(), attrs);
        layoutParams.gravity=Gravity.CENTER;
        return layoutParams;
    }
    
    /**
     * Each source type is copied through the matching Toolbar.LayoutParams constructor, which
     * keeps sizes and any margins, and then gravity is forced to centre.
     */
    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        LayoutParams layoutParams;
        if (p instanceof LayoutParams) {
            layoutParams = new LayoutParams((LayoutParams) p);
        } else if (p instanceof ActionBar.LayoutParams) {
            layoutParams = new LayoutParams((ActionBar.LayoutParams) p);
        } else if (p instanceof MarginLayoutParams) {
            layoutParams = new LayoutParams((MarginLayoutParams) p);
        } else {
            layoutParams = new LayoutParams(p);
        }
        layoutParams.gravity=Gravity.CENTER;
        return layoutParams;
    }
    
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity=Gravity.CENTER;
        return layoutParams;
    }
    
    /**
     * Both titles share one appearance; it is stored for views created later and applied at once
     * to any that exist.
     */
    @Override
    public void setTitleTextAppearance(Context context, int i) {
        mTitleTextAppearance=i;
        mRightTitleTextAppearance=i;
        if (mTitleTextView!=null){
            mTitleTextView.setTextAppearance(context,i);
        }
        if (mRightTitleTextView!=null){
            mRightTitleTextView.setTextAppearance(context,i);
        }
    }
    
    @Override
    public void setTitleTextColor(int i) {
        mTitleTextColor=i;
        if (mTitleTextView!=null){
            mTitleTextView.setTextColor(i);
        }
    }
    
    /**
     * 同一使用这个方法获取textview，可以兼容白猫主题的toolbar
     */
    public TextView getTitleTextView() {
        // Unlike setTitle, this creates and attaches the view even when no title text has been
        // set, so callers can style it ahead of time.
        if (mTitleTextView==null){
            getTitleView();
        }
        return mTitleTextView;
    }
    
    public void setRightTitleTextColor(int i) {
        mRightTitleTextColor=i;
        if (mRightTitleTextView!=null){
            mRightTitleTextView.setTextColor(i);
        }
    }
    
    public TextView getRightTitleTextView() {
        if (mRightTitleTextView==null){
            getRightTitleView();
        }
        return mRightTitleTextView;
    }
    
    /**
     * Follows the same create, detach and store steps as setTitle. The right title also goes
     * through addCenterView, so without params of its own it is centred like the main title.
     */
    public void setRightTitle(CharSequence charSequence) {
        if (!TextUtils.isEmpty(charSequence)) {
            getRightTitleView();
        }else{
            if (mRightTitleTextView!=null&&mRightTitleTextView.getParent()==this){
                removeView(mRightTitleTextView);
            }
        }
        if (mRightTitleTextView != null) {
            mRightTitleTextView.setText(charSequence);
        }
        mRightTitleText=charSequence;
    }
    /**
     * Single-line ellipsizing is applied before the stored appearance and colour, and unlike the
     * main title there is no inflated variant.
     */
    private void getRightTitleView() {
        if (mRightTitleTextView==null){
            Context context = getContext();
            mRightTitleTextView = new TextView(context);
            mRightTitleTextView.setSingleLine();
            mRightTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
            if (mRightTitleTextAppearance!= 0) {
                mRightTitleTextView.setTextAppearance(context, mRightTitleTextAppearance);
            }
            if (mRightTitleTextColor!= 0) {
                mRightTitleTextView.setTextColor(mRightTitleTextColor);
            }
        }
        if (mRightTitleTextView.getParent()!=this){
            addCenterView(mRightTitleTextView);
        }
        
    }

    /**
     * 是否是白色toolbar
     */
    public boolean isWhiteToolbar(){
        // Subclasses override this. It is consulted only when the title view is first created, so
        // a different answer later does not swap a view that already exists.
        return false;
    }

    //重新设置ActionBar的大小
    public void reSetToolbarHeight() {
        // Toolbar keeps its navigation button in a private field that is filled only once an icon
        // has been set, so this reads it by reflection and changes nothing while it is still null.
        Field mNavButtonView = null;
        try {
            mNavButtonView = Toolbar.class.getDeclaredField("mNavButtonView");
            mNavButtonView.setAccessible(true);
            ImageButton imgBtn = null;
            imgBtn = (ImageButton) mNavButtonView.get(this);
            if (imgBtn != null) {
                // The cast relies on Toolbar giving the button Toolbar.LayoutParams. The button
                // becomes a dimen_88 square with dimen_25 padding on every side, so the icon,
                // stretched by FIT_XY, fills a square of dimen_88 minus twice dimen_25 per edge.
                LayoutParams layoutParams = (LayoutParams) imgBtn.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.height = (int) getResources().getDimension(R.dimen.dimen_88);
                layoutParams.width = (int) getResources().getDimension(R.dimen.dimen_88);
                int padding = (int) (getResources().getDimension(R.dimen.dimen_25));
                imgBtn.setBackgroundColor(Color.TRANSPARENT);
                imgBtn.setPadding(padding, padding, padding, padding);
                imgBtn.setLayoutParams(layoutParams);
                imgBtn.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
