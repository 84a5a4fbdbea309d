/*
 * Owns one FloatBall for an activity and acts as its shared state. It holds the screen size that
 * the ball positions against, the star data it opens, the last tapped position, and the listener
 * that a click without data is forwarded to. show and hide add and remove the ball from the
 * activity's window at most once each, and configuration changes recompute the screen size and
 * re-park the ball.
 */
package com.raldazo.icartoon.ui.drag;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.WindowManager;

import com.raldazo.icartoon.model.CommunityStarBean;

public class FloatBallManager {
    private FloatBall floatBall;
    private Activity mActivity;
    private WindowManager mWindowManager;
    private boolean isShowing=false;
    /**
     * Written by FloatBall on each tap with the ball's window x and y at that moment.
     */
    public int floatballX;
    public int floatballY;

    //屏幕宽高
    public int mScreenWidth;
    public int mScreenHeight;

    private CommunityStarBean starBean;
    public void setData(CommunityStarBean starBean){
        this.starBean=starBean;
    }

    public CommunityStarBean getStarBean(){
        return starBean;
    }

    public interface OnFloatBallClickListener{
        void onFloatBallClick();
    }
    /**
     * Receives the ball's click when no star data is set; it may stay null, and then the click is
     * ignored.
     */
    private OnFloatBallClickListener mFloatballClickListener;
    public void setOnFloatBallClickListener(OnFloatBallClickListener onFloatBallClickListener){
        mFloatballClickListener=onFloatBallClickListener;
    }

    public FloatBallManager(final Activity activity, FloatBallCfg config){
        mActivity=activity;
        // The flag is set before the ball is constructed, which is where FloatBall builds its
        // layout params.
        FloatBallUtil.inSingleActivity=true;
        mWindowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        // Screen size is filled before the ball exists, because the ball's measure and edge logic
        // read these fields.
        computeScreenSize();
        floatBall=new FloatBall(mActivity,this,config);
    }

    public void computeScreenSize(){
        mScreenWidth=mWindowManager.getDefaultDisplay().getWidth();
        mScreenHeight=mWindowManager.getDefaultDisplay().getHeight();
    }

    public void show(){
        // Nothing is shown for a finishing activity, and the showing flag makes repeated calls do
        // nothing.
        if(mActivity==null||mActivity.isFinishing())return;
        if(isShowing)return;
        isShowing=true;
        floatBall.setVisibility(View.VISIBLE);
        floatBall.attachToWindow(mWindowManager);
    }

    /**
     * Makes the ball visible, flags a re-layout so onMeasure moves it to the edge, and queues the
     * sleep task.
     */
    public void reset() {
        floatBall.setVisibility(View.VISIBLE);
        floatBall.onLayoutChange();
        floatBall.postSleepRunnable();
    }

    public void onFloatBallClick(){
        if(mFloatballClickListener!=null)mFloatballClickListener.onFloatBallClick();
    }

    /**
     * Only a shown ball is detached, so hide before show does nothing.
     */
    public void hide(){
        if(!isShowing)return;
        isShowing=false;
        floatBall.detachFromWindow(mWindowManager);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // 重新计算屏幕尺寸
        computeScreenSize();
        // 重置位置
        reset();
    }
}
