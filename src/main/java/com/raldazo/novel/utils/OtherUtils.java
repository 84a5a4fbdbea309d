/*
 * Static helpers for the novel reader: path and directory scanning, screen and window
 * measurements, a dimming color that deepens with a level from 10 to 80, bitmap scaling, circle
 * cropping and drawable rendering, and per-user reading records. The record helpers all work on
 * one database row per user and novel. getNovelAllCatalog finds that row for the current user.
 * saveCatalogDownloadArray appends new download entries to the row's JSON text and then updates
 * the row or inserts a new one. getNovelCatalogDownload parses that text back into a list.
 * getBottomStatusHeight builds on the two screen-height readers, and createCircleBitmap builds on
 * resizeImage.
 */
package com.raldazo.novel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.novel.model.NovelMarkBean;
import com.raldazo.novel.model.NovelPageInfoBean;
import com.raldazo.novel.model.NovelUserBean;
import com.raldazo.novel.model.db.NovelCatalog;
import com.raldazo.novel.model.db.NovelCatalogDown;
import com.raldazo.novel.model.db.NovelCatalog_Table;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Des：小说其他工具类
 */

public class OtherUtils {

    /**
     * 获取文件名称
     * @param path
     * @return
     */
    public static String getFileName(String path){
        // Returns the text between the last '/' and the last '.', e.g. "/sdcard/book/abc.txt"
        // gives "abc". It returns an empty string when either character is missing or the last
        // '.' comes before the last '/'.
        int slashIndex = path.lastIndexOf("/");
        int dotIndex = path.lastIndexOf(".");
        if(slashIndex != -1 && dotIndex != -1 && dotIndex > slashIndex){
            return path.substring(slashIndex + 1,dotIndex);
        }else{
            return "";
        }
    }

    /**
     * 获取文件夹下指定后缀的全部文件
     * @param path
     * @param suffix
     * @return
     */
    public static List<File> getSuffixFile(String path,String suffix){
        // Starts the recursive scan with a fresh list. The result is null when the path does not
        // exist, and it is an empty list when the path is a plain file or cannot be listed.
        return getSuffixFile(new ArrayList<File>(),new File(path),suffix);
    }
    /**
     * Walks the tree depth first and adds matches to the caller's list, which is also the return
     * value. Inner calls fill the same list, so their return values are not needed.
     */
    public static List<File> getSuffixFile(List<File> list,File file,String suffix) {
        if (!file.exists())
            return null;
        File[] list_files = file.listFiles();
        if (list_files == null)
            return list;
        for (File list_file : list_files) {
            // Hidden entries are skipped, and so is everything under a hidden directory.
            if (!list_file.isHidden()) {// 判断是否是隐藏文件
                if (list_file.isDirectory()) {
                    getSuffixFile(list,list_file,suffix);
                } else if(list_file.getName().endsWith(suffix)){
                    list.add(list_file);
                }
                // Every non-hidden entry is logged, directories and non-matching files included.
                LogUtil.e("filename", list_file.getName());
            }
        }
        return list;
    }

