/*
 * Switches the status bar between light and dark icon styles by trying three vendor-specific
 * strategies in turn and caching the one that succeeds. The first initStatusBarMode call probes
 * AndroidMStatusBar, then FlymeStatusBar, then MIUIStatusBar, and stores the first success in the
 * shared static statusBarMode. Later calls reuse that cached mode through the private overload
 * instead of probing again. isStatusM and setStatusBarReadMode read the same cache, so they depend
 * on initStatusBarMode having run first.
 */
package com.raldazo.novel.view.statusbar;

import android.app.Activity;
import android.os.Build;

import com.raldazo.novel.view.statusbar.impi.AndroidMStatusBar;
import com.raldazo.novel.view.statusbar.impi.FlymeStatusBar;
import com.raldazo.novel.view.statusbar.impi.MIUIStatusBar;

/**
 * 设置状态栏字体图标颜色工具类
 */
public class StatusBarFontHelper {

    //进入状态
    public final static int OTHER=-1;
    /**
     * Mode codes kept in statusBarMode; OTHER means probing ran and no strategy accepted the
     * change, or the SDK is below KitKat.
     */
    public final static int MIUI=1;
    public final static int FLYME=2;
    public final static int ANDROID_M=3;

    /**
     * 缓存判断结果，防止重复判断；0 表示尚未判断
     */
    private static int statusBarMode=0;

    public static int getStatusBarMode(){
        return statusBarMode;
    }

    /**
     * 当前是否是新版本
     */
    public static boolean isStatusM(){
        if(statusBarMode==ANDROID_M)
            return true;
        return false;
    }

    /**
     * 判断改变 没有判断 6.0以上 和6.0以下  请判断完之后在 判断
     */
    public static void initStatusBarMode(Activity activity, boolean lightBar){
        try{
            // When probing throws, setStatusBarMode returns 0, so the cache stays unset and the
            // next call probes again.
            if(statusBarMode==0)//初始化数据
                statusBarMode=setStatusBarMode(activity,lightBar);
            else //直接修改
                setStatusBarMode(activity,statusBarMode,lightBar);
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }

    /**
     * 改变状态栏，出错时返回0
     */
    public static int setStatusBarMode(Activity activity, boolean lightBar){
        // Starts at OTHER, so on SDK levels below KitKat nothing is tried and OTHER is returned.
        int type=OTHER;
        try{
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                //高版本 importent  加入属性切换状态栏图标背景
                if(new AndroidMStatusBar().setStatusBarLightMode(activity,lightBar)){
                    type=ANDROID_M;
                }else if(new FlymeStatusBar().setStatusBarLightMode(activity,lightBar)){
                    type=FLYME;
                }else if(new MIUIStatusBar().setStatusBarLightMode(activity,lightBar)){
                    type=MIUI;
                }else{
                    type=OTHER;
                }
            }
        }catch (Throwable throwable){
            throwable.printStackTrace();
            // Returning 0 keeps the cached mode in its unprobed state.
            type=0;
        }
        return type;
    }

    /**
     * 设置浅色模式
     */
    public static void setLightMode(Activity activity,int type){
        // Forces light mode for a caller-supplied type; OTHER or 0 matches no branch of the
        // private overload, so nothing changes.
        setStatusBarMode(activity,type,true);
    }

    /**
     * 内部使用
     */
    private static void setStatusBarMode(Activity activity,int type , boolean lightBar){
        // Applies just the strategy matching type and ignores its boolean result.
        if(type==MIUI){
            new MIUIStatusBar().setStatusBarLightMode(activity,lightBar);
        }else if(type==FLYME){
            new FlymeStatusBar().setStatusBarLightMode(activity,lightBar);
        }else if(type==ANDROID_M){
            new AndroidMStatusBar().setStatusBarLightMode(activity,lightBar);
        }
    }


    /**
     * 设置阅读模式的状态栏
     */
    public static void setStatusBarReadMode(Activity activity, boolean lightBar){
        // Only MIUI has a separate read-mode call; Flyme reuses its normal light-mode call, and
        // ANDROID_M, OTHER or an unprobed 0 leave the status bar unchanged.
        if(statusBarMode==MIUI){
            new MIUIStatusBar().setStatusBarLightReadMode(activity,lightBar);
        }else if(statusBarMode==FLYME){
            new FlymeStatusBar().setStatusBarLightMode(activity,lightBar);
        }
    }


}
