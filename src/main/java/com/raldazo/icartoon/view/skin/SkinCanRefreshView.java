/*
 * CanRefreshLayout whose background follows skin changes: a SkinCompatBackgroundHelper reads the
 * background attribute when the view is built, setBackgroundResource routes each change through
 * it, and applySkin has it re-resolve the background for the current skin. On white-app and Iym
 * platforms, primary-color backgrounds become white and the refresh header text is recolored.
 */
package com.raldazo.icartoon.view.skin;

import android.content.Context;
import android.util.AttributeSet;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

/**
 * 只用到背景
 */
public class SkinCanRefreshView extends CanRefreshLayout implements SkinCompatSupportable {
    /**
     * Stays null until the superclass constructor returns, so each use is guarded.
     */
    private SkinCompatBackgroundHelper mBackgroundTintHelper;

    public SkinCanRefreshView(Context context) {
        this(context, null);
    }

    public SkinCanRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCanRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackgroundTintHelper = new SkinCompatBackgroundHelper(this);
        mBackgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        // Other platforms pass resId to the helper unchanged.
        if(PlatformBean.isWhiteApp() || PlatformBean.isIym()){
            boolean isNoWhiteStatusBar = false; //不设置白色状态栏
            // Without a BaseActivity context the flag stays false, so the white swap still
            // applies.
            if(getContext() instanceof BaseActivity){
                isNoWhiteStatusBar = ((BaseActivity)getContext()).isNoWhiteStatusBar();
            }
            // Example: with the white status bar allowed, colorPrimary becomes themeWhite, and a
            // ProgressRefreshView header gets themeBlack8 text on Mht and colorPrimary text
            // otherwise.
            if(!isNoWhiteStatusBar && (resId == R.color.colorPrimary || resId == R.color.themePrimary)){
                if (mBackgroundTintHelper != null) {
                    mBackgroundTintHelper.onSetBackgroundResource(R.color.themeWhite);
                    //设置字体，logo颜色
                    if(mHeaderView instanceof ProgressRefreshView){
                        ((ProgressRefreshView)mHeaderView).setTvRefreshColor(getResources().getColor(PlatformBean.isMht() ? R.color.themeBlack8 : R.color.colorPrimary));
                    }
                }
            }else{
                if (mBackgroundTintHelper != null) {
                    mBackgroundTintHelper.onSetBackgroundResource(resId);
                }
            }
        }else{
            if (mBackgroundTintHelper != null) {
                mBackgroundTintHelper.onSetBackgroundResource(resId);
            }
        }
    }

    @Override
    public void applySkin() {
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.applySkin();
        }
    }
}