    /**
     * 获取屏幕真实高度
     * @param context
     * @return
     */
    public static int getRealScreenHeight(Context context){
        // Returns the full physical screen height in pixels, including system bars. It stays 0
        // if the reflective getRealMetrics call fails.
        int realHeight = 0;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        @SuppressWarnings({ "rawtypes", "unchecked" })
        Class c;
        try {
            c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics",
                    DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            realHeight=displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return realHeight;
    }

    /**
     * 获取虚拟键盘高度
     * @param context
     * @return
     */
    public static int getBottomStatusHeight(Context context){
        // Real height minus usable height gives the bar height, e.g. 2340 - 2211 = 129 px. If
        // getRealScreenHeight fails and returns 0, the result is negative.
        int totalHeight  = getRealScreenHeight(context);
        int contentHeight = getScreenHeight(context);
        return totalHeight - contentHeight;
    }


    /**
     * 获得屏幕高度
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 获得屏幕宽度
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获取标题栏高度
     * @return
     */
    public static int getTitleHeight(Activity activity) {
        // Reads the top offset of the window's content view within its parent. Before the first
        // layout pass this is 0.
        return activity.getWindow()
                .findViewById(Window.ID_ANDROID_CONTENT).getTop();
    }

    /**
     * 获取Android版本号
     * @return
     */
    public static int getAPIVersion() {
        int currentApiVersion = 0;
        try {
            // Build.VERSION.SDK holds the level as text, so it is parsed here, and a parse failure
            // leaves the result at 0.
            currentApiVersion = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
        }
        return currentApiVersion;
    }

    /**
     * 获取背景遮罩各种渐变色
     * @return
     */
    public static int getColor(int zhedangdu){
        // Clamps the level to 10..80, so percent below ranges from 0.125 to 1.
        if(zhedangdu<10){
            zhedangdu = 10;
        }else if(zhedangdu>80){
            zhedangdu = 80;
        }
        final int start_a = 180,start_r = 200,start_g = 180,start_b = 60;
        int end_r = 10,end_g = 10,end_b = 0;// 最终显示的颜色
        float percent = (float)zhedangdu/ 80;
        int a = (int)(start_a * percent);
        int r = (int) (start_r - (start_r - end_r) * percent);
        int g = (int) (start_g - (start_g - end_g) * percent);
        int b = (int) (start_b - (start_b - end_b) * percent);
        // For level 40, percent is 0.5, which gives a=90, r=105, g=95, b=30. For level 80 the
        // result is the end color 10,10,0 at alpha 180. For level 10 it is alpha 22 with
        // 176,158,52.
        return Color.argb(a, r, g, b);
    }

    /**
     * 保存阅读记录
     * @param novelId
     * @param down
     * @param chapterId
     * @param Progress
     */
    public static void saveCatalogDownload(final int novelId, final NovelCatalogDown down, final long chapterId, final long Progress){
        // Wraps the single entry so both overloads share one merge path.
        List<NovelCatalogDown> downs = new ArrayList<>();
        downs.add(down);
        saveCatalogDownloadArray(novelId,downs,chapterId,Progress);
    }

    /**
     * 保存阅读记录
     * @param novelId
     * @param downs
     * @param chapterId
     * @param Progress
     */
    public static void saveCatalogDownloadArray(final int novelId, final List<NovelCatalogDown> downs, final long chapterId, final long Progress){
        // Merges into the current user's existing record if there is one; otherwise it creates a
        // new record.
        NovelCatalog catalog = getNovelAllCatalog(novelId);
        if (catalog != null){
            if (downs != null){
                try {
                    List<NovelCatalogDown> downList = null;
                    // Stored entries come first and the new ones are appended. Nothing is
                    // deduplicated, so saving the same entry twice stores it twice.
                    if (catalog != null && !TextUtils.isEmpty(catalog.download)){
                        downList = JSON.parseArray(catalog.download,NovelCatalogDown.class);
                        if (downList != null){
                            downList.addAll(downs);
                        }else{
                            downList = downs;
                        }
                    }else{
                        downList = downs;
                    }

                    catalog.download = JSON.toJSONString(downList);
                    // In the update branch, pageBeginIndex changes only here, when downs is not
                    // null and the JSON work succeeds. An exception leaves download and
                    // pageBeginIndex as they were, but the chapter id and the save below still
                    // run.
                    catalog.pageBeginIndex = Progress;
                }catch (Exception e){
                }
            }
            // A chapterId of 0 keeps the stored reading chapter.
            if (chapterId != 0){
                catalog.readingChapterId = chapterId;
            }
            DBHelper.updateSynchronousItem(catalog);
        }else{
            // With no user bean, nothing is saved.
            NovelUserBean bean = NovelUserBean.getUserBean();
            if (bean == null)
                return;
            catalog = new NovelCatalog();
            catalog.Uid = bean.Uid;
            catalog.novelId = novelId;
            catalog.download = JSON.toJSONString(downs);
            // A new record takes chapterId and Progress as given, even when they are 0.
            catalog.readingChapterId = chapterId;
            catalog.pageBeginIndex = Progress;
            DBHelper.saveSynchronousItem(catalog);
        }
    }

    /**
     * 获取小说下载章节记录
     * @param novelId
     * @return
     */
    public static NovelCatalog getNovelAllCatalog(final int novelId){
        NovelUserBean bean = NovelUserBean.getUserBean();
        // Returns null without querying when there is no user. Otherwise it matches on both
        // novelId and the user's Uid.
        if (bean == null){
            return null;
        }else{
            NovelCatalog item = (NovelCatalog) DBHelper.getInstance(false,NovelCatalog.class)
                                .is(false, NovelCatalog_Table.novelId.eq(novelId))
                                .is(false, NovelCatalog_Table.Uid.eq(bean.Uid))
                                .one();
            return item;
        }
    }
    public static List<NovelCatalogDown> getNovelCatalogDownload(final int novelId) {
        NovelCatalog catalog = getNovelAllCatalog(novelId);
        // Starts as an empty list, so callers get an empty list when there is no record or its
        // download text is empty.
        List<NovelCatalogDown> downList = new ArrayList<>();
        if (catalog != null && !TextUtils.isEmpty(catalog.download)) {
            downList = JSON.parseArray(catalog.download, NovelCatalogDown.class);
        }
        return downList;
    }

    /**
     * 获取当前页面全部的标签
     * @param list
     * @param tid
     * @return
     */
    public static List<NovelMarkBean.MarkItemBean> getPageMarkList(List<NovelMarkBean.MarkItemBean> list, long tid, NovelPageInfoBean bean){
        List<NovelMarkBean.MarkItemBean> newlist = new ArrayList<>();
        if (list == null)
            return newlist;
        for (NovelMarkBean.MarkItemBean markItemBean : list) {
            // Keeps marks with the same chapter id whose page, stored as text, lies in begin..end
            // inclusive. With begin 100 and end 250, pages "100" and "250" are kept and "251" is
            // not. A non-numeric page makes parseLong throw.
            if (markItemBean.getBTid() == tid && Long.parseLong(markItemBean.getBpage()) >= bean.getBegin() && Long.parseLong(markItemBean.getBpage()) <= bean.getEnd()){
                newlist.add(markItemBean);
            }
        }
        return newlist;
    }

    //判断是不是横屏
    public static boolean isLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** 缩放原图 */
    public static Bitmap resizeImage(Bitmap bitmap, float w, float h){
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // The two factors are independent, so the aspect ratio is not kept. A 100x50 bitmap scaled
        // to 200 by 200 gets factors 2.0 and 4.0.
        float scaleWidht = w / width ;
        float scaleHeight = h / height ;
        matrix.postScale(scaleWidht,scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**创建圆形bitmap */
    public static Bitmap createCircleBitmap(Bitmap bitmap, float raidius) {
        // The original reference is kept so the scaled result can be compared with it before
        // recycling.
        Bitmap source = bitmap;
        bitmap = resizeImage(bitmap, 2 * raidius, 2 * raidius);
        // The side is twice the truncated radius, so a radius of 10.5 gives a 20 px square while
        // the scaled image was sized from 21.0.
        Bitmap output = Bitmap.createBitmap(2 * (int) raidius, 2 * (int) raidius, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        // CLAMP repeats the edge pixels wherever the canvas reaches past the shader image.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setAntiAlias(true);
        paint.setShader(shader);
        // The circle, centered at (r, r) with the shader paint, copies only the pixels inside it,
        // so the corners of the output stay transparent.
        canvas.drawCircle(raidius, raidius, raidius, paint);
        // createBitmap can return the same object when no scaling is needed, so only a distinct
        // scaled copy is recycled and the caller's bitmap stays usable.
        if (bitmap != source) {
            bitmap.recycle();
        }
        return output;
    }


    /**
     * drawable转化为bitmap
     * @param drawable
     * @param width
     * @param height
     * @return
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {

        //    取 drawable 的颜色格式

        Bitmap bitmap = Bitmap.createBitmap(
                width,
                height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
         //      建立对应 bitmap

        Canvas canvas = new Canvas(bitmap);
        // Non-opaque drawables got ARGB_8888 above so that transparency survives, and opaque ones
        // use the smaller RGB_565. The bounds must cover the whole bitmap, or the drawable paints
        // within whatever bounds it already had.
        drawable.setBounds(0, 0, width, height);

        drawable.draw(canvas);
               //    把 drawable 内容画到画布中

        return bitmap;
    }

    /**
     * 获取文档编码
     * @param filePath
     * @return
     * @throws IOException
     */
    public static String getCharset(String filePath) throws IOException {
        // Returns the fixed name UTF-8 without opening filePath, so every file is reported as
        // UTF-8.
        return "UTF-8";
    }
}
