package com.raldazo.icartoon.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import com.logging.util.LogUtil;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.disk.FileCache;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.FileHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.SDCardChooseBean;
import com.raldazo.icartoon.net.MyCacheKeyFactory;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Static helpers for screen transitions, Fresco loading and caches, saving bitmaps, and app or
 * activity state checks.
 */
public class Utils {

    private static int HEIGHT;
    public static final String STR_ANDROID = "Android";
    private static int WIDTH;
    private static boolean isNetLoadingComicInfo;
    private static ACache mACache;
    private static ACache mUserACache;
    public static HashSet<Integer> oldArray;
    public static HashSet<String> oldContentArray;
    private static String walleChannel;
    /**
     * The local part is 1 to 256 characters from the listed set. The domain needs at least one
     * dot-separated label, and each label starts with a letter or digit.
     */
    public static final Pattern EMAIL_PATTERN = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
    private static String deviceId = "";
    private static String deviceAes = "";

    /**
     * 跳转界面，animType 决定过场动画
     */
    private static void start2Activity(View view, Context context, Intent intent, int animType) {
        // A null context returns silently, and every Throwable below is only printed, so a failed
        // start gives no signal to the caller.
        if (context == null) {
            return;
        }
        try {
            noMultiClick(view);
            // overridePendingTransition must follow startActivity directly to affect this
            // transition. It only runs for an Activity context; other contexts get the system
            // default.
            context.startActivity(intent);
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // Codes 0 to 4 match the public wrappers: startActivity 0, FabIn 1, Up 2, Scale 3,
                // Cover 4. Any other value keeps the default transition.
                switch (animType) {
                    case 0:
                        activity.overridePendingTransition(R.anim.activity_switch_push_left_in, R.anim.activity_switch_push_left_out);
                        break;
                    case 1:
                        activity.overridePendingTransition(R.anim.anima_alpha_share_in, R.anim.anima_alpha_share_out);
                        break;
                    case 2:
                        activity.overridePendingTransition(R.anim.activity_switch_push_up_in, R.anim.activity_switch_push_up_out);
                        break;
                    case 3:
                        activity.overridePendingTransition(R.anim.unzoom_in, R.anim.unzoom_out);
                        break;
                    case 4:
                        activity.overridePendingTransition(R.anim.activity_switch_push_left_in, R.anim.activity_switch_push_no_change);
                        break;
                    default:
                        break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void startActivity(View view, Context context, Intent intent) {
        start2Activity(view, context, intent, 0);
    }

    public static void startActivityFabIn(View view, Context context, Intent intent) {
        start2Activity(view, context, intent, 1);
    }

    public static void startActivityUp(View view, Context context, Intent intent) {
        start2Activity(view, context, intent, 2);
    }

    public static void startActivityCover(View view, Context context, Intent intent) {
        start2Activity(view, context, intent, 4);
    }

    /**
     * This method has no null check and no catch, so errors reach the caller. A non-Activity
     * context starts the intent with no result and no custom animation.
     */
    public static void startActivityUpForResult(View view, Context context, Intent intent, int requestCode) {
        noMultiClick(view);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, requestCode);
            activity.overridePendingTransition(R.anim.activity_switch_push_up_in, R.anim.activity_switch_push_up_out);
        } else {
            context.startActivity(intent);
        }
    }

    public static void startActivityScale(View view, Context context, Intent intent) {
        start2Activity(view, context, intent, 3);
    }

    public static void startActivityForResult(View view, Context context, Intent intent, int requestCode) {
        try {
            noMultiClick(view);
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.startActivityForResult(intent, requestCode);
                activity.overridePendingTransition(R.anim.activity_switch_push_left_in, R.anim.activity_switch_push_left_out);
            } else {
                context.startActivity(intent);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭界面，animType 决定过场动画
     */
    private static void finishActivity(Activity activity, int animType) {
        if (activity == null) {
            return;
        }
        try {
            // The exit animation is set right after finish so it applies to this close. Codes
            // match the finish wrappers 0 to 4; other values keep the default.
            activity.finish();
            switch (animType) {
                case 0:
                    activity.overridePendingTransition(R.anim.activity_switch_push_right_in, R.anim.activity_switch_push_right_out);
                    break;
                case 1:
                    activity.overridePendingTransition(R.anim.anima_alpha_share_in, R.anim.anima_alpha_share_out);
                    break;
                case 2:
                    activity.overridePendingTransition(R.anim.activity_switch_push_down_in, R.anim.activity_switch_push_down_out);
                    break;
                case 3:
                    activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
                    break;
                case 4:
                    activity.overridePendingTransition(R.anim.activity_switch_push_no_change, R.anim.activity_switch_push_right_out);
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void finish(Activity activity) {
        finishActivity(activity, 0);
    }

    public static void finishFabin(Activity activity) {
        finishActivity(activity, 1);
    }

    public static void finishUp(Activity activity) {
        finishActivity(activity, 2);
    }

    public static void finishScale(Activity activity) {
        finishActivity(activity, 3);
    }

    public static void finishCover(Activity activity) {
        finishActivity(activity, 4);
    }

    /**
     * 图片加载完成之后设置图片
     *
     */
    public interface OnUpdateImageView {
        /**
         * 图片加载完成之后设置图片
         *
         */
        void update(int imgW, int imgH, boolean success);

    }

    /**
     * 设置Fresco
     *
     */

    public static void setDraweeImage( SimpleDraweeView mImageView, String uri) {
        setDraweeImage(mImageView, uri, 0, 0);
    }

    /**
     * 设置Fresco
     *
     */
    public static void setDraweeImage( SimpleDraweeView mImageView, String uri, int w, int h) {
        setDraweeImage(mImageView, uri, w, h, null);
    }

    /**
     * 设置Fresco
     *
     */

    public static void setDraweeImage( SimpleDraweeView mImageView, String uri, int w, int h, boolean isSetStatic) {
        Uri url;
        // Null or empty strings become an empty Uri instead of null, so the request builder always
        // gets a Uri object.
        if (TextUtils.isEmpty(uri)) {
            url = Uri.parse("");
        } else {
            url = Uri.parse(uri);
        }

        setDraweeImage(mImageView, url, w, h, null, isSetStatic);
    }

    /**
     * 设置Fresco
     *
     */

    public static void setDraweeImage( SimpleDraweeView mImageView, String uri, int w, int h, OnUpdateImageView onUpdateImageView) {
        Uri url;
        if (TextUtils.isEmpty(uri)) {
            url = Uri.parse("");
        } else {
            url = Uri.parse(uri);
        }

        setDraweeImage(mImageView, url, w, h, onUpdateImageView, false);
    }

    /**
     * 设置Fresco
     *
     */

    public static void setDraweeImage( SimpleDraweeView mImageView, String uri, int w, int h, OnUpdateImageView onUpdateImageView, boolean isSetStatic) {
        Uri url;
        if (TextUtils.isEmpty(uri)) {
            url = Uri.parse("");
        } else {
            url = Uri.parse(uri);
        }
        setDraweeImage(mImageView, url, w, h, onUpdateImageView, isSetStatic);
    }
    /**
     * 设置Fresco
     *
     */

    public static void setDraweeImage( SimpleDraweeView mImageView, String uri, int orientation) {
        Uri url;
        if (TextUtils.isEmpty(uri)) {
            url = Uri.parse("");
        } else {
            url = Uri.parse(uri);
        }
        setDraweeImage(mImageView, url, 0, 0, null, false, orientation);
    }



    /**
     * 设置Fresco
     *
     */

    public static void setDraweeImage(SimpleDraweeView mImageView, Uri uri, int w, int h, final OnUpdateImageView onUpdateImageView, boolean isSetStatic) {
        setDraweeImage(mImageView, uri, w, h, onUpdateImageView, isSetStatic, 0);
    }

    /**
     * 设置Fresco
     *
     */
    public static void setDraweeImage( SimpleDraweeView mImageView, Uri uri, int w, int h, final OnUpdateImageView onUpdateImageView, boolean isSetStatic, int mOrientation) {
        try {
            // A non-positive size falls back to a 100dp square; on a screen where 1dp is 3px this
            // resizes to 300x300.
            if (w <= 0)
                w = PhoneHelper.getInstance().dp2Px(100);
            if (h <= 0)
                h = PhoneHelper.getInstance().dp2Px(100);


            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
            if (isSetStatic) {
                builder.setImageDecodeOptions(ImageDecodeOptions.newBuilder().setForceStaticImage(true).build());
            }
            // Only a positive orientation forces rotation; 0 keeps the pipeline's own rotation
            // handling.
            if (mOrientation > 0) {
                builder.setRotationOptions(RotationOptions.forceRotation(mOrientation));
            }
            ImageRequest request = builder
                    .setResizeOptions(new ResizeOptions(w, h))
                    .setCacheChoice(ImageRequest.CacheChoice.SMALL)
                    .build();

            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
            // Animations autoplay only when a static decode was not forced.
            controllerBuilder.setAutoPlayAnimations(isSetStatic ? false : true);
            controllerBuilder.setImageRequest(request);
            controllerBuilder.setOldController(mImageView.getController());
            controllerBuilder.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                    super.onFinalImageSet(id, imageInfo, anim);
                    // A null ImageInfo ends the listener without notifying the callback.
                    if (imageInfo == null) {
                        return;
                    }
                    if (onUpdateImageView != null) {
                        onUpdateImageView.update(imageInfo.getWidth(), imageInfo.getHeight(), true);
                    }

                }

                @Override
                public void onFailure(final String ids, final Throwable throwable) {
                    super.onFailure(ids, throwable);
                    if (onUpdateImageView != null) {
                        // On failure the callback always gets 200x200 with success false, so
                        // callers must check the flag before trusting the size.
                        onUpdateImageView.update(200, 200, false);
                    }
                }
            });
            mImageView.setController(controllerBuilder.build());
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * 清除图片的缓存
     *
     */
    public static void clearDraweeCache(Uri uri) {
        Fresco.getImagePipeline().evictFromCache(uri);
    }
    /**
     * 清除图片的缓存（清除硬盘缓存）
     *
     */
    public static void clearDiskDraweeCache(Uri uri) {
        Fresco.getImagePipeline().evictFromDiskCache(uri);
    }
    /**
     * 清除main图片缓存
     * */
    public  static  void clearMainDraweeCache(){
        // Each download root folder is deleted whole; null entries and entries with an empty path
        // are skipped.
        ArrayList<SDCardChooseBean> mList = FrescoUtils.getDownLoadList(App.getInstance());
        if (mList!=null&&!mList.isEmpty()){
            for (SDCardChooseBean rootBean : mList) {
                if (rootBean ==null||TextUtils.isEmpty(rootBean.path)){
                    continue;
                }
                FileHelper.getInstance().delFolder(rootBean.path);
            }

        }
    }
    /**
     * 清除small图片缓存
     * */
    public  static  void clearSmallDraweeCache(){
        ImagePipelineFactory imagePipelineFactory = ImagePipelineFactory.getInstance();
        if (imagePipelineFactory !=null){
            FileCache fileCache = imagePipelineFactory.getSmallImageFileCache();
            if (fileCache!=null)
                fileCache.clearAll();
        }
    }
    /**
     * 清除图片的内存缓存
     *
     */
    public static void clearMemoryDraweeCache(){
        Fresco.getImagePipeline().clearMemoryCaches();
    }






    public interface OnHasKeyFile {
        void hasKey(File file);
    }

    /**
     * 异步获取图片文件
     *
     */
    public static void getFileFromDiskCacheAsync(final String url, final OnHasKeyFile onHasKeyFile) {

        // The disk lookup runs on the ThreadPool. The listener receives null when nothing is
        // cached.
        Job<File> job = new Job<File>() {

            @Override
            public File run() {
                return getFileFromDiskCache(url);
            }

        };

        FutureListener<File> futureListener = new FutureListener<File>() {
            @Override
            public void onFutureDone(File future) {
                if (onHasKeyFile != null) {
                    onHasKeyFile.hasKey(future);
                }


            }
        };

        ThreadPool.getInstance().submit(job, futureListener);
    }

    /**
     * 通过url获取SmallImage的文件对象
     *
     */
    public static File getFileFromDiskCache(String url) {
        File file = null;
        try {
            if (TextUtils.isEmpty(url)) {
                return file;
            }

            // The key comes from MyCacheKeyFactory with a null caller context and must equal the
            // key used when the image was stored. Only the small image disk cache is checked, so
            // images requested with another cache choice are never found here.
            CacheKey cacheKey = MyCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(url), null);
            if (ImagePipelineFactory.getInstance().getSmallImageFileCache().hasKeySync(cacheKey)) {
                BinaryResource resource = ImagePipelineFactory.getInstance().getSmallImageFileCache().getResource(cacheKey);
                // A cached resource that is not file-backed yields null, just like a missing key
                // or an empty url.
                if (resource instanceof FileBinaryResource) {
                    file = ((FileBinaryResource) resource).getFile();
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

        return file;
    }


    public interface OnImageBitmapCallBack{

        /**
         * 下载完图片调用
         * */
        void bitmap(Bitmap bitmap);
    }

    /**
     * 获取当前网络资源的bitmap对象
     *
     */
    public static void getImageBitmap(String url, int maxW, int maxH, OnImageBitmapCallBack callBack) {
        getImageBitmap(url, maxW, maxH, callBack, false);
    }

    /**
     * 获取当前网络资源的bitmap对象
     *
     */
    public static void getImageBitmap(String url, int maxW, int maxH, final OnImageBitmapCallBack callBack, boolean isForceStaticImage) {
        try {
            LogUtil.e(url);
            if (maxW <= 0)
                maxW = PhoneHelper.getInstance().dp2Px(100);
            if (maxH <= 0)
                maxH = PhoneHelper.getInstance().dp2Px(100);
            // If building the request or fetching throws (for example on a null url), the outer
            // catch only prints the error and the callback is never invoked.
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
            if (isForceStaticImage) {
                builder.setImageDecodeOptions(ImageDecodeOptions.newBuilder().setForceStaticImage(true).build());
            }
            ImageRequest request = builder
                    .setLocalThumbnailPreviewsEnabled(true)
                    .setCacheChoice(ImageRequest.CacheChoice.SMALL)
                    .setResizeOptions(new ResizeOptions(maxW, maxH))
                    .setProgressiveRenderingEnabled(true)
                    .build();

            // The bitmap handed to onNewResultImpl is only valid inside that call, because
            // BaseBitmapDataSubscriber releases its reference afterwards. A callback that keeps it
            // must copy it first. The UI thread executor makes both callbacks run on the main
            // thread.
            DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, url);

            dataSource.subscribe(new BaseBitmapDataSubscriber() {

                @Override
                protected void onNewResultImpl(Bitmap bitmap) {
                    try {
                        if (callBack != null) {
                            // The bitmap may be null when the decoded image is not a plain bitmap,
                            // for example an animated image. Forcing a static decode avoids that
                            // case.
                            callBack.bitmap(bitmap);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }

                @Override
                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    try {
                        if (callBack != null) {
                            callBack.bitmap(null);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }, UiThreadImmediateExecutorService.getInstance());

        } catch (Throwable e) {
            e.printStackTrace();
        }


    }

    /**
     * 存储bitmap到sd卡
     *
     */
    public static boolean saveBitmapToSdCard(final Context mContext, Bitmap bitmap, File file) {
        if (bitmap == null)
            return false;
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        long current = calendar.getTimeInMillis();
        // The name is the current time in milliseconds, such as "<millis>.jpg". Two saves in the
        // same millisecond share one path. The file argument must be a directory, and external
        // storage must be mounted.
        File f = new File(file, current + ".jpg");
        return saveBitmapToSdCard(mContext, bitmap, f.getAbsolutePath());
    }

    /**
     * 存储bitmap到sd卡
     *
     */
    public static boolean saveBitmapToSdCard(final Context mContext, Bitmap bitmap, String path, boolean isWhite, boolean isBroadcast) {
        FileOutputStream fos = null;
        boolean isSuc = false;
        try {
            File file = new File(path);
            file.getName();
            // An existing file is reused and overwritten. If the parent directory is missing,
            // createNewFile throws and the method returns false.
            if (!file.exists()) {
                if (!file.createNewFile()) {
                    return false;
                }
            }
            fos = new FileOutputStream(file);
            // JPEG has no alpha, so the bitmap is first drawn onto an opaque white RGB_565 canvas
            // of the same size. Transparent areas then come out white.
            if (isWhite) {
                Bitmap newBit = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
                Canvas canvas1 = new Canvas(newBit);
                canvas1.drawColor(Color.WHITE);
                Rect mSrcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                canvas1.drawBitmap(bitmap, mSrcRect, mSrcRect, null);
                isSuc = newBit.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } else {
                isSuc = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            }


        } catch (IOException ioe) {
            ioe.printStackTrace();
            return false;
        } finally {
            // The stream is flushed and closed on every path. A close error is only printed and
            // does not change the returned result.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The media scanner is notified only after a successful write with isBroadcast set;
        // mContext must then be non-null.
        if (isSuc && isBroadcast) {
            // 其次把文件插入到系统图库
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(path));
            intent.setData(uri);
            mContext.sendBroadcast(intent);
        }
        return isSuc;
    }

    /**
     * The default saves without a white fill and notifies the media scanner.
     */
    public static boolean saveBitmapToSdCard(final Context mContext, Bitmap bitmap, String path) {
        return  saveBitmapToSdCard(mContext, bitmap,  path,false,true);
    }


    /**
     * 复制图片文件到sd卡
     *
     */
    public static boolean savePicFileToSdCard(final Context mContext, File file, String newPath) {
        boolean isSuc = false;
        try {
            File f = new File(newPath);
            f.getName();
            if (!f.exists()) {
                if (!f.createNewFile()) {
                    return false;
                }
            }
             isSuc = FileHelper.getInstance().copyFileTo(file,f);

        } catch (IOException ioe) {
            ioe.printStackTrace();
            return false;
        }


        // The gallery is notified only when the copy reports success.
        if (isSuc) {
            // 其次把文件插入到系统图库
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(newPath));
            intent.setData(uri);
            mContext.sendBroadcast(intent);
        }
        return isSuc;
    }


    /**
     * 提示
     */

    public static void showSnackbar( View view, String message) {
        // An empty action with a null listener, plus a fixed dark background, gives every message
        // the same look.
        final Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        View v = snackbar.getView();

        v.setBackgroundColor(Color.parseColor("#232429"));
        snackbar
                .setAction("", null)
                .setActionTextColor(Color.WHITE)
                .show();
    }

    /**
     * 跳转界面
     */
    public static void startActivitySceneTransition(Activity activity, Intent intent, Pair<View, String>... pairs) {
        ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity, pairs).toBundle());
    }
    /**
     * 传递数据返回，跳转界面过场动画
     *
     * */
    public static void startActivitySceneTransitionForResult(Activity activity, Intent intent, int requestCode, Pair<View, String>... pairs) {
        ActivityCompat.startActivityForResult(activity, intent, requestCode, ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity, pairs).toBundle());
    }
    /**
     * Single shared element form; name is the transition name the target screen must use for view.
     */
    public static void startActivitySceneTransition( Activity activity, View view, Intent intent, String name) {
        ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity, view, name).toBundle());
    }


    /**
     * 判断当前activity是不是在栈顶
     *
     */
    public static boolean isTopActivity( Activity activity) {
       boolean isTop = false;
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // This assumes getRunningTasks returns at least one task. The check is a substring match,
        // so a top class named MainActivityX also counts as top for MainActivity.
        ComponentName topActivity = activityManager.getRunningTasks(1).get(0).topActivity;
        LogUtil.log("Canyinghao", "isTopActivity = " + topActivity.getClassName());
        isTop = topActivity.getClassName().contains(activity.getComponentName().getClassName());
        LogUtil.log("Canyinghao", "isTop = " + isTop);
        return isTop;
    }
    /**
     * 判断app 是不是进入后台
     *
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        // A null process list is treated as being in the background.
        if (appProcesses == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                // Only IMPORTANCE_BACKGROUND counts as background; any other importance, or this
                // package missing from the list, returns false.
                return appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
            }
        }
        return false;
    }

}
