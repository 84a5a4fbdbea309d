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
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.ProgressBar;
import androidx.core.graphics.drawable.DrawableCompat;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.log.util.LogUtil;
import com.meituan.android.walle.WalleChannelReader;
import com.umeng.analytics.MobclickAgent;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.ConfigBean;
import com.raldazo.icartoon.model.PhoneInfo;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.VideoResultBean;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.regex.Matcher;
import androidx.collection.ArrayMap;
import com.alibaba.fastjson.JSONObject;
import com.canyinghao.canokhttp.CanOkHttp;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.model.MainRecommendComicBean;
import java.util.Map;
import java.util.Set;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import com.canyinghao.canokhttp.queue.DownFileUtils;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.model.ResultCollectionBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.model.db.CollectionBean_Table;
import com.raldazo.icartoon.ui.adapter.listener.OnViewPagerAutoScaleListener;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.Locale;
import uk.co.chrisjenx.calligraphy.CalligraphyUtils;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.animation.AlphaAnimation;
import androidx.recyclerview.widget.RecyclerView;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.util.CanOkHttpUtil;
import com.canyinghao.canrecyclerview.FlexibleDividerDecoration;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.VerticalDividerItemDecoration;
import com.raldazo.icartoon.model.ClipBean;
import com.raldazo.icartoon.model.ComicInfoBean;
import com.raldazo.icartoon.model.GameNewsBean;
import com.raldazo.icartoon.model.RecommendAllBean;
import com.raldazo.icartoon.model.RecommendOriginalBean;
import com.raldazo.icartoon.model.db.GameDownLoadBean;
import com.raldazo.icartoon.ui.adapter.RecommendAdapter;
import com.raldazo.icartoon.ui.gamecenter.GameDetailActivity;
import com.raldazo.icartoon.ui.gamecenter.GameNewsContentActivity;
import com.raldazo.icartoon.view.comparator.HotComparator;
import com.raldazo.icartoon.view.comparator.ScoreComparator;
import com.raldazo.icartoon.view.comparator.TimeComparator;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.canyinghao.canokhttp.threadpool.SingleJob;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.ComicFreeCouponBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.ui.MainActivity;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.detail.DetailActivity;
import com.raldazo.icartoon.ui.main.MainFragment;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.ui.mine.NotificationActivity;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.ui.read.ReadDialogActivity;
import com.raldazo.icartoon.ui.update.UpdateFragment;
import java.net.HttpURLConnection;
import java.net.URL;
import com.canyinghao.candialog.manager.DialogActivityAgent;
import com.raldazo.icartoon.helper.OperationActHelper;
import com.raldazo.icartoon.model.CardClassSubjectsBean;
import com.raldazo.icartoon.model.StoreCardBean;
import com.raldazo.icartoon.model.SupportChapterBean;
import com.raldazo.icartoon.model.SupportChapterResponseBean;
import com.raldazo.icartoon.model.db.ReadRecordBean;
import com.raldazo.icartoon.model.db.ReadRecordBean_Table;
import com.raldazo.icartoon.ui.CoverLaunchActivity;
import com.raldazo.icartoon.view.dialog.NewUserHintActivity;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import java.util.Comparator;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.EditText;
import androidx.core.app.NotificationManagerCompat;
import com.canyinghao.canadapter.CanSpanSizeLookup;
import com.canyinghao.canrecyclerview.CanItemDecoration;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.raldazo.icartoon.model.MainRecommendBean;
import com.raldazo.icartoon.model.ReceiveTaskResultBean;
import com.raldazo.icartoon.model.TaskDataBean;
import com.raldazo.icartoon.model.db.TaskNewBean;
import com.raldazo.icartoon.service.CollectionSync;
import com.raldazo.icartoon.ui.main.RecommendFragmentHelper;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.view.dialog.UserTaskAwardReceiveDialog;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import java.lang.reflect.Field;
import java.util.Collection;
import androidx.viewpager.widget.PagerAdapter;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.candialog.CanManagerDialog;
import com.canyinghao.canshare.model.ShareContent;
import com.raldazo.icartoon.base.BasePagerAdapter;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.BookInfoBean;
import com.raldazo.icartoon.model.ClockBean;
import com.raldazo.icartoon.model.UserCountBean;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.view.dialog.KMHMyClockDialog;
import com.raldazo.icartoon.view.dialog.MyClockDialog;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;
import com.raldazo.novel.view.other.RecyclerViewEmptyAutoScroll;
import android.content.res.AssetManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.GiftPackageKindBean;
import com.raldazo.icartoon.model.db.BookMarkBean;
import com.raldazo.icartoon.model.db.TaskUpBean;
import com.raldazo.icartoon.model.umeng.UmengCommonPvBean;
import com.raldazo.icartoon.service.DownLoadService;
import org.greenrobot.eventbus.EventBus;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.HashMap;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import proto3.Track;
import skin.support.SkinCompatManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import androidx.core.app.NotificationCompat;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.TTPlaqueScreenHelper;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.ui.mine.MySignActivity;
import com.raldazo.icartoon.ui.mine.YoungModeTimeActivity;
import com.raldazo.icartoon.view.dialog.AdvSelfDefDialog;
import com.raldazo.icartoon.view.dialog.AdvSelfDialog;
import com.raldazo.icartoon.view.dialog.YoungModeBottomDialog;
import com.raldazo.icartoon.view.dialog.YoungModeDialog;
import com.raldazo.icartoon.view.other.DPSupportCountdownView;
import com.raldazo.icartoon.view.other.RecBookTextView;
import com.raldazo.novel.model.FreeCardStateBean;
import skin.support.content.res.SkinCompatResources;
import com.canyinghao.candialog.CanBaseDialog;
import com.raldazo.icartoon.model.BatchDiscountBean;
import com.raldazo.icartoon.model.ChapterChargeSettingBean;
import com.raldazo.icartoon.model.db.MsgNoticeBodyBean;
import com.raldazo.icartoon.ui.im.ImClient;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Arrays;

public class Utils {

    /**
     * Cached screen height for getPicHeight; 0 until the first call, and afterwards always at
     * least 800 because the clamped value is what gets stored.
     */
    private static int HEIGHT;
    public static final String STR_ANDROID = "Android";
    /**
     * Cached screen width for getPicWidth; 0 until the first call, and afterwards always at least
     * 720 because the clamped value is what gets stored.
     */
    private static int WIDTH;
    /**
     * Set to true when a public toRead starts its comic-info request, and cleared in both the
     * response and the failure callbacks. While it is true, every further toRead call returns at
     * once, so a second tap cannot start a parallel request or a second reader screen.
     */
    private static boolean isNetLoadingComicInfo;
    /**
     * Lazily created by getACache and then reused by every caller; saveObject writes through it,
     * and the detail_<comic id> entries that toRead falls back to on network failure are kept
     * here.
     */
    private static ACache mACache;
    /**
     * Lazily created by getUserACache in the app-private "user" folder; it holds the "config"
     * object that getAllPath and getInterfaceApi restore from, as well as the objects written by
     * saveUserObject.
     */
    private static ACache mUserACache;
    /**
     * Book ids seen in the previous recommendReport pass of type 0. Each pass swaps in a new set
     * rather than adding to this one, so an item that leaves the visible range and comes back is
     * reported again.
     */
    public static HashSet<Integer> oldArray;
    /**
     * Keys of the form book_id_comicName_comicId for the inner banner and row items seen in the
     * previous recommendReport pass; they are replaced each pass in the same way as oldArray.
     */
    public static HashSet<String> oldContentArray;
    /**
     * Stays null until the first getUmengChannel call. After a successful read it holds the
     * channel, or "" when the package has none, so the package is read only once. After a failed
     * read it stays null and the read is tried again on the next call.
     */
    private static String walleChannel;
    public static final Pattern EMAIL_PATTERN = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
    /**
     * Filled by getDeviceId from PhoneHelper and read again on each call for as long as it stays
     * empty.
     */
    private static String deviceId = "";
    /**
     * Encrypted form of deviceId, computed once by getDeviceAes and then reused.
     */
    private static String deviceAes = "";

    /**
     * 跳转界面，animType 决定过场动画
     */
    private static void start2Activity(View view, Context context, Intent intent, int animType) {
        // A null context returns quietly. animType picks the enter and exit animation pair: 0 is
        // push left, 1 an alpha fade, 2 push up, 3 unzoom, and 4 pushes the new screen in from the
        // left while the old one stays still. Any other value keeps the system default. The public
        // wrappers pass 0 (startActivity), 1 (FabIn), 2 (Up), 3 (Scale) and 4 (Cover).
        if (context == null) {
            return;
        }
        try {
            // The tapped view is disabled for 500 ms before the start, so a quick double tap
            // cannot open the same screen twice. A null view skips this step.
            noMultiClick(view);
            context.startActivity(intent);
            // overridePendingTransition exists only on Activity and must be called right after
            // startActivity to affect this transition. With an application or service context the
            // intent still starts, but with the default animation.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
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
            // Any failure, such as no activity able to handle the intent, is printed and
            // swallowed, so callers get no signal that nothing opened.
            e.printStackTrace();
        }
    }

    /**
     * Ordinary forward navigation with the push-left pair; finish() plays the matching reverse.
     * Callers such as openWeb and openFile pass a null view when no click guard is wanted.
     */
    public static void startActivity(View view, Context context, Intent intent) {
        start2Activity(view, context, intent, 0);
    }

    /**
     * Fade in and out, type 1; finishFabin plays the same fade on the way back.
     */
    public static void startActivityFabIn(View view, Context context, Intent intent) {
        start2Activity(view, context, intent, 1);
    }

    /**
     * Slide-up entry, type 2; finishUp reverses it with a slide down.
     */
    public static void startActivityUp(View view, Context context, Intent intent) {
        start2Activity(view, context, intent, 2);
    }

    /**
     * Type 4: the new screen slides in over the old one, which does not move. finishCover mirrors
     * it by sliding the top screen out while the lower one stays still.
     */
    public static void startActivityCover(View view, Context context, Intent intent) {
        start2Activity(view, context, intent, 4);
    }

    /**
     * A result comes back only when context is an Activity. Any other context starts the intent
     * plainly, so requestCode and the slide-up animation are dropped. Unlike the start2Activity
     * wrappers, exceptions from the start are not caught here and reach the caller.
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

    /**
     * Unzoom entry, type 3; finishScale plays the zoom pair when leaving.
     */
    public static void startActivityScale(View view, Context context, Intent intent) {
        start2Activity(view, context, intent, 3);
    }

    /**
     * Same as startActivityUpForResult but with the push-left pair, and with every failure printed
     * and swallowed. A non-Activity context starts the intent without any result.
     */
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
        // Does nothing for a null activity. finish() comes first because the overridden animation
        // applies to the transition that finish starts. The types mirror start2Activity: 0 push
        // right (reverse of push left), 1 fade, 2 push down (reverse of push up), 3 zoom, 4 slides
        // the top screen right over a lower screen that stays still.
        if (activity == null) {
            return;
        }
        try {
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

    /**
     * Standard back navigation that reverses the push-left entry of startActivity.
     */
    public static void finish(Activity activity) {
        finishActivity(activity, 0);
    }

    /**
     * Fade exit matching startActivityFabIn.
     */
    public static void finishFabin(Activity activity) {
        finishActivity(activity, 1);
    }

    /**
     * Slide-down exit matching startActivityUp.
     */
    public static void finishUp(Activity activity) {
        finishActivity(activity, 2);
    }

    /**
     * Zoom exit used after startActivityScale.
     */
    public static void finishScale(Activity activity) {
        finishActivity(activity, 3);
    }

    /**
     * Slide-out exit for screens opened with startActivityCover.
     */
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
        // Passing 0 for both sizes lets the core overload use 100 dp for each; no callback is
        // attached and animations play.
        setDraweeImage(mImageView, uri, 0, 0);
    }

    /**
     * 设置Fresco
     *
     */
    public static void setDraweeImage( SimpleDraweeView mImageView, String uri, int w, int h) {
        // Adds no callback; the String form is turned into a Uri by the next overload.
        setDraweeImage(mImageView, uri, w, h, null);
    }

    /**
     * 设置Fresco
     *
     */

    public static void setDraweeImage( SimpleDraweeView mImageView, String uri, int w, int h, boolean isSetStatic) {
        // A null or empty string becomes an empty Uri instead of being passed to Uri.parse as
        // null, so a request is still built and any error stays inside the core overload.
        Uri url;
        if (TextUtils.isEmpty(uri)) {
            url = Uri.parse("");
        } else {
            url = Uri.parse(uri);
        }

        // No callback; isSetStatic decides whether only the first frame of an animated image is
        // decoded.
        setDraweeImage(mImageView, url, w, h, null, isSetStatic);
    }

    /**
     * 设置Fresco
     *
     */

    public static void setDraweeImage( SimpleDraweeView mImageView, String uri, int w, int h, OnUpdateImageView onUpdateImageView) {
        // Same empty-string handling as above; animations are allowed because isSetStatic is
        // passed as false.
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
        // Full String overload; it converts the string and forwards every option unchanged.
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
        // Orientation is passed on as a forced rotation with default sizes, no callback and
        // animations on.
        Uri url;
        if (TextUtils.isEmpty(uri)) {
            url = Uri.parse("");
        } else {
            url = Uri.parse(uri);
        }
        // Width and height 0 mean 100 dp each in the core overload.
        setDraweeImage(mImageView, url, 0, 0, null, false, orientation);
    }



    /**
     * 设置Fresco
     *
     */

    public static void setDraweeImage(SimpleDraweeView mImageView, Uri uri, int w, int h, final OnUpdateImageView onUpdateImageView, boolean isSetStatic) {
        // Orientation 0, which the core overload reads as no forced rotation.
        setDraweeImage(mImageView, uri, w, h, onUpdateImageView, isSetStatic, 0);
    }

    /**
     * 设置Fresco
     *
     */
    public static void setDraweeImage( SimpleDraweeView mImageView, Uri uri, int w, int h, final OnUpdateImageView onUpdateImageView, boolean isSetStatic, int mOrientation) {
        // Builds a request resized to w by h and stored in the small image disk cache, reuses the
        // view's current controller, and reports the decoded size through onUpdateImageView. Every
        // exception, including one from a null view, is printed and dropped, so the view is simply
        // left unchanged.
        try {
            // Sizes of 0 or less fall back to 100 dp each. The ResizeOptions below need positive
            // values, and 100 dp keeps decoded bitmaps small for list thumbnails.
            if (w <= 0)
                w = PhoneHelper.getInstance().dp2Px(100);
            if (h <= 0)
                h = PhoneHelper.getInstance().dp2Px(100);


            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
            // Forcing a static image decodes only the first frame of an animated source; autoplay
            // is turned off further down so the two settings agree.
            if (isSetStatic) {
                builder.setImageDecodeOptions(ImageDecodeOptions.newBuilder().setForceStaticImage(true).build());
            }
            // Only a positive angle forces rotation; 0 or a negative value leaves the builder's
            // default rotation handling.
            if (mOrientation > 0) {
                builder.setRotationOptions(RotationOptions.forceRotation(mOrientation));
            }
            // CacheChoice.SMALL puts these images in the small-image disk cache, the same cache
            // that getFileFromDiskCache reads and clearSmallDraweeCache empties.
            ImageRequest request = builder
                    .setResizeOptions(new ResizeOptions(w, h))
                    .setCacheChoice(ImageRequest.CacheChoice.SMALL)
                    .build();

            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
            // Animations autoplay unless a static image was requested.
            controllerBuilder.setAutoPlayAnimations(isSetStatic ? false : true);
            controllerBuilder.setImageRequest(request);
            // Passing the old controller lets Fresco reuse it when a recycled list row is bound to
            // a new image, instead of creating a new one each time.
            controllerBuilder.setOldController(mImageView.getController());
            controllerBuilder.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                    super.onFinalImageSet(id, imageInfo, anim);
                    // A null ImageInfo gives no size to report, so the callback is not called at
                    // all in that case.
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
                        // On failure the callback gets a 200 by 200 placeholder with success
                        // false, so callers that size a view from the result still get a usable
                        // square.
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
        // Evicts the uri from every pipeline cache, memory and disk.
        Fresco.getImagePipeline().evictFromCache(uri);
    }
    /**
     * 清除图片的缓存（清除硬盘缓存）
     *
     */
    public static void clearDiskDraweeCache(Uri uri) {
        // Only the disk caches are cleared; a decoded copy still in memory can keep showing until
        // it is evicted from there as well.
        Fresco.getImagePipeline().evictFromDiskCache(uri);
    }
    /**
     * 清除main图片缓存
     * */
    public  static  void clearMainDraweeCache(){
        // Deletes each folder from FrescoUtils.getDownLoadList, skipping null entries and entries
        // with an empty path. The list is read with the App instance, so no caller context is
        // needed.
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
        // Empties the whole small-image disk cache that the setDraweeImage and getImageBitmap
        // requests write into; a missing factory or cache is skipped.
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
        // Only the memory caches are dropped; files on disk stay and are decoded again on the next
        // request.
        Fresco.getImagePipeline().clearMemoryCaches();
    }






    /**
     * Callback that receives the cached file, or null when the url is not in the small cache or
     * the lookup failed.
     */
    public interface OnHasKeyFile {
        void hasKey(File file);
    }

    /**
     * 异步获取图片文件
     *
     */
    public static void getFileFromDiskCacheAsync(final String url, final OnHasKeyFile onHasKeyFile) {

        // The lookup runs as a ThreadPool job because hasKeySync and getResource touch the disk.
        // The FutureListener then passes the result, which may be null, to the callback.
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
        // Returns null for an empty url, a cache miss, a resource that is not file-backed, or any
        // exception. The key is built by MyCacheKeyFactory from a request for the url, so a lookup
        // only hits when it yields the same key that was used when the image was cached.
        File file = null;
        try {
            if (TextUtils.isEmpty(url)) {
                return file;
            }

            CacheKey cacheKey = MyCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(url), null);
            // hasKeySync is checked before getResource so a miss ends without reading a resource;
            // both calls go to the small image cache, not the main one.
            if (ImagePipelineFactory.getInstance().getSmallImageFileCache().hasKeySync(cacheKey)) {
                BinaryResource resource = ImagePipelineFactory.getInstance().getSmallImageFileCache().getResource(cacheKey);
                if (resource instanceof FileBinaryResource) {
                    file = ((FileBinaryResource) resource).getFile();
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

        return file;
    }


    /**
     * Callback for getImageBitmap; it receives the decoded bitmap, or null on failure.
     */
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
        // Animated images are decoded normally here; only the five-argument overload can force a
        // static frame.
        getImageBitmap(url, maxW, maxH, callBack, false);
    }

    /**
     * 获取当前网络资源的bitmap对象
     *
     */
    public static void getImageBitmap(String url, int maxW, int maxH, final OnImageBitmapCallBack callBack, boolean isForceStaticImage) {
        // Fetches and decodes the url through Fresco with a resized request in the small cache and
        // gives the Bitmap to callBack. The bitmap is held by a closeable reference that
        // BaseBitmapDataSubscriber releases after the callback, so callers that keep it must copy
        // it inside the callback. Exceptions while building the request are printed and produce no
        // callback at all.
        try {
            LogUtil.e(url);
            // Non-positive limits become 100 dp, as in setDraweeImage; getViewPagerPicScale passes
            // the same maxWidth for both sides.
            if (maxW <= 0)
                maxW = PhoneHelper.getInstance().dp2Px(100);
            if (maxH <= 0)
                maxH = PhoneHelper.getInstance().dp2Px(100);
            // A null url throws in Uri.parse, which the outer catch swallows, so the callback is
            // never called in that case.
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

            // The url string is passed as the caller context object that Fresco attaches to this
            // fetch.
            DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, url);

            // UiThreadImmediateExecutorService runs the subscriber on the main thread, at once
            // when the result already arrives there, so callbacks may touch views directly.
            dataSource.subscribe(new BaseBitmapDataSubscriber() {

                @Override
                protected void onNewResultImpl(Bitmap bitmap) {
                    try {
                        if (callBack != null) {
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
                            // Failure hands over a null bitmap, so one callback method covers both
                            // outcomes.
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
        // Returns false for a null bitmap or when external storage is not mounted. file is used as
        // a directory; the image is named after the current time in milliseconds plus .jpg and
        // saved with the default options: no white background, and a media-scanner broadcast on
        // success.
        if (bitmap == null)
            return false;
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        long current = calendar.getTimeInMillis();
        File f = new File(file, current + ".jpg");
        return saveBitmapToSdCard(mContext, bitmap, f.getAbsolutePath());
    }

    /**
     * 存储bitmap到sd卡
     *
     */
    public static boolean saveBitmapToSdCard(final Context mContext, Bitmap bitmap, String path, boolean isWhite, boolean isBroadcast) {
        // Writes bitmap as a quality-100 JPEG to path, creating the file when needed; an existing
        // file is overwritten. With isWhite the bitmap is first drawn onto a white RGB_565 canvas
        // of the same size, so areas that were transparent, which JPEG cannot store, come out
        // white.
        FileOutputStream fos = null;
        boolean isSuc = false;
        try {
            File file = new File(path);
            file.getName();
            if (!file.exists()) {
                // For a new path, createNewFile failing ends the call with false before any stream
                // is opened.
                if (!file.createNewFile()) {
                    return false;
                }
            }
            fos = new FileOutputStream(file);
            if (isWhite) {
                Bitmap newBit = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
                Canvas canvas1 = new Canvas(newBit);
                canvas1.drawColor(Color.WHITE);
                Rect mSrcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                canvas1.drawBitmap(bitmap, mSrcRect, mSrcRect, null);
                isSuc = newBit.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } else {
                // Without isWhite the bitmap is compressed as it is, keeping whatever colour the
                // encoder gives to its transparent pixels.
                isSuc = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            }


        } catch (IOException ioe) {
            ioe.printStackTrace();
            return false;
        } finally {
            // The stream is flushed and closed in finally, so the file handle is released even
            // when compress throws.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The media-scanner broadcast goes out only after a successful write and only when
        // isBroadcast is set, so gallery apps pick up the new file.
        if (isSuc && isBroadcast) {
            // 其次把文件插入到系统图库
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(path));
            intent.setData(uri);
            mContext.sendBroadcast(intent);
        }
        return isSuc;
    }

    public static boolean saveBitmapToSdCard(final Context mContext, Bitmap bitmap, String path) {
        // Defaults: no white background, broadcast on.
        return  saveBitmapToSdCard(mContext, bitmap,  path,false,true);
    }


    /**
     * 复制图片文件到sd卡
     *
     */
    public static boolean savePicFileToSdCard(final Context mContext, File file, String newPath) {
        // Copies the source file to newPath through FileHelper, creating the target first. A
        // successful copy is announced to the media scanner so it shows in the gallery. An
        // IOException while creating the target returns false with no broadcast.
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
        // Short snackbar with a fixed dark background. The empty action text with a null listener
        // keeps the action button hidden.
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
        // Shared-element transition: each pair maps a view to the transition name that the target
        // activity gives its matching view.
        ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity, pairs).toBundle());
    }
    /**
     * 传递数据返回，跳转界面过场动画
     *
     * */
    public static void startActivitySceneTransitionForResult(Activity activity, Intent intent, int requestCode, Pair<View, String>... pairs) {
        // Same transition with a request code; the result arrives in activity.onActivityResult.
        ActivityCompat.startActivityForResult(activity, intent, requestCode, ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity, pairs).toBundle());
    }
    /**
     * Single shared view under the given transition name.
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
       // Compares the class name of the top activity of the first running task with this
       // activity's class name using contains, so a name that merely contains the other also
       // counts as a match. Since API 21 getRunningTasks only returns the caller's own tasks, so
       // this reflects this app's stack only.
       boolean isTop = false;
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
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
        // Finds this app's process in the running list by package name. Only importance exactly
        // IMPORTANCE_BACKGROUND counts as background; any other importance counts as not in
        // background.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        // A null process list is treated as background.
        if (appProcesses == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                return appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
            }
        }
        // No entry for this package counts as not in background.
        return false;
    }





    /**
     * Sends the system crop intent with a 1:1 aspect ratio. return-data false together with
     * EXTRA_OUTPUT makes the cropper write a JPEG to the `to` Uri instead of putting a bitmap in
     * the result intent. The result arrives in mActivity.onActivityResult with request code 2.
     */
    public static void crop(Activity mActivity, Uri from, Uri to) {
        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.setDataAndType(from, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // The output is a 360dp square, the size the avatar picker crops to.
        intent.putExtra("outputX", PhoneHelper.getInstance().dp2Px(360));
        intent.putExtra("outputY", PhoneHelper.getInstance().dp2Px(360));
        intent.putExtra("noFaceDetection", true); // no face detection

        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, to);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        // A null view skips the click guard; request code 2 is the value the calling activity has
        // to check for.
        startActivityForResult(null, mActivity, intent, 2);
    }

    /**
     * Joins with commas. A separator is added only once the text built so far is non-empty, so
     * leading empty tags add nothing: ["", "a", "b"] gives "a,b", while ["a", "", "b"] gives
     * "a,,b". An empty list gives "".
     */
    public static String tag2String(List<String> list) {
        String tag = "";
        for (String tags : list) {
            if (TextUtils.isEmpty(tag)) {
                tag = tag + tags;
            } else {
                tag = tag + "," + tags;
            }
        }
        return tag;
    }


    /**
     * Shows a chooser titled with R.string.open for viewing the url. FLAG_ACTIVITY_NEW_TASK is set
     * on the inner view intent; the chooser itself goes through startActivity. An empty url does
     * nothing.
     */
    public static void openWeb(Context mContext, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        startActivity(null, mContext, Intent.createChooser(intent, mContext.getString(R.string.open)));
    }





    /**
     * DrawableCompat.wrap lets the tint work on older platform versions too; callers must use the
     * returned wrapper, because tinting is applied to it rather than to the argument.
     */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, ColorStateList.valueOf(color));
        return wrappedDrawable;
    }


    /**
     * Interpolates each ARGB channel separately, like ArgbEvaluator. Example: fraction 0.5 from
     * 0xFF000000 to 0xFFFFFFFF keeps alpha at 255 and gives each colour 0 + (int)(0.5 * 255) =
     * 127, so 0xFF7F7F7F. Channel values are truncated toward zero, not rounded.
     */
    public static Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        int startInt = startValue;
        int startA = (startInt >> 24) & 0xff;
        int startR = (startInt >> 16) & 0xff;
        int startG = (startInt >> 8) & 0xff;
        int startB = startInt & 0xff;

        int endInt = endValue;
        int endA = (endInt >> 24) & 0xff;
        int endR = (endInt >> 16) & 0xff;
        int endG = (endInt >> 8) & 0xff;
        int endB = endInt & 0xff;

        // Each channel is shifted back to its byte; with fraction between 0 and 1 every channel
        // stays within 0 to 255, so the channels cannot spill into each other.
        return ((startA + (int) (fraction * (float) (endA - startA))) << 24) |
                ((startR + (int) (fraction * (float) (endR - startR))) << 16) |
                ((startG + (int) (fraction * (float) (endG - startG))) << 8) |
                (startB + (int) (fraction * (float) (endB - startB)));
    }

    /**
     * Disables the view at once and re-enables it 500 ms later through postDelayed, which blocks
     * repeated taps in that window. Null views are ignored, and any exception is printed.
     */
    public static void noMultiClick(final View view) {
        if (view == null)
            return;
        try {
            view.setEnabled(false);
            view.postDelayed(new Runnable() {
                @Override
                public void run() {

                    Context mContext = view.getContext();

                    // The delayed task leaves the view disabled when it no longer has a context.
                    if (mContext == null) {
                        return;
                    }

                    view.setEnabled(true);
                }
            }, 500);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as noMultiClick but keeps the view disabled for 2000 ms, a longer window for actions
     * that send a request.
     */
    public static void noMultiRequestClick(final View view) {
        if (view == null)
            return;
        try {
            view.setEnabled(false);
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Context mContext = view.getContext();
                    if (mContext == null) {
                        return;
                    }
                    view.setEnabled(true);
                }
            }, 2000);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }


    /**
     * True on API 21 and later.
     */
    public static boolean isMaxLOLLIPOP() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    }


    /**
     * Reads the channel once with WalleChannelReader and keeps it in walleChannel; a missing
     * channel is stored as "" so later calls skip the read. The built-in default string is
     * returned when no channel is stored or when the read throws, and a throw is also reported
     * through reportErr.
     */
    public static String getUmengChannel(Context mContext) {
        String umChannel = "qihoo";
        try {

            if (walleChannel == null) {
                walleChannel = WalleChannelReader.getChannel(mContext);

                if (TextUtils.isEmpty(walleChannel)) {
                    walleChannel = "";
                }
            }

            if (!TextUtils.isEmpty(walleChannel)) {
                umChannel = walleChannel;
            }

        } catch (Throwable e) {
            e.printStackTrace();
            // After a failed read walleChannel is still null, so the next call tries to read it
            // again.
            reportErr(e);
        }
        return umChannel;
    }


    /**
     * Prefers the external cache directory when it exists and is readable and writable, and
     * otherwise uses internal cache. getACache builds its store on whichever directory this
     * returns.
     */
    public static File getCacheDir(Context context) {
        File cacheDir = null;
        try {
            cacheDir = context.getExternalCacheDir();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        boolean isUseSdCardCache = cacheDir != null && cacheDir.canRead() && cacheDir.canWrite();
        return !isUseSdCardCache ? context.getCacheDir() : cacheDir;
    }


    /**
     * Percent-encodes characters above 255 through toUtf8String, then turns spaces into %20.
     * getPhoneInfo uses it on the SIM operator name so the info line stays plain ASCII text. On an
     * exception the text processed so far is returned.
     */
    private static String dealWithStringSpace(String src) {
        String mString = src;
        try {
            mString = toUtf8String(mString);

            if (mString.contains(" ")) {
                mString = mString.replaceAll(" ", "%20");
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return mString;
    }

    /**
     * Characters 0 to 255 are copied unchanged; any other character becomes its UTF-8 bytes as
     * %XX. Example: U+4E2D has the UTF-8 bytes E4 B8 AD, giving "%E4%B8%AD". Every byte of a
     * multi-byte UTF-8 sequence is at least 0x80, so each hex part always has two digits.
     */
    private static String toUtf8String(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= 0 && c <= 255) {
                sb.append(c);
            } else {
                byte[] b;
                try {
                    // An encoding exception leaves an empty byte array, so that character is
                    // dropped from the output.
                    b = String.valueOf(c).getBytes("utf-8");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    b = new byte[0];
                }
                for (int j = 0; j < b.length; j++) {
                    int k = b[j];
                    // Java bytes are signed, so bytes 0x80 to 0xFF arrive as -128 to -1; adding
                    // 256 brings them back to 128 to 255 before formatting as hex.
                    if (k < 0) k += 256;
                    sb.append("%" + Integer.toHexString(k).toUpperCase());
                }
            }
        }
        return sb.toString();
    }


    /**
     * Reads the screen width from AutoLayoutConifg on first use and raises it to at least 720; the
     * raised value is cached, so a 540-wide screen reports 720 on every call.
     */
    public static int getPicWidth(Context mContext) {

        if (WIDTH <= 0) {
            WIDTH = AutoLayoutConifg.getInstance().getScreenWidth();
        }

        if (WIDTH < 720) {
            WIDTH = 720;
        }

        return WIDTH;
    }

    /**
     * Same as getPicWidth with a floor of 800 on the cached height.
     */
    public static int getPicHeight(Context mContext) {
        if (HEIGHT <= 0) {
            HEIGHT = AutoLayoutConifg.getInstance().getScreenHeight();
        }

        if (HEIGHT < 800) {
            HEIGHT = 800;
        }

        return HEIGHT;
    }

    /**
     * Counts the chapters and marks isMEmpty when there are none and isTooBig when there are more
     * than 20. The reader flow keeps too-big beans in App through setBigComicBean instead of
     * putting them in the intent. Both flags are only ever set to true here, never cleared.
     */
    public static void checkDataTooBig(ComicBean comicBean) {
        if (comicBean != null) {
            int count = 0;
            if (comicBean.comic_chapter != null && !comicBean.comic_chapter.isEmpty()) {
                count = count + comicBean.comic_chapter.size();
            }
            LogUtil.e("count" + count);
            if (count <= 0) {
                comicBean.isMEmpty = true;
            }
            if (count > 20) {
                comicBean.isTooBig = true;
            }
        }

    }


    /**
     * A null result, or one whose toString is empty, gives null, and parse errors are printed and
     * also give null. InitStringFieldAsEmpty makes string fields missing from the JSON "" instead
     * of null.
     */
    public static ResultBean getResultBean(Object result) {
        ResultBean mResultBean = null;
        try {
            if (result == null) {
                return mResultBean;
            }

            if (TextUtils.isEmpty(result.toString())) {
                return mResultBean;
            }

            String resultStr = result.toString();
            {
                mResultBean = JSON.parseObject(resultStr, ResultBean.class, Feature.InitStringFieldAsEmpty);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mResultBean;
    }


    /**
     * Same parsing as getResultBean but into VideoResultBean.
     */
    public static VideoResultBean getVideoResultBean(Object result) {
        VideoResultBean mResultBean = null;
        try {
            if (result == null) {
                return mResultBean;
            }

            if (TextUtils.isEmpty(result.toString())) {
                return mResultBean;
            }

            String resultStr = result.toString();
            {
                mResultBean = JSON.parseObject(resultStr, VideoResultBean.class, Feature.InitStringFieldAsEmpty);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mResultBean;
    }


    /**
     * Delegates to ShortcutUtils; any failure is printed and the shortcut is simply not created.
     */
    public static void createShortCut(Activity mActivity, Bitmap bitmap, String content, String url, boolean isVideo) {
        try {
            ShortcutUtils shortcutUtils = new ShortcutUtils();
            shortcutUtils.createShortcut(mActivity, content, bitmap, url, isVideo);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    /**
     * Returns the stored instance once it exists. Otherwise it uses the application context when
     * none is given, tries the directory chosen by getCacheDir, and falls back to
     * ACache.get(context); if both throw it stays null, so callers check for null.
     */
    public static ACache getACache(Context mContext) {

        if (mACache != null) {
            return mACache;
        }

        if (mContext == null) {
            mContext = App.getInstance().getApplicationContext();
        }

        try {
            mACache = ACache.get(getCacheDir(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mACache == null) {
            try {
                mACache = ACache.get(mContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return mACache;
    }

    /**
     * Created in the app-private "user" file under the files directory, which is not part of the
     * cache and is not removed by cache clearing. A null context on the first call throws inside
     * the try, leaving the field null for that call.
     */
    public static ACache getUserACache(Context mContext) {
        if (mUserACache == null) {
            try {
                mUserACache = ACache.get(mContext.getFileStreamPath("user"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mUserACache;
    }

    /**
     * The write runs as a ThreadPool job so disk I/O stays off the caller's thread. It has no
     * completion callback, so a read made right after this call may not see the new value yet.
     */
    public static void saveObject(final String key, final Object object) {
        ThreadPool.getInstance().submit(new Job<Object>() {
            @Override
            public Object run() {
                ACache asyncHttpCache = getACache(App.getInstance());
                if (asyncHttpCache != null) {
                    asyncHttpCache.put(key, object);
                }
                return null;
            }
        });
    }

    /**
     * Same fire-and-forget write as saveObject, but into the user cache and limited to
     * Serializable values.
     */
    public static void saveUserObject(final String key, final Serializable object) {
        ThreadPool.getInstance().submit(new Job<Object>() {
            @Override
            public Object run() {
                ACache asyncHttpCache = getUserACache(App.getInstance());
                if (asyncHttpCache != null) {
                    asyncHttpCache.put(key, object);
                }
                return null;
            }
        });
    }

    /**
     * Allows to check if a {@link android.text.Editable} is a valid email address.
     */
    public static boolean isValidEmail(CharSequence target) {
        // Null gives false; matches() requires the whole text to fit the pattern, not just a part
        // of it.
        return target != null && EMAIL_PATTERN.matcher(target).matches();
    }


    /**
     * 是否是数字
     */
    public static boolean isNumeric(String str) {
        // Digits only: empty text is rejected before the regex because [0-9]* would also match it.
        // "12" is true; "-1", "1.5" and " 1" are false.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return Pattern.compile("[0-9]*").matcher(str).matches();
    }

    /**
     * Builds a space-separated diagnostic line. The operator name goes through dealWithStringSpace
     * so spaces and wide characters do not break it, and user id, type and openid are added only
     * when a user is logged in. The Release and Manufacturer labels are written without a colon.
     */
    public static String getPhoneInfo() {

        long versionCode = PhoneHelper.getInstance().getVersionCode();
        String version = PhoneHelper.getInstance().getVersion();
        String brand = PhoneHelper.getInstance().getBrand(); // 品牌
        String operatorName = PhoneHelper.getInstance().getSimOperatorName(); // 运营商
        String model = PhoneHelper.getInstance().getModel(); // 型号
        String sdkCode = Build.VERSION.SDK_INT + "";// sdk版本号
        String release = PhoneHelper.getInstance().getRelease(); // 系统版本
        String manufaturer = PhoneHelper.getInstance().getManufacturer();

        operatorName = dealWithStringSpace(operatorName);

        UserBean mUserBean = App.getInstance().getUserBean();

        return "Version:" + version + " VersionCode:" + versionCode + " Brand:" + brand + " SimOperatorName:"
                + operatorName + " Model:" + model + " Release" + release + " Manufacturer" + manufaturer + " SDK:" + sdkCode
                + " Platform:" + "Android" + ((mUserBean != null) ? " userId:" + mUserBean.Uid + " type:" + mUserBean.type + " openId:" + mUserBean.openid : "");

    }


    /**
     * Serialises device and app info, including the device id and channel, to JSON for use as a
     * header value. The literal "okhttp" is returned instead when any character is outside the
     * allowed range, when CJK text is present, or on any exception. OkHttp rejects header values
     * with such characters, so the fallback keeps requests from failing.
     */
    public static String getPhoneInfoHeader() {

        String headerString = "okhttp";
        try {
            long versionCode = PhoneHelper.getInstance().getVersionCode();
            String version = PhoneHelper.getInstance().getVersion();
            String brand = PhoneHelper.getInstance().getBrand(); // 品牌
            String model = PhoneHelper.getInstance().getModel(); // 型号
            String release = PhoneHelper.getInstance().getRelease(); // 系统版本
            String manufaturer = PhoneHelper.getInstance().getManufacturer();

            PhoneInfo phoneInfo = new PhoneInfo();
            phoneInfo.brand = brand;
            phoneInfo.deviceId = getDeviceId();
            phoneInfo.manufacturer = manufaturer;
            phoneInfo.model = model;
            phoneInfo.platform = "Android";
            phoneInfo.release = release;
            phoneInfo.version = version;
            phoneInfo.versionCode = String.valueOf(versionCode);
            phoneInfo.channel = getUmengChannel(App.getInstance());

            headerString = JSON.toJSONString(phoneInfo);

            // Header values may only hold printable ASCII characters and tabs
            boolean isSp = false;
            int mLength = headerString.length();
            for (int i = 0; i < mLength; i++) {
                char mChar = headerString.charAt(i);
                // The test keeps tab and 0x20 to 0x7E; a value with 'é' (0xE9) or a newline sets
                // isSp.
                if (!((mChar > 0x1F || mChar == '\t') && mChar < 0x7F)) {
                    isSp = true;
                    break;
                }
            }

            boolean isContainsChinese = isContainChinese(headerString);

            // Any disallowed character replaces the whole header with the fallback rather than
            // stripping that character.
            if (isSp || isContainsChinese) {
                headerString = "okhttp";
            }

        } catch (Throwable e) {
            e.printStackTrace();
            headerString = "okhttp";
        }

        return headerString;
    }


    /**
     * True when any character lies in U+4E00 to U+9FA5, the main CJK ideograph range; find() stops
     * at the first hit.
     */
    public static boolean isContainChinese(String str) {

        String regex = "[\u4e00-\u9fa5]";
        Pattern p = Pattern.compile(regex);

        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }

    /**
     * True only when PhoneHelper.getNetType returns 1, 3 or 4; every other value gives false.
     */
    public static boolean isPreloaded() {
        boolean isPreloadedNetWork = false;

        int mNetType = PhoneHelper.getInstance().getNetType();

        switch (mNetType) {
            case 1:
                isPreloadedNetWork = true;
                break;
            case 4:
                isPreloadedNetWork = true;
                break;
            case 3:
                isPreloadedNetWork = true;
                break;
            default:
                isPreloadedNetWork = false;
                break;
        }

        return isPreloadedNetWork;
    }


    /**
     * Both ends are included: Math.random() in [0, 1) times (max - min + 1), truncated, plus min.
     * Example: min 100 and max 100000 gives range 99901 and results from 100 to 100000.
     */
    public static int randomWithRange(int min, int max) {
        int range = max - min + 1;
        return (int) (Math.random() * range) + min;
    }


    /**
     * Tints the progress, secondary progress and indeterminate drawables with the same colour.
     * Below API 21 nothing changes, because these tint setters need Lollipop.
     */
    public static void setProgressColor(ProgressBar mProgressBar, int color) {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                ColorStateList mColorStateList = ColorStateList.valueOf(color);
                mProgressBar.setProgressTintList(mColorStateList);
                mProgressBar.setSecondaryProgressTintList(mColorStateList);
                mProgressBar.setIndeterminateTintList(mColorStateList);
            }


        } catch (Throwable e) {
            e.printStackTrace();
        }


    }


    /**
     * Sends e.getCause() to MobclickAgent, not e itself. Without an App instance, or for a null
     * throwable, nothing is sent.
     */
    public static void reportErr(Throwable e) {
        App app = App.getInstance();
        if (app != null && e != null) {
            MobclickAgent.reportError(app, e.getCause());
        }
    }


    /**
     * Probes a directory by choosing a name TestFile<n> that does not exist yet, starting one
     * above a random number from 100 to 100000 and counting up. Example: a random 500 checks
     * TestFile501, then TestFile502 and so on while each one exists. A null directory gives false.
     */
    public static boolean isWritableNormalOrSaf(final File file) {
        if (file == null)
            return false;

        int mRandom = Utils.randomWithRange(100, 100000);

        File mFile;
        do {
            mRandom++;
            String fileName = "TestFile" + mRandom;
            mFile = new File(file, fileName);
        } while (mFile.exists());

        // The file does not exist. Ensure that we can create a file in the
        // directory.
        if (isWritable(mFile))
            return true;

        return false;
    }

    /**
     * Opening in append mode creates the file when it is missing; FileNotFoundException means the
     * location is not writable. canWrite is read before deleting, and a file created only for the
     * probe is deleted afterwards, so the probe leaves nothing behind.
     */
    private static boolean isWritable(final File file) {
        final boolean existedBefore = file.exists();
        try {
            final FileOutputStream os = new FileOutputStream(file, true);
            try {
                os.close();
            } catch (final IOException e) {
                // Ignore.
                LogUtil.e(e);
            }
        } catch (final FileNotFoundException e) {
            LogUtil.e(e);
            return false;
        }
        final boolean ret = file.canWrite();
        if (!existedBefore) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
        return ret;
    }


    // Spreads the list over groupCount groups in stride order; the last group also takes the remainder
    public static List<List> getSubGoodList(List source, int groupCount) {
        // Example: 10 items in 3 groups gives perGroup 3 and remainder 1; the groups are [0,3,6],
        // [1,4,7] and [2,5,8] plus the tail item 9, because start = (2 + 1) * 3 = 9. With size no
        // larger than groupCount the source list itself is returned as the single group.
        List<List> mList = new ArrayList<>();
        if (source.size() <= groupCount) {
            mList.add(source);
        } else {
            int perGroup = source.size() / groupCount;
            int remainder = source.size() % groupCount;
            for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
                List group = new ArrayList<>();
                for (int j = 0; j < perGroup; j++) {
                    group.add(source.get(j * groupCount + groupIndex));
                }
                // The remainder items sit after the strided block, at indexes groupCount *
                // perGroup and up, and they all go to the last group.
                if (groupIndex == groupCount - 1 && remainder > 0) {
                    int start = (groupIndex + 1) * perGroup;
                    group.addAll(source.subList(start, start + remainder));
                }
                mList.add(group);
            }
        }
        return mList;
    }

    /**
     * Entry point for a freshly fetched config. Null is ignored, so the current Constants values
     * stay as they are.
     */
    public static void setAllPath(ConfigBean configBean) {
        if (configBean == null) {
            return;
        }

        setConstants(configBean);
    }


    /**
     * Restores Constants from the ConfigBean stored under "config" in the user cache, so values
     * from the last run are available before a new config arrives. With no stored object nothing
     * changes.
     */
    public static void getAllPath(Context context) {
        ACache userACache = getUserACache(context);
        ConfigBean mConfigBean = null;
        if (userACache != null) {
            mConfigBean = (ConfigBean) userACache.getAsObject("config");
        }
        setConstants(mConfigBean);
    }

    /**
     * Copies every server config field into the static Constants. Plain fields are overwritten
     * even with null or 0. Grouped fields keep their old values when their group object is null:
     * task texts, union vip, horn, image size suffixes, definition suffixes, ad app ids, the two
     * mini programs, game ids and the three redirect entries.
     */
    private static void setConstants(ConfigBean bean) {
        if (bean == null) {
            return;
        }
        Constants.close_one_login = bean.close_one_login;
        Constants.close_umeng_one_login = bean.close_umeng_one_login;
        Constants.close_umeng_one_bind = bean.close_umeng_one_bind;
        Constants.hide_recent_read_book = bean.hide_recent_read_book;
        Constants.video_barrage_interval = bean.video_barrage_interval;
        Constants.community_vote_turn = bean.community_vote_turn;
        Constants.animation_key = bean.animation_key;
        Constants.animation_secret = bean.animation_secret;
        // The flag is true only when open_discuz_api is exactly 1.
        Constants.IS_DISCUZ_API = bean.open_discuz_api == 1;
        Constants.spread_turn = bean.spread_turn;
        Constants.productAppkey = bean.product_appkey;
        Constants.account_threshold = bean.account_threshold;

        Constants.interfaceapi = bean.interfaceapi;

        // Hands the domain map to CanOkHttp so later requests resolve their hosts through it.
        CanOkHttp.setLinesMap(bean.ipdomian);

        Constants.limitlevel = bean.limitlevel;
        Constants.tabindex = bean.tabindex;
        Constants.contactQQ = bean.contactQQ;
        Constants.siteid = bean.siteid;
        Constants.openWechatPay = bean.openWechatPay;
        Constants.openQQPay = bean.openQQPay;
        Constants.openAliPay = bean.openAliPay;
        Constants.openPayPal = bean.openPayPal;
        Constants.app_share_url = bean.app_share_url;
        Constants.ad_link_main = bean.ad_link_main;

        Constants.influence_link = bean.influence_link;
        Constants.wallet_desc = bean.wallet_desc;

        if (bean.task_desc != null) {
            Constants.task_desc_guest = bean.task_desc.guest;
            Constants.task_desc_register = bean.task_desc.register;
        }

        if (bean.union_vip != null) {
            Constants.union_vip_title = bean.union_vip.title;
            Constants.union_vip_icon = bean.union_vip.icon;
            Constants.union_vip_url = bean.union_vip.url;
        }

        Constants.url_rewrite = bean.urlRewrite;

        Constants.front_cover = bean.front_cover;
        Constants.front_cover21 = bean.front_cover21;
        Constants.front_cover43 = bean.front_cover43;
        Constants.gobal_cover = bean.gobal_cover;
        Constants.news_cover = bean.news_cover;
        Constants.task_cover = bean.task_cover;
        Constants.head_cover = bean.head_cover;
        Constants.head_background_cover = bean.head_background_cover;
        Constants.book_cover_comic = bean.book_cover_comic;
        Constants.book_cover = bean.book_cover;
        if (!TextUtils.isEmpty(bean.task_icon)) {
            Constants.TASK_ICON_DOMAIN = bean.task_icon;
        }

        Constants.ossservice = bean.ossservice;
        Constants.sort_cover = bean.sort_cover;
        Constants.ranklist_img = bean.ranklist_img;

        Constants.comic_domain = bean.comic_domain;
        Constants.danmu_appid = bean.danmu_appid;
        Constants.danmu_addr = bean.danmu_addr;
        Constants.ip_addr = bean.ip_addr;
        Constants.rechargeprotocol = bean.rechargeprotocol;
        Constants.gift_cover = bean.gift_cover;
        Constants.wakeup_time = bean.wakeup_time;
        Constants.sysbookcache = bean.sysbookcache;

        Constants.detail_communityturn = bean.detail_communityturn;
        Constants.detail_wordscloudturn = bean.detail_wordscloudturn;
        Constants.detail_oldturn = bean.detail_oldturn;
        Constants.comment_explain = bean.comment_explain;
        Constants.badge_rule = bean.badge_rule;
        Constants.raise_desc = bean.raise_desc;
        if (bean.horn != null) {
            Constants.horn_desc = bean.horn.horn_desc;
            Constants.horn_endpoint = bean.horn.endpoint;
            Constants.horn_port = bean.horn.port;
            Constants.horn_total_turn = bean.horn.total_turn;
        }

        // These suffixes are appended by the replace*Url helpers below, so they must be set before
        // any image URL is built.
        if (bean.image_size_webp != null) {
            Constants.h1x1 = bean.image_size_webp.h1x1;
            Constants.m1x1 = bean.image_size_webp.m1x1;
            Constants.l1x1 = bean.image_size_webp.l1x1;
            Constants.h3x4 = bean.image_size_webp.h3x4;
            Constants.m3x4 = bean.image_size_webp.m3x4;
            Constants.l3x4 = bean.image_size_webp.l3x4;
            Constants.h4x3 = bean.image_size_webp.h4x3;
            Constants.m4x3 = bean.image_size_webp.m4x3;
            Constants.l4x3 = bean.image_size_webp.l4x3;
            Constants.h16x7 = bean.image_size_webp.h16x7;
            Constants.m16x7 = bean.image_size_webp.m16x7;
            Constants.l16x7 = bean.image_size_webp.l16x7;
            Constants.h2x1 = bean.image_size_webp.h2x1;
            Constants.m2x1 = bean.image_size_webp.m2x1;
            Constants.l2x1 = bean.image_size_webp.l2x1;
            Constants.h16x9 = bean.image_size_webp.h16x9;
            Constants.m16x9 = bean.image_size_webp.m16x9;
            Constants.l16x9 = bean.image_size_webp.l16x9;
            Constants.head_webp = bean.image_size_webp.head_webp;
            Constants.default_webp = bean.image_size_webp.default_webp;
            Constants.low_webp = bean.image_size_webp.low_webp;
        }

        if (bean.comic_definition_webp != null) {
            Constants.definition_low = bean.comic_definition_webp.low;
            Constants.definition_middle = bean.comic_definition_webp.middle;
            Constants.definition_high = bean.comic_definition_webp.high;
        }

        Constants.cache_time = bean.cache_time; //缓存时间

        Constants.noticetime = bean.noticetime;
        Constants.exchange_gift_url = bean.exchange_gift_url;
        Constants.API_MKXQ_URL = bean.mkxquser;

        Constants.user_agreement = bean.user_agreement;
        Constants.user_ysxy = bean.ysxy;
        Constants.tq_rule = bean.tq_rule;
        Constants.userrank_rule = bean.userrank_rule;
        Constants.emoji = bean.emoji;
        Constants.cnzz_siteid = bean.cnzz_siteid;
        Constants.cnzz_siteid_search = bean.cnzz_siteid_search;
        Constants.cnzz_siteid_ad = bean.cnzz_siteid_ad;
        Constants.site_domain = bean.site_domain;
        Constants.contactus = bean.contactus;
        Constants.openwindow = bean.openwindow;
        Constants.coinrate = bean.coinrate;
        Constants.opencomments = bean.opencomments;
        Constants.recommend_pagesize = bean.recommend_pagesize;
        Constants.comment_appid = bean.comment_appid;
        Constants.is_send_uid = bean.is_send_uid;
        Constants.simyou_font = bean.simyou_font;
        Constants.readbuy_desc = bean.readbuy_desc;
        Constants.duiba_url = bean.duiba_url;
        Constants.share_act_rule = bean.share_act_rule;
        Constants.share_act_rule_withdraw = bean.share_act_rule_withdraw;
        Constants.withdraw_faq = bean.withdraw_faq;
        Constants.mall_url = bean.mall_url;

        // Only non-null groups overwrite; the saved app ids further down are written from whatever
        // Constants holds after this step.
        if (bean.adv_appid != null) {
            Constants.APPID_GDT = bean.adv_appid.gdt_adv_appid;
            Constants.APPID_TT = bean.adv_appid.tt_adv_appid;
            Constants.APPID_KS = bean.adv_appid.ks_adv_appid;
        }
        if (bean.miniProgram != null) {
            Constants.miniProgramUserName = bean.miniProgram.userName;
            Constants.miniProgramIndexPath = bean.miniProgram.indexPath;
            Constants.miniProgramDetailPath = bean.miniProgram.detailPath;
            Constants.miniProgramReadPath = bean.miniProgram.readPath;
            Constants.miniProgramBookListPath = bean.miniProgram.bookListPath;
        }
        if (bean.qq_miniProgram != null) {
            Constants.miniQQProgramUserName = bean.qq_miniProgram.userName;
            Constants.miniQQProgramIndexPath = bean.qq_miniProgram.indexPath;
            Constants.miniQQProgramDetailPath = bean.qq_miniProgram.detailPath;
            Constants.miniQQProgramReadPath = bean.qq_miniProgram.readPath;
            Constants.miniQQProgramBookListPath = bean.qq_miniProgram.bookListPath;
        }

        if (bean.tt_adv_game != null) {
            Constants.gameAppId = bean.tt_adv_game.gameAppId;
            Constants.gameAppHost = bean.tt_adv_game.gameAppHost;
            Constants.gameRewardVideoId = bean.tt_adv_game.gameRewardVideoId;
            Constants.gameFullVideoId = bean.tt_adv_game.gameFullVideoId;
            Constants.gameInterId = bean.tt_adv_game.gameInterId;
            Constants.gameBannerId = bean.tt_adv_game.gameBanner2Id;
        }

        if (bean.duiba_directurl != null) {
            Constants.payBuyTagStr = bean.duiba_directurl.title;
            Constants.payBuyTagBtnStr = bean.duiba_directurl.button;
            Constants.payBuyTagBtnLink = bean.duiba_directurl.url;
        }
        if (bean.duiba_directurl_coin != null) {
            Constants.payBuyTagCoinStr = bean.duiba_directurl_coin.title;
            Constants.payBuyTagCoinBtnStr = bean.duiba_directurl_coin.button;
            Constants.payBuyTagCoinBtnLink = bean.duiba_directurl_coin.url;
        }
        if (bean.duiba_directurl_ciyuan != null) {
            Constants.payBuyTagCiyuanStr = bean.duiba_directurl_ciyuan.title;
            Constants.payBuyTagCiyuanBtnStr = bean.duiba_directurl_ciyuan.button;
            Constants.payBuyTagCiyuanBtnLink = bean.duiba_directurl_ciyuan.url;
        }

        // Reads the first comic_sort_new_sex entry's data as JSON mapping a key to a label. An
        // empty list throws inside the try and leaves both types unchanged.
        try {
            if (bean.comic_sort_new_sex != null) {
                JSONObject jsonObj = JSON.parseObject(bean.comic_sort_new_sex.get(0).data);
                if (jsonObj != null) {
                    Set<String> set = jsonObj.keySet();
                    if (set.size() >= 2) {
                        for (String key : set) {
                            String value = jsonObj.getString(key);
                            // With two or more keys, a key whose label contains 男 becomes the boy
                            // type and every other key overwrites the girl type, so with more than
                            // two keys the result depends on key order. Example:
                            // {"1":"男生","2":"女生"} gives boy 1 and girl 2.
                            if (!TextUtils.isEmpty(value) && value.contains("男")) {
                                Constants.RECOMMEND_BOY_TYPE = key;
                            } else {
                                Constants.RECOMMEND_GRIL_TYPE = key;
                            }
                        }
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        try {
            // 保存现有的广告APPid，头条，广点通
            if (!TextUtils.isEmpty(Constants.APPID_TT)) {
                // Each ad app id is stored in preferences only when it is non-empty, so an empty
                // config value never overwrites an id saved earlier.
                PreferenceUtil.putString("APPID_TT_KEY", Constants.APPID_TT, App.getInstance().getApplicationContext());
            }
            if (!TextUtils.isEmpty(Constants.APPID_GDT)) {
                PreferenceUtil.putString("APPID_GDT_KEY", Constants.APPID_GDT, App.getInstance().getApplicationContext());
            }
            if (!TextUtils.isEmpty(Constants.APPID_KS)) {
                PreferenceUtil.putString("APPID_KS_KEY", Constants.APPID_KS, App.getInstance().getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取配置缓存过期时间，毫秒
    public static long getConfigCacheTime() {
        // Constants.cache_time is in seconds. Example: 0 gives the 1800 s default, that is
        // 1,800,000 ms; 600000 s is over the 172800 s cap and gives 172,800,000 ms.
        long cacheTime = Constants.cache_time;
        if (cacheTime <= 0) {
            cacheTime = 30 * 60; //默认30分钟
        } //缓存时间大于2天，设置为2天,防止出错 时间单位秒
        if (cacheTime > 60 * 60 * 24 * 2) {
            cacheTime = 60 * 60 * 24 * 2;
        } //返回毫秒
        return cacheTime * 1000;
    }

    /**
     * 根据ID拼接出相应定位的URL，比如
     * 输入430051
     * 输出000/430/051
     * 输入10
     * 输出000/000/010
     */
    public static String getUrlById(String ID) {
        // Left-pads the id to nine digits, then splits it into three-digit groups from the right.
        // Ids longer than nine digits keep the extra leading digits in the first segment:
        // "1234567890" gives "1/234/567/890". The text is not checked for digits.
        if (TextUtils.isEmpty(ID)) {
            ID = "0";
        }
        while (ID.length() < 9) {
            ID = "0" + ID;
        }
        String url = "";
        // Each pass moves the last three characters to the front of url behind a slash, until
        // three or fewer are left.
        while (ID.length() > 3) {
            url = "/" + ID.substring(ID.length() - 3) + url;
            ID = ID.substring(0, ID.length() - 3);
        }
        url = ID + url;

        return url;
    }

    /**
     * 专门处理 顶部背景图 片的问题
     *
     * @param id
     * @return
     */
    public static String replaceCoverUrl(String id) {
        // Fills {0} in the head background template with the id path from getUrlById and appends
        // the default image suffix. When the template or the id is empty, the template is returned
        // unchanged, which may be null.
        String coverUrl = Constants.head_background_cover;
        if (!TextUtils.isEmpty(coverUrl) && !TextUtils.isEmpty(id)) {
            coverUrl = coverUrl.replace("{0}", getUrlById(id)) + Constants.default_webp;
        }
        return coverUrl;
    }

    /**
     * 处理评论头像
     *
     * @param uid
     * @return
     */
    public static String replaceHeaderUrl(String uid) {
        // Same pattern on head_cover with the head suffix; replaceMyHeaderUrl and
        // replaceBigHeaderUrl differ only in the suffix they append.
        String headCoverUrl = Constants.head_cover;
        if (!TextUtils.isEmpty(headCoverUrl) && !TextUtils.isEmpty(uid)) {
            headCoverUrl = headCoverUrl.replace("{0}", getUrlById(uid)) + Constants.head_webp;
        }
        return headCoverUrl;
    }

    /**
     * 处理我用的头像
     *
     * @param uid
     * @return
     */
    public static String replaceMyHeaderUrl(String uid) {
        // Head template with the l1x1 suffix.
        String headCoverUrl = Constants.head_cover;
        if (!TextUtils.isEmpty(headCoverUrl) && !TextUtils.isEmpty(uid)) {
            headCoverUrl = headCoverUrl.replace("{0}", getUrlById(uid)) + Constants.l1x1;
        }
        return headCoverUrl;
    }

    /**
     * 处理头像的问题 这个是大头像
     *
     * @param uid
     * @return
     */
    public static String replaceBigHeaderUrl(String uid) {
        // Head template with the default suffix, with no size.
        String headCoverUrl = Constants.head_cover;
        if (!TextUtils.isEmpty(headCoverUrl) && !TextUtils.isEmpty(uid)) {
            headCoverUrl = headCoverUrl.replace("{0}", getUrlById(uid)) + Constants.default_webp;
        }
        return headCoverUrl;
    }

    /**
     * 处理 漫画书籍封面图片链接
     *
     * @param cid
     * @return 3:4
     */
    public static String replaceFrontUrl_3_4(String cid) {
        // Unlike the head helpers, cid is put in as it is, without getUrlById. The m3x4 suffix is
        // appended; an empty template or cid returns the template unchanged.
        String frontUrl = Constants.front_cover;
        if (!TextUtils.isEmpty(frontUrl) && !TextUtils.isEmpty(cid)) {
            frontUrl = frontUrl.replace("{0}", cid) + Constants.m3x4;

        }

        return frontUrl;
    }

    /**
     * 处理 漫画书籍封面图片链接
     *
     * @param cid
     * @return 1:1
     */
    public static String replaceFrontUrl_1_1(String cid) {
        // Same 3:4 template as replaceFrontUrl_3_4 but with the m1x1 suffix.
        String frontUrl = Constants.front_cover;
        if (!TextUtils.isEmpty(frontUrl) && !TextUtils.isEmpty(cid)) {
            frontUrl = frontUrl.replace("{0}", cid) + Constants.m1x1;

        }

        return frontUrl;
    }

    /**
     * 处理 漫画书籍封面图片链接
     *
     * @param cid
     * @return 2:1
     */
    public static String replaceFrontUrl_2_1(String cid) {
        // Uses the separate 2:1 template front_cover21 with the m2x1 suffix.
        String frontUrl = Constants.front_cover21;
        if (!TextUtils.isEmpty(frontUrl) && !TextUtils.isEmpty(cid)) {
            frontUrl = frontUrl.replace("{0}", cid) + Constants.m2x1;
        }

        return frontUrl;
    }

    /**
     * 处理 漫画书籍封面图片链接
     *
     * @param cid
     * @return
     */
    public static String replaceFrontUrl_4_3(String cid) {
        // Uses the 4:3 template front_cover43 with the m4x3 suffix.
        String frontUrl = Constants.front_cover43;
        if (!TextUtils.isEmpty(frontUrl) && !TextUtils.isEmpty(cid)) {
            frontUrl = frontUrl.replace("{0}", cid) + Constants.m4x3;
        }

        return frontUrl;
    }

    /**
     * 主要是运用在banner当中
     *
     * @param cid
     * @return
     */
    public static String replaceFrontUrlNoRatio_2_1(String cid) {
        // Same 2:1 template as replaceFrontUrl_2_1 but with the default suffix, so no fixed size
        // is requested.
        String frontUrl = Constants.front_cover21;
        if (!TextUtils.isEmpty(frontUrl) && !TextUtils.isEmpty(cid)) {
            frontUrl = frontUrl.replace("{0}", cid) + Constants.default_webp;
        }

        return frontUrl;
    }

    /**
     * 处理 分类图片链接
     *
     * @param cid
     * @return
     */
    public static String replaceSortUrl(String cid) {
        // Sort template with the m1x1 suffix.
        String sortUrl = Constants.sort_cover;
        if (!TextUtils.isEmpty(sortUrl) && !TextUtils.isEmpty(cid)) {
            sortUrl = sortUrl.replace("{0}", cid) + Constants.m1x1;
        }
        return sortUrl;
    }

    /**
     * 处理 排行榜图片链接
     *
     * @param cid
     * @return
     */
    public static String replaceRankImgUrl(String cid) {
        // Rank template with the l1x1 suffix.
        String rankImgUrl = Constants.ranklist_img;
        if (!TextUtils.isEmpty(rankImgUrl) && !TextUtils.isEmpty(cid)) {
            rankImgUrl = rankImgUrl.replace("{0}", cid) + Constants.l1x1;
        }
        return rankImgUrl;
    }

    /**
     * 处理 运维任务
     *
     * @param str
     * @return
     */
    public static String replaceTaskUrl(String str) {
        // Task template with the l1x1 suffix; str is inserted as given.
        String taskCoverUrl = Constants.task_cover;
        if (!TextUtils.isEmpty(taskCoverUrl) && !TextUtils.isEmpty(str)) {
            taskCoverUrl = taskCoverUrl.replace("{0}", str) + Constants.l1x1;
        }
        return taskCoverUrl;
    }

    /**
     * 处理图片链接
     *
     * @param id
     * @return
     */
    public static String replaceGifUrl(String id) {
        // Gift template with the m1x1 suffix.
        String svga = Constants.gift_cover;
        if (!TextUtils.isEmpty(svga) && !TextUtils.isEmpty(id)) {
            svga = svga.replace("{0}", id) + Constants.m1x1;
        }
        return svga;
    }

    /**
     * Book template with the h2x1 suffix; an empty template or id returns the template unchanged.
     */
    public static String replaceBookUrl(String id) {
        String bookUrl = Constants.book_cover;
        if (!TextUtils.isEmpty(bookUrl) && !TextUtils.isEmpty(id)) {
            bookUrl = bookUrl.replace("{0}", id) + Constants.h2x1;
        }
        return bookUrl;
    }

    /**
     * Book template with the m1x1 suffix.
     */
    public static String replaceBookUrl_1_1(String id) {
        String bookUrl = Constants.book_cover;
        if (!TextUtils.isEmpty(bookUrl) && !TextUtils.isEmpty(id)) {
            bookUrl = bookUrl.replace("{0}", id) + Constants.m1x1;
        }
        return bookUrl;
    }

    //不需要比例的封面
    public static String getBookImageUrlNoRatio(MainRecommendComicBean data) {
        // An activity image (actImgUrl) wins and is built as book_cover_comic + path + default
        // suffix; otherwise the 3:4 cover is used. The chosen url is also written into
        // data.element_image, so the bean keeps the result.
        if (!TextUtils.isEmpty(data.actImgUrl)) {
            data.element_image = Constants.book_cover_comic + data.actImgUrl + Constants.default_webp;
            return data.element_image;
        }
        data.element_image = replaceFrontUrl_3_4(data.comicId);//3:4
        return data.element_image;
    }

    //不需要比例的用2:1
    public static String getBookImageUrlNoRatio_2_1(MainRecommendComicBean data) {
        // Same activity-image override, with the 2:1 cover as the fallback instead of 3:4.
        if (!TextUtils.isEmpty(data.actImgUrl)) {
            data.element_image = Constants.book_cover_comic + data.actImgUrl + Constants.default_webp;
            return data.element_image;
        }
        data.element_image = replaceFrontUrl_2_1(data.comicId);//2:1
        return data.element_image;
    }

    //统一返回情况
    public static String getBookImageUrl(MainRecommendComicBean data) {
        // Same activity-image override. Otherwise a horizonratio above 1 picks the 2:1 cover and
        // anything else 3:4. getAspectRatio returns 2 when no ratio is given, so such beans get
        // 2:1.
        if (!TextUtils.isEmpty(data.actImgUrl)) {
            data.element_image = Constants.book_cover_comic + data.actImgUrl + Constants.default_webp;
            return data.element_image;
        }

        float ratio = getAspectRatio(data);
        if (ratio > 1) {
            data.element_image = replaceFrontUrl_2_1(data.comicId);//2:1
        } else {
            data.element_image = replaceFrontUrl_3_4(data.comicId);//3:4
        }
        return data.element_image;
    }

    //统一返回情况
    public static String getBookImageUrl_2_1(MainRecommendComicBean data) {
        // Same choice as getBookImageUrl: 2:1 above ratio 1, otherwise 3:4.
        if (!TextUtils.isEmpty(data.actImgUrl)) {
            data.element_image = Constants.book_cover_comic + data.actImgUrl + Constants.default_webp;
            return data.element_image;
        }

        float ratio = getAspectRatio(data);
        if (ratio > 1) {
            data.element_image = replaceFrontUrl_2_1(data.comicId);//2:1
        } else {
            data.element_image = replaceFrontUrl_3_4(data.comicId);//3:4
        }
        return data.element_image;
    }

    //横竖屏默认图对应的封面
    public static String getBookVideoImageUrl(MainRecommendComicBean data) {
        // Same activity-image override. Then it picks from anim_cover_image: cover_2_1 when the
        // ratio is above 1, cover_3_4 otherwise.
        if (!TextUtils.isEmpty(data.actImgUrl)) {
            data.element_image = Constants.book_cover_comic + data.actImgUrl + Constants.default_webp;
            return data.element_image;
        }

        float ratio = getAspectRatio(data);
        if(data.anim_cover_image != null && !data.anim_cover_image.isEmpty()){
            if(ratio > 1){
                if(data.anim_cover_image.containsKey("cover_2_1")){
                    data.element_image = data.anim_cover_image.get("cover_2_1");
                }
            }else {
                if(data.anim_cover_image.containsKey("cover_3_4")){
                    data.element_image = data.anim_cover_image.get("cover_3_4");
                }
            }
            // If element_image is still empty, the first non-empty value in the map is used; the
            // order follows the map's own iteration. A value already in element_image before the
            // call stays when the chosen key is missing.
            if(TextUtils.isEmpty(data.element_image)){
                for (String url: data.anim_cover_image.values()) {
                    if(!TextUtils.isEmpty(url)){
                        data.element_image = url;
                        break;
                    }
                }
            }
            return data.element_image;
        }
        // Without anim_cover_image, element_image is returned as it already was; no template url
        // is built here.
        return data.element_image;
    }

    /**
     * 获取头像名称
     *
     * @return
     */
    public static String getHeaderName(String uid) {
        // Storage key for a user's head image: a fixed prefix plus the id path, so uid "10" gives
        // .../head/000/000/010.
        return "file/kanmanhua_images/head/" + getUrlById(uid);
    }

    /**
     * Headers for image requests; empty values are left out rather than sent as empty headers.
     */
    public static Map<String, String> dealWithImageRequestReferer(String referer, String ua) {
        Map<String, String> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(referer)) {
            map.put("Referer", referer);
        }
        if (!TextUtils.isEmpty(ua)) {
            map.put("User-Agent", ua);
        }
        return map;
    }

    //处理像$$这样的问题
    public static String dealWithReplaceUrl(int index, String name) {
        // Builds a page image name from a template: $$ is checked first, then {i}, and otherwise
        // the index and ".jpg" are appended. Example: (3, "p$$.jpg") gives "p3.jpg", (3, "img/")
        // gives "img/3.jpg", and an empty name gives "3.jpg".
        if (!TextUtils.isEmpty(name) && name.contains("$$")) {
            return name.replace("$$", String.valueOf(index));
        } else if (!TextUtils.isEmpty(name) && name.contains("{i}")) {
            return name.replace("{i}", String.valueOf(index));
        } else {
            return name + index + ".jpg";
        }
    }


    /**
     * Loads a comment image at most 130 by 90 dp into the small cache and, once decoded, sizes the
     * view to match. Errors are printed and leave the view as it was.
     */
    public static void setCommentImageUpdate(final SimpleDraweeView image, String model_imagepath) {


        try {


            int dp130 = PhoneHelper.getInstance().dp2Px(130);
            int dp80 = PhoneHelper.getInstance().dp2Px(80);
            int dp90 = PhoneHelper.getInstance().dp2Px(90);
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(model_imagepath))
                    .setLocalThumbnailPreviewsEnabled(true)
                    .setProgressiveRenderingEnabled(true)
                    .setCacheChoice(ImageRequest.CacheChoice.SMALL)
                    .setResizeOptions(new ResizeOptions(dp130, dp90))
                    .build();
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            builder.setAutoPlayAnimations(true);
            builder.setImageRequest(request);
            builder.setOldController(image.getController());
            builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                    super.onFinalImageSet(id, imageInfo, anim);
                    if (imageInfo == null) {
                        return;
                    }
                    LogUtil.e("Canyinghao", "update  " + imageInfo.getWidth() + "  " + imageInfo.getHeight());
                    ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
                    layoutParams.height = dp90;
                    // Height is always 90 dp; width is 130 dp for landscape images and 80 dp
                    // otherwise, so a square image counts as portrait.
                    layoutParams.width = imageInfo.getWidth() > imageInfo.getHeight() ? dp130 : dp80;
                    image.setLayoutParams(layoutParams);
                }

                @Override
                public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

                }
            });
            image.setController(builder.build());

        } catch (Throwable e) {
            e.printStackTrace();
        }


    }

    /**
     * Reply images are loaded at most 64 dp square, and the view is fixed at 64 by 64 dp whatever
     * the image's shape.
     */
    public static void setCommentReplyImageUpdate(final SimpleDraweeView image, String model_imagepath) {


        try {


            int dp64 = PhoneHelper.getInstance().dp2Px(64);
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(model_imagepath))
                    .setLocalThumbnailPreviewsEnabled(true)
                    .setProgressiveRenderingEnabled(true)
                    .setCacheChoice(ImageRequest.CacheChoice.SMALL)
                    .setResizeOptions(new ResizeOptions(dp64, dp64))
                    .build();
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            builder.setAutoPlayAnimations(true);
            builder.setImageRequest(request);
            builder.setOldController(image.getController());
            builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                    super.onFinalImageSet(id, imageInfo, anim);
                    if (imageInfo == null) {
                        return;
                    }
                    LogUtil.e("Canyinghao", "update  " + imageInfo.getWidth() + "  " + imageInfo.getHeight());
                    ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
                    layoutParams.height = layoutParams.width = dp64;
                    image.setLayoutParams(layoutParams);
                }

                @Override
                public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

                }
            });
            image.setController(builder.build());

        } catch (Throwable e) {
            e.printStackTrace();
        }


    }

    /**
     * Creates DCIM/<PATH_PIC_NAME> when needed and returns it with a trailing separator. Without
     * external storage it returns "".
     */
    public static String getDCIMPath() {
        String path = "";
        if (FileHelper.getInstance().isExistExternalStore()) {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), Constants.PATH_PIC_NAME);
            file.mkdirs();
            path = file.getAbsolutePath() + File.separator;
        }
        LogUtil.e(path);
        return path;
    }


    /**
     * 保存马克图片返回的uuid
     */
    private static void saveMkUuid(Object obj, String local) {
        // Stores data.uuid from the JSON response under mk_data_uuid only when it is non-empty and
        // local is empty, so an existing local value is kept. Bad JSON is printed and ignored.
        if (obj != null) {
            try {
                JSONObject jsonObject = JSON.parseObject(obj.toString());
                if (jsonObject != null) {
                    if (jsonObject.containsKey("data")) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        if (dataObject.containsKey("uuid")) {
                            String uuid = dataObject.getString("uuid");
                            if (!TextUtils.isEmpty(uuid) && TextUtils.isEmpty(local)) {
                                PreferenceUtil.putString("mk_data_uuid", uuid, App.getInstance());
                            }
                        }
                    }
                }

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the first run of digits: "vol 12 ch 3" gives "12". Text with no digits gives "0".
     */
    public static String getNumbers(String content) {
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            return matcher.group(0);
        }
        return "0";
    }


    /**
     * Null, empty text, or parse errors give null; missing string fields become "".
     */
    public static ResultCollectionBean getResultCollectionBean(Object object) {
        ResultCollectionBean bean = null;
        try {
            if (object != null && !TextUtils.isEmpty(object.toString())) {
                bean = JSON.parseObject(object.toString(), ResultCollectionBean.class, Feature.InitStringFieldAsEmpty);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }


    /**
     * Reads a boolean "status" field; a missing field, null obj or bad JSON all give false.
     */
    public static boolean getHttpStatus(Object obj) {
        boolean status = false;
        try {
            JSONObject jsonObject = JSON.parseObject(obj.toString());
            if (jsonObject.containsKey("status")) {
                status = jsonObject.getBoolean("status");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return status;
    }


    /**
     * 按收藏时间排序，删除该类型中第100条之后的收藏记录
     */
    public static void deleteLimit100(int type) {
        // The collections of this type are listed in collection_time order; every item from index
        // 100 onward is deleted one by one. A list of 100 or fewer is left alone.
        List list = DBHelper.getInstance(false, CollectionBean.class)
                .is(false, CollectionBean_Table.type.eq(Integer.valueOf(type)))
                .orderBy(CollectionBean_Table.collection_time, false).list();
        if (list != null && list.size() > 100) {
            for (int i = 100; i < list.size(); i++) {
                DBHelper.deleteItem((CollectionBean) list.get(i));
            }
        }
    }


    /**
     * Starts at JPEG quality 100 and lowers it by 10 while the output is over maxSize KB, then
     * writes the bytes to path. Sizes are compared in whole KB, so 1023 bytes counts as 0.
     * Example: 300 KB at quality 100 with maxSize 200 tries again at 90, 80 and so on until it
     * fits.
     */
    public static void compressAndGenImage(Bitmap bitmap, String path, int maxSize) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        //循环判断压缩后图片是否大于maxSize kb,大于继续压缩
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        LogUtil.e("compressAndGenImage=", outputStream.toByteArray().length / 1024 + "kb");
        while (outputStream.toByteArray().length / 1024 > maxSize) {
            //清空outputStream
            outputStream.reset();
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, outputStream);//这里压缩options%，把压缩后的数据存放到outputStream中
            LogUtil.e("compressAndGenImage=", outputStream.toByteArray().length / 1024 + "kb");
        }
        FileOutputStream fos = new FileOutputStream(path);
        fos.write(outputStream.toByteArray());
        fos.flush();
        fos.close();
    }

    /**
     * Opens path in another app, using the MIME type from DownFileUtils and a Uri from
     * PhoneHelper.getFileUri. The grant flags let the receiving app read and write a content Uri.
     * Errors, including no app able to open the file, are printed and ignored.
     */
    public static void openFile(Context mContext, String path) {
        try {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            File file = new File(path);
            String type = DownFileUtils.getMimeType(mContext, path);
            intent.setDataAndType(PhoneHelper.getInstance().getFileUri(file), type);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION); // 设置临时访问的权限
            startActivity(null, mContext, intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }


    /**
     * Measures with UNSPECIFIED specs and lays the view out at its natural size, so it can be
     * drawn even when it is not attached. The drawing cache, when present, is returned as is and
     * belongs to the view. Otherwise the view is drawn into a new RGB_565 bitmap, which has no
     * alpha channel.
     */
    public static Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap drawingCache = view.getDrawingCache();
        if (drawingCache != null) {
            return drawingCache;
        }
        //没有绘制缓存时手动绘制到新的Bitmap
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }


    /**
     * peekDecorView does not create a decor view when none exists yet; without a window token
     * there is nothing to hide, so the call is skipped.
     */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            View view = activity.getWindow().peekDecorView();
            if (view != null && view.getWindowToken() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the view's own window token; any exception, such as a null view, is printed.
     */
    public static void hideSoftInput(View view) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Focus is requested first, because the input method only shows for a focused view.
     */
    public static void showSoftInput(View view) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                view.requestFocus();
                inputMethodManager.showSoftInput(view, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * toggleSoftInput flips the current state, so when the keyboard is already showing this call
     * can hide it.
     */
    public static void showSoftInput(Context context) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads the image at most maxWidth square and estimates a zoom that crops away uniform borders
     * on the left and right, by sampling the middle row. The listener gets the smaller of the two
     * side ratios. It gets 1 when no border is found, when the bitmap is null, or on any error.
     */
    public static void getViewPagerPicScale(final String path, int maxWidth, final OnViewPagerAutoScaleListener listener) {

        getImageBitmap(path, maxWidth, maxWidth, new OnImageBitmapCallBack() {
            @Override
            public void bitmap(Bitmap bitmap) {

                try {
                    if (bitmap != null) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        //水平方向

                        float scaleStart = 1;
                        float scaleEnd = 1;
                        // Reference colours are the leftmost and rightmost pixels of the middle
                        // row.
                        int pixel = bitmap.getPixel(0, height / 2);
                        int pixelRight = bitmap.getPixel(width - 1, height / 2);

                        // Steps right 4 px at a time until a pixel differs from the edge colour.
                        // The border is then taken to end one step earlier. Example: width 400,
                        // first difference at h=5 (x=24) gives i1=16, margin 20, and scale
                        // 400/(400-40) ≈ 1.11. If the whole row matches, scaleStart stays 1.
                        for (int h = 0; h < width / 4; h++) {
                            if (h * 4 + 4 < width) {
                                if (pixel == bitmap.getPixel(h * 4 + 4, height / 2)) {

                                } else {
                                    int i = h > 0 ? h - 1 : h;
                                    int i1 = i * 4;
                                    scaleStart = width;
                                    scaleStart /= (width - (2 * (4 + i1)));
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        // Mirror scan from the right edge, starting at x=width-4. scaleEnd holds
                        // the right-side ratio.
                        for (int h = 0; h < width / 4; h++) {
                            if (width - 4 - h * 4 >= 0) {
                                if (pixelRight == bitmap.getPixel(width - 4 - h * 4, height / 2)) {
                                } else {
                                    int i = h > 0 ? h - 1 : h;
                                    int i1 = i * 4;

                                    scaleEnd = width;
                                    scaleEnd /= (width - (2 * (4 + i1)));
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        // A ratio of 0 or less is replaced by 1 before taking the smaller side,
                        // and the outer test applies the same guard again to the result.
                        if (listener != null) {
                            listener.onScale(Math.min(scaleEnd <= 0 ? 1 : scaleEnd, scaleStart <= 0 ? 1 : scaleStart) <= 0 ? 1 : Math.min(scaleEnd <= 0 ? 1 : scaleEnd, scaleStart <= 0 ? 1 : scaleStart));
                        }
                    } else {
                        if (listener != null) listener.onScale(1);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    if (listener != null) listener.onScale(1);
                }


            }
        });


    }



    /**
     * Same left and right estimate as getViewPagerPicScale. A result of 1 or less is reported at
     * once. Only when both sides show a border, so that both ratios are above 1, does it also scan
     * the middle column from the top and the bottom. The final value is the smallest of the
     * horizontal result and the two vertical ratios.
     */
    public static void getViewPagerPicScaleView(final String path, int maxWidth, final OnViewPagerAutoScaleListener listener) {

        getImageBitmap(path, maxWidth, maxWidth, new OnImageBitmapCallBack() {
            @Override
            public void bitmap(Bitmap bitmap) {

                try {
                    if (bitmap != null) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        //水平方向

                        float scaleStart = 1;
                        float scaleEnd = 1;
                        float scaleNew = 1;
                        int pixel = bitmap.getPixel(0, height / 2);
                        int pixelRight = bitmap.getPixel(width - 1, height / 2);

                        for (int h = 0; h < width / 4; h++) {
                            if (h * 4 + 4 < width) {
                                if (pixel == bitmap.getPixel(h * 4 + 4, height / 2)) {

                                } else {
                                    int i = h > 0 ? h - 1 : h;
                                    int i1 = i * 4;
                                    scaleStart = width;
                                    scaleStart /= (width - (2 * (4 + i1)));
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        for (int h = 0; h < width / 4; h++) {
                            if (width - 4 - h * 4 >= 0) {
                                if (pixelRight == bitmap.getPixel(width - 4 - h * 4, height / 2)) {
                                } else {
                                    int i = h > 0 ? h - 1 : h;
                                    int i1 = i * 4;

                                    scaleEnd = width;
                                    scaleEnd /= (width - (2 * (4 + i1)));
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        scaleNew = Math.min(scaleEnd <= 0 ? 1 : scaleEnd, scaleStart <= 0 ? 1 : scaleStart);
                        // A side without a border keeps ratio 1, so reaching the vertical scan
                        // means both sides found a border.
                        if (scaleNew <= 1) {
                            if (listener != null) {
                                listener.onScale(scaleNew);
                            }
                            return;
                        }
                        //垂直方向
                        scaleStart = 1;
                        scaleEnd = 1;
                        // Vertical reference colours: the top and bottom pixels of the middle
                        // column.
                        int pixel_h = bitmap.getPixel(width / 2, 0);
                        int pixel_h_bottom = bitmap.getPixel(width / 2, height - 1);
                        // Same 4 px scan down the middle column from the top, and below from the
                        // bottom, against the top and bottom edge colours. scaleStart and scaleEnd are
                        // reused for the top and bottom ratios.
                        for (int h = 0; h < height / 4; h++) {
                            if (height - 4 - h * 4 >= 0) {
                                if (pixel_h == bitmap.getPixel(width / 2, h * 4 + 4)) {

                                } else {
                                    int i = h > 0 ? h - 1 : h;
                                    int i1 = i * 4;
                                    scaleStart = height;
                                    scaleStart /= (height - (2 * (4 + i1)));
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        for (int h = 0; h < height / 4; h++) {
                            if (height - 4 - h * 4 >= 0) {
                                if (pixel_h_bottom == bitmap.getPixel(width / 2, height - 4 - h * 4)) {
                                } else {
                                    int i = h > 0 ? h - 1 : h;
                                    int i1 = i * 4;

                                    scaleEnd = height;
                                    scaleEnd /= (height - (2 * (4 + i1)));
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        // A ratio of 0 or less counts as 1, and the smallest value wins, so the
                        // zoom never crops more than the thinnest border allows.
                        if (listener != null) {
                            listener.onScale(Math.min(scaleNew, Math.min(scaleEnd <= 0 ? 1 : scaleEnd, scaleStart <= 0 ? 1 : scaleStart)) <= 0 ? 1 : Math.min(scaleNew, Math.min(scaleEnd <= 0 ? 1 : scaleEnd, scaleStart <= 0 ? 1 : scaleStart)));
                        }
                    } else {
                        if (listener != null) listener.onScale(1);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    if (listener != null) listener.onScale(1);
                }


            }
        });


    }

    /**
     * 添加公共参数
     */
    public static String addUrlParams(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String version = PhoneHelper.getInstance().getVersion();
        String channel = getUmengChannel(App.getInstance().getApplicationContext());
        String params = "product=" + Constants.IDENTIFY_ANDROID + "&channel=" + channel + "&version=" + version;
        if (url.endsWith("?") || url.endsWith("&")) {
            url += params;
        } else if (url.contains("?")) {
            url += ("&" + params);
        } else {
            url += ("?" + params);
        }
        LogUtil.e(url);
        return url;
    }


    /**
     * 根据数值返回带汉字的数字显示，如20.0万，800万
     */
    public static String getStringByLongNumber(long number) {
        // Negative values become 0. Below 100,000 the number is printed plainly. Below 1,000,000
        // it shows one decimal in ten-thousands (123456 gives "12.3" plus the unit). Below 10^8 it
        // shows whole ten-thousands (8,000,000 gives "800" plus the unit). Below 10^10 it shows
        // one decimal in hundred-millions, and above that whole hundred-millions.
        String num = "";

        if (number < 0) {
            number = 0;
        }
        double value = (double) number;

        if (value < Math.pow(10, 5)) {
            num = number + "";

        } else if (value < Math.pow(10, 6)) {
            // Locale.CHINA fixes '.' as the decimal mark whatever the device locale is.
            num = String.format(Locale.CHINA, "%.1f", ((float) number / (float) Math.pow(10, 4))) + App.getInstance().getString(R.string.ten_thousand);

        } else if (value < Math.pow(10, 8)) {
            // The value is truncated, not rounded: 8,999,999 shows 899 plus the unit.
            value = value / Math.pow(10, 4);
            number = (int) value;
            num = number + App.getInstance().getString(R.string.ten_thousand);
        } else if (value < Math.pow(10, 10)) {
            num = String.format(Locale.CHINA, "%.1f", ((float) number / (float) Math.pow(10, 8))) + App.getInstance().getString(R.string.billions);

        } else {
            value = value / Math.pow(10, 8);
            number = (int) value;
            num = number + App.getInstance().getString(R.string.billions);
        }

        return num;
    }

    /**
     * Decimal strings under 100,000 are returned unchanged; larger ones go through the long
     * version using the truncated value. Integer strings are parsed as a long. Text that does not
     * parse is returned as given, and empty gives "".
     */
    public static String getStringByLongNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        if (number.contains(".")) {
            try {
                float n = Float.valueOf(number);
                if (n < Math.pow(10, 5)) {
                    return number;
                } else {
                    BigDecimal bigDecimal = new BigDecimal(n);
                    return getStringByLongNumber(bigDecimal.longValue());
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            try {
                return getStringByLongNumber(Long.valueOf(number));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return number;
    }

    /**
     * 1000 and above shows "999+"; smaller values show the parsed number, so "007" becomes "7".
     * Text that is not a number is returned unchanged.
     */
    public static String getStringByLimit(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        try {
            int num = Integer.valueOf(number);
            if (num >= 1000) {
                number = "999+";
            } else {
                number = num + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return number;
    }


    /**
     * With the system-font setting, the default typeface is applied, bold when asked. Otherwise
     * the bundled fonts/custom.ttf is applied through Calligraphy, and needBold has no effect in
     * that case.
     */
    public static void changeFont(Context context, TextView textView, boolean needBold) {
        if (textView == null) {
            return;
        }
        if (SetConfigBean.isSYSFonts(context)) {
            CalligraphyUtils.applyFontToTextView(textView, Typeface.create(Typeface.DEFAULT, needBold ? Typeface.BOLD : Typeface.NORMAL), false);
        } else {
            CalligraphyUtils.applyFontToTextView(context, textView, "fonts/custom.ttf");
        }
    }

    /**
     * Same as the three-argument version with the normal weight.
     */
    public static void changeFont(Context context, TextView textView) {
        if (textView == null) {
            return;
        }
        if (SetConfigBean.isSYSFonts(context)) {
            CalligraphyUtils.applyFontToTextView(textView, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), false);
        } else {
            CalligraphyUtils.applyFontToTextView(context, textView, "fonts/custom.ttf");
        }
    }


    /**
     * 格式化评分
     */
    public static String formatScore(String score) {
        // Divides by 10 and prints one decimal: "85" gives "8.5". Text that does not parse is
        // returned unchanged, and null also lands in the catch and comes back as null.
        try {
            float v = Float.parseFloat(score);
            v /= 10f;
            score = String.format(Locale.CHINA, "%.1f", (v));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return score;
    }

    /**
     * 格式化评分
     */
    public static String formatScore(double score) {
        // Values above 5 are taken as a 100-point score and divided by 20: 90 gives "4.5", while
        // 4.2 stays "4.2". Locale.CHINA fixes '.' as the decimal mark.
        String _scroe = score + "";
        try {
            float v = Float.parseFloat(_scroe);
            if (v > 5) v /= 20f;
            _scroe = String.format(Locale.CHINA, "%.1f", (v));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return _scroe;
    }

    /**
     * androidManifest 中定义的字段  string类型
     */
    public static String getConfigString(String key) {

        String value = "";
        try {
            // Reads a string meta-data entry from the app's manifest. A missing key gives null,
            // which is logged; a missing metaData bundle or a lookup error gives "".
            ApplicationInfo info = App.getInstance().getBaseContext().getPackageManager()
                    .getApplicationInfo(App.getInstance().getBaseContext().getPackageName(), PackageManager.GET_META_DATA);
            value = info.metaData.getString(key);
            if (value == null) {
                LogUtil.e("please set config value for " + key + " in manifest.xml first");
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return value;
    }

    public static int getConfigInt(String key) {
        int value;
        try {
            // A missing key gives 0, which is Bundle.getInt's default; NameNotFoundException also
            // gives 0.
            value = App.getInstance().getBaseContext().getPackageManager()
                    .getApplicationInfo(App.getInstance().getBaseContext().getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getInt(key);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("please set config value for " + key + " in manifest.xml first");
            value = 0;
        }
        return value;

    }
    /**
     * 获取接口路径
     */
    public static String getInterfaceApi(String type) {
        String result = "https://x.x";
        try {
            // 接口配置信息
            Map<String, String> interfaceapi;
            if (Constants.interfaceapi != null && Constants.interfaceapi.containsKey(type)) {
                interfaceapi = Constants.interfaceapi;
                result = interfaceapi.get(type).trim();
            }

            // The reload runs only while the map is null; a loaded map that lacks the key is not
            // reloaded.
            if (Constants.interfaceapi == null) {

                ACache cache = getUserACache(App.getInstance().getApplicationContext());
                if (cache != null) {
                    Object ob = cache.getAsObject("config");
                    if (ob instanceof ConfigBean) {
                        ConfigBean configApiBean = (ConfigBean) ob;
                        setAllPath(configApiBean);
                    }
                }

                if (Constants.interfaceapi != null) {
                    interfaceapi = Constants.interfaceapi;
                    if (Constants.interfaceapi.containsKey(type)) {
                        result = interfaceapi.get(type).trim();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("https://x.x".equals(result))
            LogUtil.e("config中没有：" + type);

        return result;
    }

    /**
     * 打点登陆
     */
    public static void loginmark() {
        // Posts the user's type and openid as JSON with the community auth token in a header. It
        // is skipped without a user or community data. The empty callback makes it fire and
        // forget, and exceptions are printed.
        try {
            UserBean userBean = App.getInstance().getUserBean();
            if (userBean == null || userBean.community_data == null)
                return;

            CanOkHttp.getInstance().setApplicationJson(true)
                    .addHeader("auth_token", String.valueOf(userBean.community_data.authcode))
                    .addJSON("type", userBean.type)
                    .addJSON("openid", userBean.openid)
                    .url(Utils.getInterfaceApi("data_loginmark"))
                    .setCacheType(0)
                    .post()
                    .setCallBack(new CanSimpleCallBack() {
                    });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static int getLimitCollection() {
        // The user's limitcollect value, with 0 or no user meaning 100.
        int limitcollect = 0;
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null) {
            limitcollect = userBean.limitcollect;
        }
        if (limitcollect == 0) {
            limitcollect = 100;
        }
        return limitcollect;
    }

    /**
     * 漫画排序
     *
     * @param type 0 随机轮转  2 时间  3 人气热度  4 评分
     */
    public static List<ComicInfoBean> sortBook(List<ComicInfoBean> list, int type) {
        // Works on a copy, so the caller's list keeps its order. Type 2 sorts with TimeComparator,
        // 3 with HotComparator and 4 with ScoreComparator. Any type not listed returns the copy
        // unchanged.
        List<ComicInfoBean> copyList = new ArrayList<>(list);
        switch (type) {
            case 2:
                Collections.sort(copyList, new TimeComparator());
                break;
            case 3://人气热度
                Collections.sort(copyList, new HotComparator());
                break;
            case 4://评分
                Collections.sort(copyList, new ScoreComparator());
                break;
            // Rotates the list by a random offset rather than shuffling it: size 5 with random 0.5
            // gives offset 2, so [a,b,c,d,e] becomes [c,d,e,a,b]. An empty list gives offset 0 and
            // stays empty.
            case 0:
                List<ComicInfoBean> randomList = copyList;
                try {
                    double index = Math.random();
                    int size = copyList.size();
                    double index2 = index * size;
                    int index3 = (int) index2;
                    randomList = new ArrayList<>(copyList.subList(index3, copyList.size()));
                    for (int i = 0; i < index3; i++) {
                        randomList.add(copyList.get(i));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return randomList;
        }
        return copyList;
    }

    /**
     * 推荐排序
     */
    public static RecommendAllBean sortRecommend(RecommendAllBean bean) {

        List<RecommendOriginalBean> list = new ArrayList<>();
        for (RecommendOriginalBean item : bean.book) {
            // Sorts each group's comic_info by its own config.order_type; bean.book is replaced by
            // a new list holding the same group objects, so the bean is changed in place and also
            // returned.
            item.comic_info = sortBook(item.comic_info, item.config.order_type);
            list.add(item);
        }
        bean.book = list;
        return bean;
    }

    /**
     * Parses horizonratio "w:h" into w / h: "16:9" gives about 1.78 and "3:4" gives 0.75. A
     * missing, malformed or unparseable value gives the default 2, which the image helpers treat
     * as landscape.
     */
    public static float getAspectRatio(MainRecommendComicBean bean) {
        float ratio = 2f;


        try {
            if (!TextUtils.isEmpty(bean.horizonratio)) {
                String[] horizonratios = bean.horizonratio.split(":");
                if (horizonratios.length == 2) {
                    ratio = Float.parseFloat(horizonratios[0]) / Float.parseFloat(horizonratios[1]);
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return ratio;
    }


    public static String getDeviceId() {
        // Queried from PhoneHelper again on each call while the cached value is empty.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = PhoneHelper.getInstance().getIME();
        }
        return deviceId;
    }

    public static String getDeviceAes() {
        // Encrypts the device id once with EasyAES and caches it. It stays "" while the id is
        // empty, so it is tried again on later calls.
        if (TextUtils.isEmpty(deviceAes)) {
            String deviceId = getDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                deviceAes = EasyAES.encryptString(deviceId);
            }
        }
        return deviceAes;
    }

    /**
     * 获取当前登录用户的uid
     */
    public static String getUserId(UserBean bean) {
        // Prefers the given bean's Uid, and otherwise the id stored by SetConfigBean.
        return bean != null ? bean.Uid : SetConfigBean.getCurrentUserId(App.getInstance().getApplicationContext());
    }

    /**
     * 先逐渐褪去然后逐渐显示
     *
     * @param view 动画对象
     */
    public static void animFadeOutIn(View view) {
        // The second startAnimation replaces the fade-out, so the visible effect comes from the
        // fade-in alone: it waits 1 s and then runs for 2 s, and fillAfter keeps the final state.
        animFadeOut(view, 1000);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setStartOffset(1000);
        alphaAnimation.setFillAfter(true);
        if (view != null) {
            view.startAnimation(alphaAnimation);
        }
    }

    public static void animFadeIn(View view) {
        // Uses the property animator, so the view's alpha property really changes; the animation
        // starts on its own without a start() call.
        view.setAlpha(0);
        view.animate().alpha(1).setDuration(500);
    }

    // 逐渐显示动画
    public static void animFadeIn(View view, long time) {
        // View animation: fillAfter keeps the final frame drawn, while the view's own alpha
        // property is not changed.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(time);
        alphaAnimation.setFillAfter(true);
        if (view != null) {
            view.startAnimation(alphaAnimation);
        }
    }

    /**
     * 逐渐消失
     *
     * @param view 动画对象
     */
    public static void animFadeOut(View view) {
        // Two-second fade-out.
        animFadeOut(view, 2000);
    }

    /**
     * 逐渐消失
     *
     * @param view 动画对象
     */
    public static void animFadeOut(View view, long time) {
        // fillAfter keeps the view drawn transparent afterwards, but the view's visibility and
        // clickability stay as they were, so it can still receive taps.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(time);
        alphaAnimation.setFillAfter(true);
        if (view != null) {
            view.startAnimation(alphaAnimation);
        }
    }

    /**
     * Adds two transparent spacing decorations whose sizes depend on each position. The vertical
     * one sets column spacing from the bean's styleType, or for unlisted styles from outerwidth 0,
     * 1 or 2 mapped to divider0, divider1 and divider2. The horizontal one sets row spacing from
     * the item type: divider3 for some types and divider1 for ordinary non-group items.
     */
    public static void addRecommendItemDecoration(RecyclerView recyclerView, final RecommendAdapter adapter, Context context, final int divider0, final int divider1, final int divider2, final int divider3) {

        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(context)
                .color(Color.TRANSPARENT).newStyle()
                .sizeProvider(new FlexibleDividerDecoration.SizeProvider() {
                    @Override
                    public int dividerSize(int position, RecyclerView parent) {
                        // Group header positions never get column spacing.
                        if (adapter.isGroupPosition(position)) {
                            return 0;
                        }
                        MainRecommendComicBean bean = adapter.getBeanByPosition(position);

                        if (bean != null) {
                            // The branches are tested in order and a type takes the first list
                            // that contains it; a bean whose outerwidth is outside 0 to 2 and
                            // whose type is not listed falls through to divider1.
                            if (bean.styleType == -1) {
                                return divider1;
                            } else if (bean.styleType == -10) {
                                return 0;
                            } else if (bean.styleType == -2
                                    || bean.styleType == 69
                                    || bean.styleType == 51
                                    || bean.styleType == 50
                                    || bean.styleType == 49
                                    || bean.styleType == 42
                                    || bean.styleType == 41
                                    || bean.styleType == 40
                                    || bean.styleType == 39
                                    || bean.styleType == 38
                                    || bean.styleType == 37) {
                                return 0;
                            } else if (bean.styleType >= 16
                                    && bean.styleType <= 22) {
                                return 0;
                            } else if (bean.styleType == 23
                                    || bean.styleType == 24
                                    || (bean.styleType >= 29 && bean.styleType <= 31)) {
                                return divider1;
                            } else if (bean.styleType == 36 || bean.styleType == 72) {
                                return 0;
                            } else if (bean.styleType == 6 || bean.styleType == 8
                                    || bean.styleType == 11 || bean.styleType == 13
                                    || bean.styleType == 14 || bean.styleType == 15
                                    || bean.styleType == 32 || bean.styleType == 33) {
                                return divider1;
                            } else {
                                int outerwidth = bean.outerwidth;
                                if (outerwidth == 0) {
                                    return divider0;
                                } else if (outerwidth == 1) {
                                    return divider1;
                                } else if (outerwidth == 2) {
                                    return divider2;
                                }
                            }
                        }

                        // A null bean also ends here and gets divider1.
                        return divider1;
                    }
                }).build());

        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(Color.TRANSPARENT)
                .newStyle().sizeProvider(new FlexibleDividerDecoration.SizeProvider() {
                    @Override
                    public int dividerSize(int position, RecyclerView parent) {
                        // Position 0 never gets a top gap. Types 37 to 59 and the listed types get
                        // none, 23, 24 and 29 to 31 get divider3, and any other type gets divider1
                        // unless the position is a group header.
                        if (position != 0) {
                            int type = adapter.getTypeByPosition(position);
                            if (type >= 37
                                    && type <= 59) {
                                return 0;
                            } else if (type == -2 || type == -1 || type == 16
                                    || type == 18 || type == 19 || type == 20
                                    || type == 21 || type == 22 || type == 36
                                    || type == 71 || type == 72
                                    || type == 74 || type == 77) {
                                return 0;
                            } else if (type == 23 || type == 24
                                    || type == 29 || type == 30 || type == 31) {
                                return divider3;
                            } else {
                                if (!adapter.isGroupPosition(position)) {
                                    return divider1;
                                }
                                return 0;
                            }
                        }
                        return 0;
                    }
                }).build());
    }


    /**
     * 获取剪切板上的作品id
     */
    public static ClipBean getClipComicId(Context activity) {
        // Reads the first clipboard item and, when it starts with LOCAL_PROTOCOL, parses comic_id,
        // or id when comic_id is empty, and sharecode from its query. Returns null when there is
        // no clip, no match, or any error, such as an item without text.
        try {
            String str = "";
            LogUtil.e("sharecode:" + str);
            ClipboardManager myClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (myClipboard != null) {

                ClipData data = myClipboard.getPrimaryClip();
                if (data == null) {
                    return null;
                }
                if (data.getItemCount() > 0) {
                    ClipData.Item item = data.getItemAt(0);
                    str = item.getText().toString();
                    LogUtil.e("sharecode:" + str);
                }

                if (!TextUtils.isEmpty(str) && str.startsWith(Constants.LOCAL_PROTOCOL)) {
                    Map<String, String> mMap = parseUrl(str);

                    ClipBean bean = new ClipBean();
                    if (mMap.containsKey("comic_id")) {
                        bean.comicId = mMap.get("comic_id");
                    }
                    if (TextUtils.isEmpty(bean.comicId) && mMap.containsKey("id")) {
                        bean.comicId = mMap.get("id");
                    }
                    if (mMap.containsKey("sharecode")) {
                        bean.shareCode = mMap.get("sharecode");
                        bean.isShareCode = true;
                    }
                    // The clipboard is overwritten with empty text after a match, so the same link
                    // is not picked up again on the next check.
                    ClipData clip = ClipData.newPlainText("text", "");
                    myClipboard.setPrimaryClip(clip);
                    return bean;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * url解析成map
     */
    public static Map<String, String> parseUrl(String url) {
        Map<String, String> map = new ArrayMap<>();
        String[] splitUrl = url.split("\\?");
        if (splitUrl.length < 1) {
            return map;
        }
        String host = splitUrl[0];
        map.put("host", host);
        if (splitUrl.length > 1) {
            String paramsUrl = splitUrl[1];
            String[] paramsUrlList = paramsUrl.split("&");
            for (int i = 0; i < paramsUrlList.length; i++) {
                String[] paramsUrlListitem = paramsUrlList[i].split("=");
                if (paramsUrlListitem.length == 1) {
                    map.put(paramsUrlListitem[0], "");
                } else if (paramsUrlListitem.length >= 2) {
                    map.put(paramsUrlListitem[0], paramsUrlListitem[1]);
                }
            }
        }
        return map;
    }

    /**
     * 得到周一查询的时间戳
     */
    public static long getWeekMonDayTime() {
        // Goes to midnight of today, then to Monday of the same calendar week. In a locale whose
        // week starts on Sunday, Calendar puts Sunday in the following week, so on a Sunday
        // setting Monday lands on tomorrow; subtracting 7 days gives the Monday six days earlier
        // instead.
        Calendar cd = Calendar.getInstance();
        cd.set(cd.get(Calendar.YEAR), cd.get(Calendar.MONTH), cd.get(Calendar.DATE), 0, 0, 0);
        if (cd.getFirstDayOfWeek() != Calendar.SUNDAY) {  // 一周首日不是周日
            cd.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            return cd.getTime().getTime();
        } else {
            if (cd.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) //周日作为第一天
            {
                cd.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                return cd.getTime().getTime() - 7 * 24 * 3600 * 1000;
            } else {
                cd.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                return cd.getTime().getTime();
            }
        }
    }

    /**
     * Needs a user, a card VIP level of at least 1, and user_level at or above
     * Constants.limitlevel.
     */
    public static boolean isNeedVipParam(UserBean userBean) {
        return userBean != null && Utils.isVip(userBean.is_card_vip) && userBean.user_level >= Constants.limitlevel;
    }

    /**
     * Example: (any, "12", "34", "a.jpg") gives "file/12/34/a.jpg".
     */
    public static String getCommentImageKey(String storageType, String contentId, String userId, String picName) {
        return "file/" + contentId + "/" + userId + "/" + picName;
    }

    /**
     * 跳转游戏
     */
    public static void startGame(Context activity, GameNewsBean.GameBean bean) {
        // No view, so no click guard.
        startGame(activity, bean, null);
    }

    /**
     * 跳转游戏
     */
    public static void startGame(Context activity, GameNewsBean.GameBean bean, View view) {
        // isgame above 0 opens the game detail screen; otherwise the news content screen opens.
        // Both use bean.id.
        noMultiClick(view);
        if (bean.isgame > 0) {
            GameDetailActivity.startActivity(activity, bean.id);
        } else {
            GameNewsContentActivity.startActivity(activity, bean.id);
        }
    }

    /**
     * Lists all installed packages and checks for the name; any error gives false. From Android 11
     * on, the list only holds packages that are visible to this app.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> apps = pm.getInstalledPackages(0);
            List<String> pName = new ArrayList<String>();
            if (apps != null) {
                for (int i = 0; i < apps.size(); i++) {
                    pName.add(apps.get(i).packageName);
                }
            }
            return pName.contains(packageName);

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Does nothing when the package has no launch intent, for example when it is not installed.
     */
    public static void openApp(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        if (intent != null) {
            startActivity(null, context, intent);
        }
    }

    /**
     * @param packageName（包体名）
     * @return 下载进度或者下载状态
     */
    public static String appStatus(String packageName) {
        // The percentage is bytesRead / contentLength * 100, truncated: 512 of 2048 gives 25,
        // shown as "25%" for type 2. Types 0 and 1 show fixed strings. A package missing from
        // downLoadBeanMap, or any other type, shows the default download text.
        String appStatus = "";
        String downloadStatus = "";
        if (App.getInstance().downLoadBeanMap.containsKey(packageName)) {
            GameDownLoadBean downLoadBean = App.getInstance().downLoadBeanMap.get(packageName);
            int i = (int) (((float) downLoadBean.bytesRead / (float) downLoadBean.contentLength) * 100);
            appStatus = String.valueOf(i);
            switch (downLoadBean.type) {
                case 0:
                    downloadStatus = App.getInstance().getApplicationContext().getString(R.string.game_down_pause2);
                    break;
                case 1:
                    downloadStatus = App.getInstance().getApplicationContext().getString(R.string.game_wait_install2);
                    break;
                case 2:
                    downloadStatus = appStatus + "%";
                    break;
                default:
                    break;
            }
        }
        if (TextUtils.isEmpty(downloadStatus)) {
            downloadStatus = App.getInstance().getApplicationContext().getString(R.string.game_down_text);
        }
        return downloadStatus;
    }


    /**
     * 是否为H5游戏
     */
    public static boolean isH5Game(String packageName) {
        // True when the name contains "H5" or "h5"; empty gives false.
        if (!TextUtils.isEmpty(packageName) && (packageName.contains("H5") || packageName.contains("h5")))
            return true;
        else return false;
    }

    public static String getDownLoadDir() {
        return getDownLoadDir(null);
    }
    /**
     * Tries the external files directory "download", then the external cache; both null gives "".
     * An exception falls back to a fixed path under /sdcard/Android/<package>/cache/. Any
     * non-empty result ends with "/".
     */
    public static String getDownLoadDir(Context context) {
        String path = "";
        try {
            if (context == null) {
                context = App.getInstance().getApplicationContext();
            }
            File dir = context.getExternalFilesDir("download");
            if (dir == null) {
                dir = context.getExternalCacheDir();
            }
            path = dir != null ? dir.getAbsolutePath() : "";
        } catch (Throwable e) {
            e.printStackTrace();
            path = "/sdcard/Android/" + context.getPackageName() + "/cache/";
        }
        if (!TextUtils.isEmpty(path)) {
            if (!path.endsWith("/")) {
                path = path + "/";
            }
        }
        return path;
    }

    /**
     * 下载临时文件名：url 的 MD5 加上原扩展名
     */
    public static String getDownTempPath(String url) {

        // Everything after the last '.' in the whole url is used as the extension, so
        // "x.com/f.apk" gives the 32-character MD5 of the url plus ".apk". A url without a dot
        // gets no extension, and a hashing error returns the url itself.
        String type = "";
        if (url.contains(".")) {
            type = url.substring(url.lastIndexOf(".") + 1);
            type = "." + type;
        }
        try {
            return CanOkHttpUtil.MD5StringTo32Bit(url, true) + type;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return url;
    }

    /**
     * 将数字换成中文汉字单位（万，亿）
     */
    public static String getChinaCountUnit(long count) {
        // Below 10,000 it prints the number. Below 10^8 it prints whole 万, truncated (12,345 gives
        // "1万"). From 10^8 on it prints whole 亿 plus any remaining whole 万: 123,450,000 gives
        // "1亿2345万" and 200,000,000 gives "2亿".
        StringBuffer sb = new StringBuffer();//存放结果
        if (count < 10000) {
            sb.append(count);
        } else if (count < 100000000) {
            sb.append(count / 10000 + "万");
        } else if (count >= 100000000) {
            long tempI = count / 100000000;
            long tempJ = count - (tempI * 100000000);
            long tempK = tempJ / 10000;
            if (tempK == 0) {
                sb.append(tempI + "亿");
            } else {
                sb.append(tempI + "亿" + tempK + "万");
            }
        }

        return sb.toString();
    }

    /**
     * 年中的第几周
     */
    public static String getWeekOfYear(long timeMillis, String regex) {
        // Formats the date and splits it to get year and month, then computes the week number with
        // Monday as the first day of the week. The result reads <year>年第<n>周, with the year taken
        // from the date itself. Only NumberFormatException falls back to 本周.
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            String[] datas = format.format(new Date(timeMillis)).split("-");
            int year = Integer.parseInt(datas[0]);
            int month = Integer.parseInt(datas[1]);

            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.setFirstDayOfWeek(Calendar.MONDAY);// 以周一为首日
            calendar.set(Calendar.WEEK_OF_YEAR, 1);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);//周日
            // 第一周的周日恰为1月1日时，周数减一
            boolean first = (calendar.get(Calendar.MONTH) + 1) == 1 && calendar.get(Calendar.DATE) == 1;

            calendar.setTime(new Date(timeMillis));
            // The Calendar already has Monday as first day, so this week number follows the same
            // rule as the week-1 check above.
            int week = calendar.get(Calendar.WEEK_OF_YEAR);
            if (week == 1 && month == 12) { // 12月末已算作下一年的第1周
                week = 53;
            }

            return year + "年第" + (first ? (week - 1) : week) + "周";

        } catch (NumberFormatException e) {
            return "本周";
        }
    }

    /**
     * In every branch the result is 18:00 on the Sunday that ends the Monday-to-Sunday week
     * holding timeMillis, formatted with format. Example: for a Wednesday, Monday of that week + 7
     * days - 6 h gives the coming Sunday at 18:00. The day constant 604,800,000 ms fits in an int,
     * so the sums do not overflow.
     */
    public static String getWeekStartQueryTimeC(long timeMillis, SimpleDateFormat format) {
        try {
            Calendar cd = Calendar.getInstance();
            cd.setTime(new Date(timeMillis));
            cd.set(cd.get(Calendar.YEAR), cd.get(Calendar.MONTH), cd.get(Calendar.DATE), 0, 0, 0);
            if (cd.getFirstDayOfWeek() != Calendar.SUNDAY) {  // 一周首日不是周日
                cd.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                return format.format(new Date(cd.getTime().getTime() + 7 * 24 * 3600 * 1000 - 3600 * 1000 * 6));
            } else {
                if (cd.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) //周日作为第一天
                {
                    cd.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                    // On a Sunday in a Sunday-first locale, setting Monday lands on tomorrow; +7
                    // and -7 days cancel, and minus 6 hours gives today at 18:00.
                    return format.format(new Date(cd.getTime().getTime() + 7 * 24 * 3600 * 1000 - 7 * 24 * 3600 * 1000 - 3600 * 1000 * 6));
                } else {
                    cd.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                    return format.format(new Date(cd.getTime().getTime() + 7 * 24 * 3600 * 1000 - 3600 * 1000 * 6));
                }
            }
        } catch (NumberFormatException e) {
            return format.format(new Date(timeMillis));
        }
    }



    //正在请求漫画详情，防止重复请求

    /**
     * 获取跳转后的地址
     */
    public static void getRealUrl(String url, FutureListener<String> listener) {
        // Resolves one redirect hop: it connects with redirects turned off and 5 s timeouts, and
        // for a 301 or 302 takes the Location header. Any other code, or any error, returns the
        // url unchanged. ThreadPool.single runs the job and hands the result to listener.
        ThreadPool.getInstance().single(url, new SingleJob<String, String>() {
            @Override
            public String run(String reUrl) {
                try {
                    URL url = new URL(reUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setUseCaches(false);
                    conn.setInstanceFollowRedirects(false);
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    conn.connect();
                    // A 301 or 302 without any Location header throws inside the try, so the
                    // original url comes back.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM || conn.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
                        String Location = conn.getHeaderField("Location");
                        if (TextUtils.isEmpty(Location)) {
                            Location = conn.getHeaderField("location");
                        }
                        if (Location.startsWith("http://") || Location.startsWith("https://")) {
                            reUrl = Location;
                        } else {
                            reUrl = url.getProtocol() + "://" + url.getHost() + (url.getPort() == -1 ? "" : ":" + url.getPort()) + Location;
                        }
                        conn.disconnect();
                    } else {
                        conn.disconnect();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return reUrl;
            }
        }, listener);
    }

    /**
     * ARouter path of the main screen for the current platform; the platform checks run in order,
     * and the first true one wins.
     */
    public static String getMainActivityString() {
        String activity = "/main/MainActivity";
        if (PlatformBean.isKmh()) {
            activity = "/kmh/MainActivity";
        } else if (PlatformBean.isMht()) {
            activity = "/mht/MainActivity";
        } else if (PlatformBean.isIym()) {
            activity = "/iym/MainActivity";
        }
        return activity;
    }

    /**
     * Rank screen path per platform, with the main path as the default.
     */
    public static String getRankNewActivityString() {
        String activity = "/main/RankNewActivity";
        if (PlatformBean.isKmh()) {
            activity = "/kmh/KMHRankNewActivity";
        } else if (PlatformBean.isMht()) {
            activity = "/mht/MHTRankNewActivity";
        } else if (PlatformBean.isIym()) {
            activity = "/iym/RankNewActivity";
        }
        return activity;
    }

    /**
     * Only mht has its own class screen.
     */
    public static String getComicClassActivityString() {
        String activity = "/main/ComicClassActivity";
        if (PlatformBean.isMht()) {
            activity = "/mht/MHTComicClassActivity";
        }
        return activity;
    }

    /**
     * mht and iym have their own subscriber screens.
     */
    public static String getMySubscriberActivityString() {
        String activity="/main/MySubscriberActivity";

        if (PlatformBean.isMht()) {
            activity = "/mht/MHTMySubscriberActivity";
        }else if (PlatformBean.isIym()) {
            activity = "/iym/IYMMySubscriberActivity";
        }

        return activity;
    }

    /**
     * Only mht has its own screen here.
     */
    public static String getOtherBookActivity() {
        String activity = "/main/OtherBookActivity";
        if (PlatformBean.isMht()) {
            activity = "/mht/MHTOtherBookActivity";
        }
        return activity;
    }

    /**
     * Needs a real account: no user, or a user of type "device", goes to the login screen instead.
     * Otherwise the detail screen opens with intent_other_1 true and from_page "collection".
     */
    public static void startDetailActivityDoClock(View v, Context activity, String comic_id) {
        noMultiClick(v);
        UserBean userInfo = App.getInstance().getUserBean();
        if (userInfo == null || "device".equalsIgnoreCase(userInfo.type)) {
            LoginAccountActivity.startActivity(activity);
            return;
        }
        // Routed platforms use ARouter with no result; the others start DetailActivity for request
        // code 101.
        if (PlatformBean.isMht() || PlatformBean.isKmh() || PlatformBean.isIym() || PlatformBean.isSmh()) {
            ARouter.getInstance().build(getDetailActivityString()).
                    withString("intent_id", comic_id).
                    withBoolean("intent_goto", false).
                    withBoolean("intent_other_1", true).//开启打卡
                    withString("from_page", "collection").//来源收藏界面
                            navigation();
        } else {
            startActivityForResult(v, activity, new Intent(activity, DetailActivity.class).
                            putExtra("intent_id", comic_id).
                            putExtra("intent_goto", false).
                            putExtra("intent_other_1", true).//开启打卡
                            putExtra("from_page", "collection")//来源收藏界面
                    , 101);
        }
    }


    /**
     * 获取详情页名称
     *
     * @return
     */
    public static String getDetailActivityString() {
        // The kmh path is used only while Constants.detail_oldturn is 0; kmh with any other value
        // falls through to the later checks.
        String activity = "/main/DetailActivity";

        if (PlatformBean.isKmh() && Constants.detail_oldturn == 0) {
            activity = "/kmh/KMHDetailActivity";
        } else if (PlatformBean.isMht()) {
            activity = "/mht/MHTDetailActivity";
        } else if (PlatformBean.isIym()) {
            activity = "/iym/IYMDetailActivity";
        } else if (PlatformBean.isSmh()) {
            activity = "/smh/SMHDetailActivity";
        }
        return activity;
    }

    /**
     * Not going straight to reading, no clock, no action, no raise id.
     */
    public static void startDetailActivity(View v, Context activity, String comicId, String comicName, String from) {
        startDetailActivity(v, activity, comicId, comicName, false, from);
    }

    /**
     * Adds isGotoRead; clock off.
     */
    public static void startDetailActivity(View v, Context activity, String comicId, String comicName, boolean isGotoRead, String from) {
        startDetailActivity(v, activity, comicId, comicName, isGotoRead, false, from);
    }

    /**
     * Adds hasClock; action empty.
     */
    public static void startDetailActivity(View v, Context activity, String comicId, String comicName, boolean isGotoRead, boolean hasClock, String from) {
        startDetailActivity(v, activity, comicId, comicName, isGotoRead, hasClock, from, "");
    }


    /**
     * Adds action; raise id empty.
     */
    public static void startDetailActivity(View v, Context activity, String comicId, String comicName, boolean isGotoRead, boolean hasClock, String from, String action) {
        startDetailActivity(v, activity, comicId, comicName, isGotoRead, hasClock, from, action, "");
    }

    /**
     * Most specific overload. For smh from "book_list", when the top screen is MainActivity
     * showing MainFragment or UpdateFragment, a ReadDialogActivity slides up instead of the detail
     * screen. Otherwise routed platforms navigate through ARouter, and the others start
     * DetailActivity for result 101.
     */
    public static void startDetailActivity(View v, Context activity, String comicId, String comicName, boolean isGotoRead, boolean hasClock, String from, String action, String raise_id) {
        noMultiClick(v);
        if (PlatformBean.isSmh() && ("book_list".equals(from))) {
            Activity topActivity = App.getInstance().getAppCallBack().getTopNoFinishActivity();
            if (topActivity instanceof MainActivity) {
                BaseFragment baseFragment = ((MainActivity) topActivity).getmContent();
                if ((baseFragment instanceof MainFragment)
                        || (baseFragment instanceof UpdateFragment)) {
                    startActivityUp(v, topActivity, new Intent(topActivity, ReadDialogActivity.class).putExtra("comic_id", comicId));
                    return;
                }
            }

        }
        if (PlatformBean.isMht() || PlatformBean.isKmh() || PlatformBean.isIym() || PlatformBean.isSmh()) {
            Postcard postcard = ARouter.getInstance().build(getDetailActivityString()).
                    withString("intent_id", comicId).
                    withString("intent_title", comicName).
                    withBoolean("intent_goto", isGotoRead).
                    withBoolean("intent_other_1", hasClock).
                    withString("intent_raise_id", raise_id).
                    withString("from_page", from).
                    withString("action", action);
            // A result with request code 101 needs an Activity; any other context navigates
            // without a result.
            if (activity instanceof Activity) {
                postcard.navigation((Activity) activity, 101);
            } else {
                postcard.navigation();
            }
        } else {
            startActivityForResult(v, activity, new Intent(activity, DetailActivity.class).
                    putExtra("intent_id", comicId).
                    putExtra("intent_title", comicName).
                    putExtra("intent_goto", isGotoRead).
                    putExtra("intent_raise_id", raise_id).
                    putExtra("from_page", from).
                    putExtra("action", action)
                    , 101);
        }

    }


    /**
     * Also takes "update" as a source for the smh shortcut and adds is_update there. flags above 0
     * adds FLAG_ACTIVITY_NEW_TASK, and notifyFlag is used as the request code.
     */
    public static void startDetailActivity(View v, Context activity, String comicId, String comicName, boolean goto_read, String openPayment_tagId, boolean addFavo, int flags, int notifyFlag, String from) {
        noMultiClick(v);
        if (PlatformBean.isSmh() && ("book_list".equals(from) || "update".equals(from))) {
            Activity topActivity = App.getInstance().getAppCallBack().getTopNoFinishActivity();
            if (topActivity instanceof MainActivity) {
                BaseFragment baseFragment = ((MainActivity) topActivity).getmContent();
                if ((baseFragment instanceof MainFragment)
                        || (baseFragment instanceof UpdateFragment)) {
                    startActivityUp(v, topActivity, new Intent(topActivity, ReadDialogActivity.class).
                            putExtra("comic_id", comicId).
                            putExtra("is_update", true));
                    return;
                }
            }
        }

        if (PlatformBean.isMht() || PlatformBean.isKmh() || PlatformBean.isIym() || PlatformBean.isSmh()) {
            Postcard postcard = ARouter.getInstance().build(getDetailActivityString()).
                    withString("intent_id", comicId).
                    withString("intent_title", comicName).
                    withBoolean("intent_goto", goto_read).
                    withString("intent_other", openPayment_tagId).
                    withBoolean("intent_type", addFavo).
                    withString("from_page", from);
            if (flags > 0) {
                postcard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // ARouter returns a result only with an Activity; another context, such as a service,
            // navigates without one.
            if (activity instanceof Activity) {//兼容service
                postcard.navigation((Activity) activity, notifyFlag);
            } else {
                postcard.navigation();
            }

        } else {
            Intent intent = new Intent(activity, DetailActivity.class).
                    putExtra("intent_id", comicId).
                    putExtra("intent_title", comicName).
                    putExtra("intent_goto", goto_read).
                    putExtra("intent_other", openPayment_tagId).
                    putExtra("intent_type", addFavo).
                    putExtra("from_page", from);

            // As on the routed branch, only a positive flags value adds FLAG_ACTIVITY_NEW_TASK.
            if (flags > 0) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            startActivityForResult(v, activity, intent, notifyFlag);
        }
    }

    /**
     * 倒计时
     *
     * @param second
     * @return
     */
    public static String actCountDownSecToTime(long second) {
        // Under an hour it shows mm:ss (125 gives "02:05"); under a day hh:mm:ss (3725 gives
        // "01:02:05"); 24 hours or more gives a whole day count, 90000 giving "还有1天". Zero or
        // negative gives "00:00".
        if (second <= 0) {
            return "00:00";
        } else {
            int minute = (int) (second / 60);
            if (minute < 60) {
                int sec = (int) (second % 60);
                return unitFormat(minute) + ":" + unitFormat(sec);
            } else {
                int hour = minute / 60;
                if (hour >= 24) {
                    return "还有" + (hour / 24) + "天";
                }
                minute = minute % 60;
                // The seconds are what remains after removing whole hours and minutes: 3725 - 3600
                // - 120 = 5.
                int sec = (int) (second - hour * 3600 - minute * 60);
                return unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(sec);
            }

        }


    }

    /**
     * Pads 0 to 9 with a leading zero; negative numbers and numbers of 10 or more are printed as
     * they are.
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    /**
     * Single-chapter mode with an empty chapter id: recentRead decides which chapter opens.
     */
    public static void toReadSingleChapterModel(String comicId, Context mActivity) {
        toRead(comicId, "", false, mActivity, false, true);
    }

    /**
     * Not a share pick-up, and the progress dialog is shown.
     */
    public static void toRead(String comicId, String chapterId, Context mActivity) {
        toRead(comicId, chapterId, false, mActivity, false);
    }

    /**
     * @param isShareGet 是否是分享领取
     */
    public static void toRead(String comicId, String chapterId, boolean isShareGet, Context mActivity) {
        // Same as the three-argument version with the share flag passed through.
        toRead(comicId, chapterId, isShareGet, mActivity, false);
    }

    /**
     * isPush skips showing the progress dialog.
     */
    public static void toRead(String comicId, String chapterId, Context mActivity, boolean isPush) {
        toRead(comicId, chapterId, false, mActivity, isPush);
    }


    /**
     * Coupon variant without share pick-up.
     */
    public static void toRead(String comicId, String chapterId, Context mActivity, ComicFreeCouponBean freeCouponBean) {
        Utils.toRead(comicId, chapterId, false, mActivity, freeCouponBean);
    }

    /**
     * Coupon variant, not in single-chapter mode.
     */
    public static void toRead(String comic_id, String chapter_id, boolean isShareGet, Context mActivity, ComicFreeCouponBean freeCouponBean) {
        toRead(comic_id, chapter_id, isShareGet, mActivity, freeCouponBean, false);
    }

    /**
     * Fetches the comic body, caches it under detail_<comic_id>, then for a logged-in user merges
     * extra chapters through getObservableSupportChapterList, or else opens the reader at once. On
     * a network failure the cached detail is used when there is one. A CoverLaunchActivity caller
     * is finished when the flow ends.
     */
    public static void toRead(String comic_id, String chapter_id, boolean isShareGet, Context mActivity, ComicFreeCouponBean freeCouponBean, boolean singleChapter) {
        // A request is already running, so this call returns without doing anything.
        if (isNetLoadingComicInfo) {
            return;
        }
        isNetLoadingComicInfo = true;
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showProgressDialog("");
        }
        CanOkHttp okHttp = CanOkHttp.getInstance().add("comic_id", comic_id);
        final UserBean userBean = App.getInstance().getUserBean();
        // isvip=1 is added only for users who pass isNeedVipParam.
        if (isNeedVipParam(userBean)) {
            okHttp.add("isvip", "1");
        }
        // from_page is "notify" when started from NotificationActivity, and "history" otherwise.
        okHttp.add("from_page", mActivity instanceof NotificationActivity ? "notify" : "history").url(getInterfaceApi("getcomicinfo_body"))
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        LogUtil.e("onResponse");
                        // Cleared before parsing, so a parse error below cannot leave the guard
                        // stuck on true.
                        isNetLoadingComicInfo = false;
                        if (mActivity instanceof BaseActivity) {
                            ((BaseActivity) mActivity).cancelProgressDialog();
                        }
                        try {
                            ComicBean mComicBean = JSON.parseObject(response.toString(), ComicBean.class);
                            mComicBean.comic_id = comic_id;
                            // comic_id is copied from the request onto the parsed bean before
                            // caching, so the fallback cache entry carries it.
                            saveObject("detail_" + comic_id, mComicBean);


                            if (userBean != null) {
                                getObservableSupportChapterList(mActivity, mComicBean, userBean, chapter_id, isShareGet, freeCouponBean, singleChapter);
                            } else {
                                toRead(null, chapter_id, mComicBean, isShareGet, freeCouponBean, singleChapter);
                                finishCoverLauncher(mActivity);
                            }

                        } catch (Throwable e) {
                            e.printStackTrace();
                            finishCoverLauncher(mActivity);
                        }
                    }

                    @Override
                    public void onFailure(int code, int stateCode, String message) {
                        LogUtil.e("onFailure");
                        isNetLoadingComicInfo = false;
                        if (mActivity instanceof BaseActivity) {
                            ((BaseActivity) mActivity).cancelProgressDialog();
                        }
                        ACache mACache_CacheMoudle = getACache(App.getInstance().getApplicationContext());
                        ComicBean mComicBean = null;
                        if (mACache_CacheMoudle != null) {
                            mComicBean = (ComicBean) mACache_CacheMoudle.getAsObject("detail_" + comic_id);
                        }
                        // Without a cached copy the failure ends with no screen opened; only the
                        // launcher is finished.
                        if (mComicBean != null) {
                            toRead(null, chapter_id, mComicBean, isShareGet, freeCouponBean, singleChapter);
                        }
                        finishCoverLauncher(mActivity);
                    }

                });
    }


    /**
     * 打开阅读页
     *
     * @param isShareGet 是否是分享领取
     */
    private static void toRead(View v, String chapterId, ComicBean mComicBean, boolean isShareGet, ComicFreeCouponBean freeCouponBean, boolean singleChapter) {
        // With singleChapter, recentRead picks the chapter; a null result or a web chapter sends
        // the user to the detail screen instead. Otherwise the chapter matching chapterId by topic
        // id (ignoring case) or by chapter id is used, falling back to the first chapter. Any
        // error is swallowed.
        if (mComicBean == null) {
            return;
        }
        try {

            if (singleChapter) {

                recentRead(mComicBean, new RecentReadResultListener() {
                    @Override
                    public void onResult(ChapterListItemBean item) {
                        // The listener runs after the ThreadPool job, and the intent is built from
                        // the activity on top at that moment.
                        if (item == null || !TextUtils.isEmpty(item.webview)) {
                            Utils.startDetailActivity(v, App.getInstance().getAppCallBack().getTopActivity(), mComicBean.comic_id, mComicBean.comic_name, false, "other");
                            return;
                        }

                        Intent readIntent = new Intent(App.getInstance().getAppCallBack().getTopActivity(), ReadActivity.class);
                        readIntent.putExtra("other_page", true);//是否来自其他页面
                        // Too-big beans travel through App.setBigComicBean instead of the intent
                        // extra, and an empty bean shows a message instead of opening the reader.
                        checkDataTooBig(mComicBean);
                        if (mComicBean.isMEmpty) {
                            PhoneHelper.getInstance().show(R.string.no_comic_chapter_msg);
                        } else {
                            if (mComicBean.isTooBig) {
                                App.getInstance().setBigComicBean(mComicBean);
                            } else {
                                readIntent.putExtra("intent_bean", mComicBean);
                            }

                            if (item != null) {
                                readIntent.putExtra("intent_goto", item);
                            }
                            if (isShareGet) {
                                readIntent.putExtra("isShareGet", true);
                            }
                            readIntent.putExtra("isDownLoad", false);
                            if (freeCouponBean != null) {
                                readIntent.putExtra("freeCoupon", freeCouponBean);
                            }
                            startActivityUpForResult(v, App.getInstance().getAppCallBack().getTopActivity(), readIntent, 101);
                        }
                    }
                });
                return;
            }


            List<ChapterListItemBean> chapterList = mComicBean.comic_chapter;
            if (chapterList != null && chapterList.size() != 0) {
                ChapterListItemBean mGotoBean = null;
                for (int i = 0; i < chapterList.size(); i++) {
                    // A chapter whose chapter_topic_id is null makes this comparison throw, which
                    // the outer catch swallows, so nothing opens.
                    if (chapterList.get(i).chapter_topic_id.equalsIgnoreCase(chapterId) || chapterList.get(i).chapter_id.equals(chapterId)) {
                        mGotoBean = (chapterList.get(i));
                        break;
                    }
                }

                if (mGotoBean == null) {
                    // With no match, the first chapter in the list is opened.
                    mGotoBean = (chapterList.get(0));
                }
                if (mGotoBean == null) {
                    return;
                }
                // Web chapters open in WebActivity instead of ReadActivity.
                if (!TextUtils.isEmpty(mGotoBean.webview)) {//兼容网页阅读
                    WebActivity.startH5Comic(App.getInstance().getAppCallBack().getTopActivity(), v, mGotoBean.webview, mComicBean, mGotoBean, true);
                    return;
                }
                Intent readIntent = new Intent(App.getInstance().getAppCallBack().getTopActivity(), ReadActivity.class);
                readIntent.putExtra("other_page", true);//是否来自其他页面
                checkDataTooBig(mComicBean);
                if (mComicBean.isMEmpty) {
                    PhoneHelper.getInstance().show(R.string.no_comic_chapter_msg);
                } else {
                    if (mComicBean.isTooBig) {
                        App.getInstance().setBigComicBean(mComicBean);
                    } else {
                        readIntent.putExtra("intent_bean", mComicBean);
                    }

                    if (mGotoBean != null) {
                        readIntent.putExtra("intent_goto", mGotoBean);
                    }
                    if (isShareGet) {
                        readIntent.putExtra("isShareGet", true);
                    }
                    readIntent.putExtra("isDownLoad", false);
                    if (freeCouponBean != null) {
                        readIntent.putExtra("freeCoupon", freeCouponBean);
                    }
                    // Request code 101 with the slide-up animation.
                    startActivityUpForResult(v, App.getInstance().getAppCallBack().getTopActivity(), readIntent, 101);
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Not in single-chapter mode.
     */
    public static void toRead(String comicId, String chapterId, boolean isShareGet, Context mActivity, boolean isPush) {
        toRead(comicId, chapterId, isShareGet, mActivity, isPush, false);
    }


    /**
     * @param comic_id
     * @param chapter_id
     * @param isShareGet
     * @param mActivity
     * @param isPush        推送打开时不显示加载框
     * @param singleChapter
     */
    public static void toRead(String comic_id, String chapter_id, boolean isShareGet, Context mActivity, boolean isPush, boolean singleChapter) {
        // Same flow as the coupon overload without a coupon. isPush hides the progress dialog on
        // the way in and on success; on failure the dialog is cancelled in either case.
        if (isNetLoadingComicInfo) {
            return;
        }
        isNetLoadingComicInfo = true;

        if (!isPush) {
            if (mActivity instanceof BaseActivity) {
                ((BaseActivity) mActivity).showProgressDialog("");
            }
        }
        CanOkHttp okHttp = CanOkHttp.getInstance().add("comic_id", comic_id);

        final UserBean userBean = App.getInstance().getUserBean();
        if (isNeedVipParam(userBean)) {
            okHttp.add("isvip", "1");
        }
        okHttp.add("from_page", mActivity instanceof NotificationActivity ? "notify" : "history").url(getInterfaceApi("getcomicinfo_body"))
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object response) {
                        LogUtil.e("onResponse");
                        isNetLoadingComicInfo = false;
                        if (!isPush) {
                            if (mActivity instanceof BaseActivity) {
                                ((BaseActivity) mActivity).cancelProgressDialog();
                            }
                        }
                        try {
                            ComicBean mComicBean = JSON.parseObject(response.toString(), ComicBean.class);
                            mComicBean.comic_id = comic_id;
                            saveObject("detail_" + comic_id, mComicBean);
                            if (userBean != null) {
                                getObservableSupportChapterList(mActivity, mComicBean, userBean, chapter_id, isShareGet, null, singleChapter);
                            } else {
                                toRead(null, chapter_id, mComicBean, isShareGet, singleChapter);
                                finishCoverLauncher(mActivity);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                            finishCoverLauncher(mActivity);
                        }
                    }

                    @Override
                    public void onFailure(int code, int stateCode, String message) {
                        LogUtil.e("onFailure");
                        isNetLoadingComicInfo = false;
                        if (mActivity instanceof BaseActivity) {
                            ((BaseActivity) mActivity).cancelProgressDialog();
                        }
                        ACache mACache_CacheMoudle = getACache(App.getInstance().getApplicationContext());
                        ComicBean mComicBean = null;
                        if (mACache_CacheMoudle != null) {
                            mComicBean = (ComicBean) mACache_CacheMoudle.getAsObject("detail_" + comic_id);
                        }
                        if (mComicBean != null) {
                            toRead(null, chapter_id, mComicBean, isShareGet, singleChapter);
                        }
                        finishCoverLauncher(mActivity);
                    }

                });
    }

    /**
     * 打开阅读页；单章节模式下从最近阅读的章节开始
     */
    private static void toRead(View view, String id, ComicBean mComicBean, boolean isShareGet, boolean singleChapterMode) {
        // Same as the coupon variant without freeCoupon. In single-chapter mode the reader opens
        // only for a non-null chapter without a web url, and any other result goes to the detail
        // screen.
        if (mComicBean == null) return;

        try {
            if (singleChapterMode) {
                recentRead(mComicBean, new RecentReadResultListener() {
                    @Override
                    public void onResult(ChapterListItemBean lastReadChapter) {
                        if (lastReadChapter != null && TextUtils.isEmpty(lastReadChapter.webview)) {
                            Intent intent = new Intent(App.getInstance().getAppCallBack().getTopActivity(), ReadActivity.class);
                            intent.putExtra("other_page", true);
                            //判断过大的数据
                            Utils.checkDataTooBig(mComicBean);

                            if (mComicBean.isMEmpty) {
                                PhoneHelper.getInstance().show(R.string.no_comic_chapter_msg);
                                return;
                            }

                            if (mComicBean.isTooBig) {
                                App.getInstance().setBigComicBean(mComicBean);
                            } else {
                                intent.putExtra("intent_bean", mComicBean);
                            }

                            if (lastReadChapter != null) {
                                intent.putExtra("intent_goto", lastReadChapter);
                            }

                            if (isShareGet) {
                                intent.putExtra("isShareGet", true);
                            }

                            intent.putExtra("isDownLoad", false);
                            startActivityUpForResult(view, App.getInstance().getAppCallBack().getTopActivity(), intent, 101);
                        } else {
                            startDetailActivity(view, App.getInstance().getAppCallBack().getTopActivity(), mComicBean.comic_id, mComicBean.comic_name, false, "other");
                        }
                    }
                });
            } else {
                List<ChapterListItemBean> chapters = mComicBean.comic_chapter;
                if (chapters != null && chapters.size() != 0) {
                    ChapterListItemBean mChapterListItemBean = null;
                    for (int i = 0; i < chapters.size(); i++) {
                        // Matching is the same as in the coupon variant: topic id ignoring case,
                        // or exact chapter id.
                        if (chapters.get(i).chapter_topic_id.equalsIgnoreCase(id) || chapters.get(i).chapter_id.equals(id) ) {
                            mChapterListItemBean = chapters.get(i);
                            break;
                        }
                    }

                    if (mChapterListItemBean == null) {
                        mChapterListItemBean = chapters.get(0);
                    }
                    if (mChapterListItemBean == null) return;

                    if (!TextUtils.isEmpty(mChapterListItemBean.webview)) {
                        WebActivity.startH5Comic(App.getInstance().getAppCallBack().getTopActivity(), view, mChapterListItemBean.webview, mComicBean, mChapterListItemBean, true);
                    } else {
                        Intent intent = new Intent(App.getInstance().getAppCallBack().getTopActivity(), ReadActivity.class);
                        intent.putExtra("other_page", true);
                        //判断过大的数据
                        Utils.checkDataTooBig(mComicBean);

                        if (mComicBean.isMEmpty) {
                            PhoneHelper.getInstance().show(R.string.no_comic_chapter_msg);
                            return;
                        }

                        if (mComicBean.isTooBig) {
                            App.getInstance().setBigComicBean(mComicBean);
                        } else {
                            intent.putExtra("intent_bean", mComicBean);
                        }

                        if (mChapterListItemBean != null) {
                            intent.putExtra("intent_goto", mChapterListItemBean);
                        }

                        if (isShareGet) {
                            intent.putExtra("isShareGet", true);
                        }

                        intent.putExtra("isDownLoad", false);

                        startActivityUpForResult(view, App.getInstance().getAppCallBack().getTopActivity(), intent, 101);
                    }
                }
            }
        } catch (Throwable e) {
            // ignored
        }
    }

    /**
     * 启动最新阅读逻辑
     */
    private static void recentRead(ComicBean comicBean, RecentReadResultListener resultListener) {
        // Runs on a ThreadPool thread and reshapes comicBean into single-chapter mode:
        // comic_chapter becomes a one-item list, nativeComicChapters keeps the full list and
        // nativeSingleNextChapter keeps a neighbour. A null bean or an empty id reports null at
        // once.
        if (comicBean == null || TextUtils.isEmpty(comicBean.comic_id)) {
            if (resultListener != null) {
                resultListener.onResult(null);
            }
            return;
        }

        ThreadPool.getInstance().submit(new Job<ChapterListItemBean>() {
            @Override
            public ChapterListItemBean run() {
                try {
                    ChapterListItemBean rechapter = null;
                    // Only a collection of type 0 for this comic is used for the last-read
                    // chapter.
                    CollectionBean collectionBean = DBHelper.getInstance(false, CollectionBean.class)
                            .is(false, CollectionBean_Table.comic_id.is(comicBean.comic_id))
                            .is(false, CollectionBean_Table.type.is(0))
                            .one();

                    //获取阅读记录
                    ReadRecordBean readRecord = null;
                    if (collectionBean != null) {
                        readRecord = DBHelper.getInstance(false, ReadRecordBean.class)
                                .is(false, ReadRecordBean_Table.comic_id.is(comicBean.comic_id))
                                .is(false, ReadRecordBean_Table.chapter_topic_id.is(collectionBean.read_chapter_id))
                                .one();
                    }

                    //最新阅读章节
                    if (collectionBean != null) {
                        final String readChapterId = collectionBean.read_chapter_id;
                        String readChapterName = collectionBean.read_chapter_name;

                        // A missing read record is created with just the chapter id. Name and page
                        // are then copied from the collection and the record is saved, so the
                        // reader finds it.
                        if (readRecord == null) {
                            readRecord = new ReadRecordBean();
                            readRecord.chapter_topic_id = readChapterId;
                        }

                        readRecord.chapter_name = collectionBean.read_chapter_name;
                        // The collection's readPage is one below the page number stored here; the
                        // same +1 is applied to the chosen chapter below.
                        readRecord.readPages = collectionBean.readPage + 1;

                        DBHelper.updateItem(readRecord, false);

                        if (!TextUtils.isEmpty(readChapterId) && comicBean.comic_chapter != null && !comicBean.comic_chapter.isEmpty()) {
                            ChapterListItemBean mPreChepter = null;
                            // The loop tracks the previous item, so the neighbour saved is the one
                            // just before the match in list order.
                            for (ChapterListItemBean item : comicBean.comic_chapter) {
                                if (readChapterId.equals(item.chapter_topic_id)) {
                                    rechapter = item;
                                    rechapter.readPages = collectionBean.readPage + 1;

                                    comicBean.readChapterId = readChapterId;
                                    List<ChapterListItemBean> mChapters = new ArrayList<>();
                                    mChapters.add(rechapter);

                                    comicBean.nativeComicChapters = comicBean.comic_chapter;
                                    comicBean.nativeSingleNextChapter = mPreChepter;
                                    comicBean.comic_chapter = mChapters;
                                    comicBean.nativeSingleChapterMode = true;
                                    break;
                                }
                                mPreChepter = item;
                            }
                        }
                    }

                    // No record, or a record chapter that is not in the list, falls back to the
                    // last chapter at page 1. Example: 5 chapters gives index 4 as the chapter and
                    // index 3 as the neighbour; a single chapter has no neighbour.
                    if (rechapter == null) {
                        if (comicBean.comic_chapter != null && !comicBean.comic_chapter.isEmpty()) {
                            int size = comicBean.comic_chapter.size();
                            rechapter = comicBean.comic_chapter.get(size - 1);
                            rechapter.readPages = 1;

                            comicBean.readChapterId = rechapter.chapter_topic_id;
                            List<ChapterListItemBean> mChapters = new ArrayList<>();
                            mChapters.add(rechapter);

                            //针对单章节模式留一个缓存
                            comicBean.nativeComicChapters = comicBean.comic_chapter;
                            comicBean.nativeSingleNextChapter = size >= 2 ? comicBean.comic_chapter.get(size - 2) : null;
                            comicBean.comic_chapter = mChapters;
                            comicBean.nativeSingleChapterMode = true;
                        }
                    }
                    return rechapter;
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                return null;
            }
        }, new FutureListener<ChapterListItemBean>() {
            @Override
            public void onFutureDone(ChapterListItemBean result) {
                // The result, possibly null, goes to the listener, which then builds the reader
                // intent.
                if (resultListener != null) {
                    resultListener.onResult(result);
                }
            }
        });
    }

    /**
     * 阅读前，检查章节的列表
     */
    private static void getObservableSupportChapterList(final Context activity, final ComicBean comicBean, final UserBean userBean, final String chapterId, final boolean mIsShareGet, final ComicFreeCouponBean couponBean, final boolean singleChapterMode) {
        // Asks getraisechapter for early and extra chapters, merges them into comicBean, and then
        // opens the reader. Both the cache callback and the network response run response(). A
        // failure calls response(""), which getResultBean turns into null, so the reader still
        // opens with the unmerged bean.
        LogUtil.e("getObservableSupportChapterList");
        if (comicBean == null) {
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getraisechapter"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("comic_id", comicBean.comic_id)
                .add("localtime", String.valueOf(System.currentTimeMillis()))
                .setCacheType(3)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onCache(Object result) {
                        response(result);
                    }

                    @Override
                    public void onResponse(Object result) {
                        response(result);
                    }

                    private void response(Object result) {
                        ResultBean resultBean = getResultBean(result);
                        if (resultBean != null) {
                            if (resultBean.status == 0) {
                                try {
                                    LogUtil.e("GET_SUPPORT_CHAPTER_LIST");

                                    SupportChapterResponseBean mSupportChapterBean = JSON.parseObject(resultBean.data, SupportChapterResponseBean.class);

                                    List<ChapterListItemBean> chapterListItemBeanList = new ArrayList<>();
                                    // A copy of the current chapters is passed, so early chapters
                                    // can be put in front without changing the bean's list while
                                    // the merged one is built.
                                    chapterListItemBeanList.addAll(comicBean.comic_chapter);

                                    addSupportChapterList(comicBean, chapterListItemBeanList, mSupportChapterBean);
                                    LogUtil.e("GET_SUPPORT_CHAPTER_LIST");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // The coupon overload is chosen only when a coupon is present, because the
                        // no-coupon variant handles single-chapter mode differently.
                        if (couponBean == null) {
                            toRead(null, chapterId, comicBean, mIsShareGet, singleChapterMode);
                        } else {
                            toRead(null, chapterId, comicBean, mIsShareGet, couponBean, singleChapterMode);
                        }
                        finishCoverLauncher(activity);
                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String error) {
                        super.onFailure(errorType, errorCode, error);
                        response("");
                    }
                });
    }

    /**
     * Early chapters are converted and placed before beans, and that new list replaces
     * comic_chapter. Extra chapters are added to comic_chapter, which is then sorted by
     * topic_order_num from high to low: orders 3, 1, 2 become 3, 2, 1. Without early chapters, the
     * extra ones go into the bean's original list.
     */
    private static void addSupportChapterList(ComicBean comicBean, List<ChapterListItemBean> beans, SupportChapterResponseBean mSupportChapterResponseBean) {
        if (comicBean != null && beans != null && mSupportChapterResponseBean != null) {
            //当有提前章节时
            if (mSupportChapterResponseBean.early_chapter != null && !mSupportChapterResponseBean.early_chapter.isEmpty()) {
                List<ChapterListItemBean> exList = new ArrayList<>();
                for (SupportChapterBean mSupportChapterBean : mSupportChapterResponseBean.early_chapter) {
                    ChapterListItemBean mChapterListItemBean = dealSupportChapter(mSupportChapterBean);

                    exList.add(mChapterListItemBean);
                }

                exList.addAll(beans);
                comicBean.comic_chapter = exList;
            }

            if (mSupportChapterResponseBean.extra_chapter != null && !mSupportChapterResponseBean.extra_chapter.isEmpty()) {
                //当有额外章节时
                for (SupportChapterBean mSupportChapterBean : mSupportChapterResponseBean.extra_chapter) {
                    ChapterListItemBean mChapterListItemBean = dealSupportChapter(mSupportChapterBean);

                    comicBean.comic_chapter.add(mChapterListItemBean);
                }
                Collections.sort(comicBean.comic_chapter, new Comparator<ChapterListItemBean>() {
                    @Override
                    public int compare(ChapterListItemBean o1, ChapterListItemBean o2) {
                        // The comparator returns the sign of o2 - o1, so higher order numbers come
                        // first.
                        int result = o2.topic_order_num - o1.topic_order_num;
                        if (result > 0) {
                            return 1;
                        } else if (result == 0) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }
                });
            }
        }
    }

    /**
     * Copies the support chapter's fields into a new ChapterListItemBean and sets
     * isSupportChapter, so later code can tell it apart from ordinary chapters.
     */
    private static ChapterListItemBean dealSupportChapter(SupportChapterBean mSupportChapterBean) {
        ChapterListItemBean mChapterListItemBean = new ChapterListItemBean();
        mChapterListItemBean.chapter_id = mSupportChapterBean.cartoon_topic_newid;
        mChapterListItemBean.chapter_name = mSupportChapterBean.cartoon_topic_name;
        mChapterListItemBean.chapter_type = mSupportChapterBean.topic_type;
        mChapterListItemBean.chapter_topic_id = mSupportChapterBean.cartoon_topic_id;
        mChapterListItemBean.create_date = mSupportChapterBean.publish_time;
        mChapterListItemBean.price = mSupportChapterBean.price;
        mChapterListItemBean.rule = mSupportChapterBean.rule;
        mChapterListItemBean.webview = mSupportChapterBean.webview;
        mChapterListItemBean.topic_order_num = mSupportChapterBean.topic_order_num;
        mChapterListItemBean.start_num = mSupportChapterBean.topic_start_var;
        mChapterListItemBean.end_num = mSupportChapterBean.topic_end_var;
        mChapterListItemBean.chapter_image = mSupportChapterBean.chapter_image;
        mChapterListItemBean.source_url = mSupportChapterBean.source_url;
        mChapterListItemBean.chapter_domain = mSupportChapterBean.chapter_domain;
        mChapterListItemBean.isSupportChapter = true;
        return mChapterListItemBean;
    }

    /**
     * Finishes only a CoverLaunchActivity that is not already finishing; other contexts are left
     * alone.
     */
    private static void finishCoverLauncher(Context context) {
        if (context instanceof CoverLaunchActivity) {
            CoverLaunchActivity activity = ((CoverLaunchActivity) context);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }

    }

    /**
     * mht has its own card store screen.
     */
    public static String getStoreCardActivityString() {
        if (PlatformBean.isMht()) {
            return "/mht/MHTStoreCardActivity";
        } else {
            return "/main/StoreCardActivity";
        }
    }

    /**
     * mht has its own card screen.
     */
    public static String getCiyuanCardActivityString() {
        if (PlatformBean.isMht()) {
            return "/mht/MHTCiyuanCardActivity";
        } else {
            return "/main/CiyuanCardActivity";
        }
    }

    /**
     * The list is cast to Serializable for the route, so it must be a serializable implementation
     * such as ArrayList. greenChannel skips ARouter's interceptors.
     */
    public static void jumpToCardDetail(Activity activity, int index, List<StoreCardBean> list, int type) {
        ARouter.getInstance().build(getStoreCardActivityString())
                .withSerializable("intent_bean", (Serializable) list)
                .withInt("intent_other", index)
                .withInt("intent_type", type)
                .greenChannel()
                .withTransition(R.anim.activity_switch_push_right_in, R.anim.activity_switch_push_right_out)
                .navigation();
    }

    /**
     * Navigation runs without the given context, so ARouter uses its own context; greenChannel
     * skips interceptors.
     */
    public static void startStoreCardActivity(Context context, int type, int index) {
        ARouter.getInstance().build(getStoreCardActivityString())
                .withInt("intent_type", type)
                .withInt("intent_other_1", index)
                .greenChannel()
                .withTransition(R.anim.activity_switch_push_right_in, R.anim.activity_switch_push_right_out)
                .navigation();
    }

    /**
     * Same cast requirement on the list; fromWeb is passed through unchanged.
     */
    public static void startCiyuanCardActivity(Context context, List<CardClassSubjectsBean> list, int index, boolean fromWeb) {
        ARouter.getInstance().build(getCiyuanCardActivityString())
                .greenChannel()
                .withSerializable("intent_bean", (Serializable) list)
                .withInt("intent_type", index)
                .withBoolean("fromWeb", fromWeb)
                .withTransition(R.anim.activity_switch_push_right_in, R.anim.activity_switch_push_right_out)
                .navigation();
    }

    /**
     * 获取圣诞节抽奖
     */
    public static void getChristmasLottery(UserBean userBean) {
        // Needs a user and otherwise hands the work to OperationActHelper.
        if (userBean == null) {
            return;
        }
        OperationActHelper.getInstance().getOperationActList(userBean);
    }

    /**
     * 显示新用户弹窗
     */
    public static void showNewUserDialog(Activity activity, String url) {
        // Shows only for a live activity and a non-empty image url, through DialogActivityAgent
        // with the fade pair.
        if (activity != null && !activity.isFinishing() && !TextUtils.isEmpty(url)) {
            new DialogActivityAgent(activity, new Intent(activity, NewUserHintActivity.class)
                    .putExtra("img", url), R.anim.anima_alpha_share_in, R.anim.anima_alpha_share_out).showManager();
        }
    }

    /**
     * No footer, loading view or click listener.
     */
    public static void setRecommendBook(RecyclerView recyclerView, Activity activity, int bookCollectFooterLayoutId, int historyFooterLayoutId) {
        setRecommendBook(recyclerView, activity, bookCollectFooterLayoutId, historyFooterLayoutId, null);
    }

    /**
     * Passes the footer only.
     */
    public static void setRecommendBook(RecyclerView recyclerView, Activity activity, int bookCollectFooterLayoutId, int historyFooterLayoutId, LoadMoreView footer) {
        setRecommendBook(recyclerView, activity, bookCollectFooterLayoutId, historyFooterLayoutId, null, footer, null);
    }


    /**
     * Device accounts go to login first. The collection record is read on a ThreadPool thread,
     * then gotoClockNet sends the sign request; the record can be null.
     */
    public static void gotoClock(final BaseActivity context, final String comicId, final String jsMES) {

        final UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        } else if ("device".equalsIgnoreCase(userBean.type)) {
            LoginAccountUpActivity.startActivity(context);
            return;
        }

        ThreadPool.getInstance().submit(new Job<CollectionBean>() {
            @Override
            public CollectionBean run() {
                return CollectionSync.getCollectionBeanByComicId(comicId);
            }
        }, new FutureListener<CollectionBean>() {
            @Override
            public void onFutureDone(CollectionBean object) {
                gotoClockNet(context, userBean, comicId, object, jsMES);

            }
        });

    }

    /**
     * Uses a view tag as state: "loading" while a request is running (further calls return), a
     * list once loaded (the adapter is rebuilt from it without a request), or nothing (a request
     * starts). The loaded data is shown in a 6-span grid with the recommend spacing.
     */
    public static void setRecommendBook(RecyclerView recommendBook, final Activity activity, final int bookCollectFooterLayoutId, final int historyFooterLayoutId, ProgressLoadingView mLoadingView, final LoadMoreView footer, final View.OnClickListener listener) {
        // Non-CanItemDecoration decorations are removed first, so repeated calls do not stack
        // spacing.
        Utils.delRecyclerViewItemDecoration(recommendBook);

        Object object = recommendBook.getTag(R.id.recommend_adapter_tag);
        if (object != null) {
            if (object instanceof String && "loading".equals(object)) {
                return;
            } else if (object instanceof List) {
                List<MainRecommendBean> list = (List<MainRecommendBean>) object;

                if (list == null || list.isEmpty()) {
                    return;
                }

                if (footer != null) {
                    footer.hideInvisible();
                }

                RecommendAdapter adapter = new RecommendAdapter(recommendBook, activity);
                adapter.setOnClickListener(listener);
                // The history footer wins over the collection footer when both ids are set.
                if (historyFooterLayoutId != 0) {
                    adapter.setHistoryFooterLayoutId(historyFooterLayoutId);
                } else if (bookCollectFooterLayoutId != 0) {
                    adapter.setBookCollectLayoutId(bookCollectFooterLayoutId);
                }
                adapter.setTitleWhite(false);

                GridLayoutManagerFix layout = new GridLayoutManagerFix(activity, 6);
                layout.setSpanSizeLookup(new CanSpanSizeLookup(adapter, layout.getSpanCount()));
                recommendBook.setLayoutManager(layout);
                recommendBook.setHasFixedSize(true);

                int itemDecoration = PhoneHelper.getInstance().dp2Px(12.0F);
                addRecommendItemDecoration(recommendBook, adapter, activity, adapter.getAuto_outer_0(),adapter.getAuto_outer_1(), adapter.getAuto_outer_2(), itemDecoration);
                recommendBook.setAdapter(adapter);
                adapter.setList(list);
                return;
            }
        }

        // Marked before the request, so taps while it runs do not start another one.
        recommendBook.setTag(R.id.recommend_adapter_tag, "loading");
        RecommendFragmentHelper.getInstance().getCircleDetailData("6", false, new RecommendFragmentHelper.OnDataCallBackListener() {

            @Override
            public void onDataCallBack(RecommendAllBean mRecommendAllBean, List<MainRecommendBean> delayBean, String order) {

                // The screen may have closed while waiting; then nothing is touched and the tag
                // stays "loading".
                if (activity == null || activity.isFinishing()) {
                    return;
                }

                // Clearing the tag lets a later call try again; on kmh the loading view shows the
                // empty state with the listener on its button.
                if (delayBean == null || delayBean.isEmpty()) {
                    recommendBook.setTag(R.id.recommend_adapter_tag, null);
                    setKMHLoadingView(activity, mLoadingView, listener, true);
                    return;
                }
                if (footer != null) {
                    footer.hideInvisible();
                }

                RecommendAdapter adapter = new RecommendAdapter(recommendBook, activity);
                adapter.setOnClickListener(listener);
                adapter.setTitleWhite(false);

                GridLayoutManagerFix layout = new GridLayoutManagerFix(activity, 6);
                layout.setSpanSizeLookup(new CanSpanSizeLookup(adapter, layout.getSpanCount()));
                recommendBook.setLayoutManager(layout);
                recommendBook.setHasFixedSize(true);


                int itemDecoration = PhoneHelper.getInstance().dp2Px(12.0F);
                addRecommendItemDecoration(recommendBook, adapter, activity, adapter.getAuto_outer_0(),adapter.getAuto_outer_1(), adapter.getAuto_outer_2(), itemDecoration);
                recommendBook.setAdapter(adapter);

                int layoutId = 0;
                if (historyFooterLayoutId != 0) {
                    layoutId = historyFooterLayoutId;
                    adapter.setHistoryFooterLayoutId(historyFooterLayoutId);
                } else if (bookCollectFooterLayoutId != 0) {
                    layoutId = bookCollectFooterLayoutId;
                    adapter.setBookCollectLayoutId(bookCollectFooterLayoutId);
                }

                List<MainRecommendBean> recommendBeanList = new ArrayList<>();
                // An extra item with an empty list and only a header layoutId is added so the
                // adapter draws the footer layout after the recommendations. It is also stored in
                // the tag, so the cached branch shows the footer too.
                MainRecommendBean mainRecommendBean = new MainRecommendBean();
                mainRecommendBean.header = new MainRecommendComicBean();
                mainRecommendBean.header.layoutId = layoutId;
                mainRecommendBean.list = new ArrayList<>();
                recommendBeanList.addAll(delayBean);
                recommendBeanList.add(mainRecommendBean);

                recommendBook.setTag(R.id.recommend_adapter_tag, recommendBeanList);
                adapter.setList(recommendBeanList);
                setKMHLoadingView(activity, mLoadingView, listener, false);
            }
        });

    }


    /**
     * Collects first and removes afterwards, since removing while indexing would shift the later
     * decorations. CanItemDecoration instances are kept, and null entries are passed to removal as
     * well.
     */
    public static void delRecyclerViewItemDecoration(RecyclerView recyclerView) {
        int count = recyclerView.getItemDecorationCount();
        List<RecyclerView.ItemDecoration> itemDecorations = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            RecyclerView.ItemDecoration decoration = recyclerView.getItemDecorationAt(i);
            if (decoration != null) {
                if (!(decoration instanceof CanItemDecoration)) {
                    itemDecorations.add(decoration);
                }
            } else {
                itemDecorations.add(decoration);
            }
        }

        for (int i = 0; i < itemDecorations.size(); i++) {
            recyclerView.removeItemDecoration(itemDecorations.get(i));
        }

    }


    private static void setKMHLoadingView(final Activity activity,
                                         ProgressLoadingView loadingView, final View.OnClickListener listener, boolean isEmpty) {

        // Only kmh uses the loading view; other platforms, or a null view, return at once.
        if (!PlatformBean.isKmh() || loadingView == null) {
            return;
        }

        // The empty state shows the add-new button wired to the caller's listener; with data the
        // view is hidden.
        if (isEmpty) {
            loadingView.setMessage(activity.getString(R.string.book_collect_empty_new));
            loadingView.setProgress(false,false,"");
            loadingView.getBtnTryAgain().setVisibility(View.VISIBLE);
            loadingView.getBtnTryAgain().setText(R.string.book_collect_empty_add_new);
            loadingView.getBtnTryAgain().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }

    }


    /**
     * 金币任务 用到日期的计算需要使用这个时间格式返回时间
     */
    public static long getTaskTimeDayZeroTime(long endTime){

        // Local midnight of endTime's day, with every field below the day cleared.
        Calendar calendar = Calendar.getInstance();
        Date currentTime = new Date(endTime);
        calendar.setTime(currentTime);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTime().getTime();
    }

    /**
     * 获取当月1日零时零分时间戳
     */
    public static long getCurMonthZeroTime() {
        // Midnight of today, then the day set to the month's minimum, which is 1.
        Calendar calendar = Calendar.getInstance();

        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        return calendar.getTimeInMillis();
    }

    /**
     * 获取当年一月一日零时零分时间戳
     *
     * @param add 相对当前年份的偏移值
     */
    public static long getYearZeroTime(int add) {
        // add 0 gives this year's January 1, and -1 gives last year's.
        Calendar calendar = Calendar.getInstance();
        int iYear = calendar.get(Calendar.YEAR) + add;
        int iMonth = 0;
        int iDay = 1;
        calendar.set(iYear, iMonth, iDay, 0, 0, 0);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        return calendar.getTimeInMillis();
    }

    /**
     * 获取某时的零分零秒的时间戳
     */
    public static long getTaskHourZeroTime(long endTime) {
        // Truncates to the hour: 14:37:12 becomes 14:00:00 on the same day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(endTime));
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), 0, 0);
        return calendar.getTimeInMillis();
    }


    /**
     * 获取所在周周一的零点时间戳
     */
    public static long getTaskWeekMonDayTime(long time) {
        // Same Monday rule as getWeekMonDayTime, applied to the given time instead of now.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));

        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        long mondayTime = 0;
        // A first day other than Sunday makes Monday the start of the Calendar's week, so setting
        // Monday stays in the same week.
        if (calendar.getFirstDayOfWeek() != Calendar.SUNDAY) {
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            mondayTime = calendar.getTime().getTime();
        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) { // 新的一周开始
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            mondayTime = calendar.getTime().getTime() - (7 * 24 * 60 * 60 * 1000);
        } else {
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            mondayTime = calendar.getTime().getTime();
        }
        return mondayTime;
    }

    /**
     * Needs resultBean with receiveTaskResult and awardresult, and returns resultBean.taskBean.
     * Awards with extranumber above 0 are listed apart, and the first one's times names the extra
     * card: 2 gives 双倍卡, while -1 for none gives an empty name. context must be an Activity for
     * the builder's cast.
     */
    public static TaskDataBean.TaskBean showReceiveTaskSuccessDialog(final Context context, final ReceiveTaskResultBean resultBean, int times, final List<TaskNewBean> typeList, boolean isHelpDo) {

        if (resultBean == null || resultBean.receiveTaskResult == null || resultBean.receiveTaskResult.awardresult == null){
            return null;
        }

        List<ReceiveTaskResultBean.ReceiveTaskAward> awardresult = resultBean.receiveTaskResult.awardresult;

        List<ReceiveTaskResultBean.ReceiveTaskAward> awardresultExtra = new ArrayList<>();
        for (int i=0;i<awardresult.size();i++) {
            ReceiveTaskResultBean.ReceiveTaskAward item = awardresult.get(i);
            if (item.extranumber > 0) {
                awardresultExtra.add(item);
            }
        }

        int extraTimes = -1;
        if (awardresultExtra.size() > 0){
            extraTimes = awardresultExtra.get(0).times;
        }

        String extraAwardTitle = context.getString(R.string.task_extra_gain, Utils.getExtAwardCardName(extraTimes));
        // The second button appears only when typeList holds exactly one task whose task_sort_id
        // is not 4.
        boolean hasAnotherTask = Utils.isNotEmpty(typeList) && typeList.size() == 1 && typeList.get(0).task_sort_id != 4;
        UserTaskAwardReceiveDialog.Builder builder = new UserTaskAwardReceiveDialog.Builder((Activity) context)
                .setCancelable(true)
                .setShowDoubleBtn(hasAnotherTask)
                .setList(awardresult)
                .setListMore(awardresultExtra, Html.fromHtml(extraAwardTitle))
                .setTaskList(times,typeList,isHelpDo)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Closing the dialog runs receiveTaskFinish, which may start the activity
                        // draw.
                        Utils.receiveTaskFinish(resultBean,typeList);
                    }
                });
        builder.show();
        return resultBean.taskBean;
    }

    public static void receiveTaskFinish(ReceiveTaskResultBean resultBean, List<TaskNewBean> typeList){
        // Only nativeCode 200 continues.
        if (resultBean == null || resultBean.nativeCode != 200){
            return;
        }
        Activity activity = App.getInstance().getAppCallBack().getTopActivity();
        // Keeps only the tasks whose award id can join the "task" activity.
        List<TaskNewBean> tempList = new ArrayList<>();
        if (!Utils.isEmpty(typeList)){
            for (TaskNewBean bean: typeList) {
                if (OperationActHelper.isAbleJoinAct("task",String.valueOf(bean.task_award_id))){
                    tempList.add(bean);
                }
            }
        }
        UserBean userBean = App.getInstance().getUserBean();
        // Needs a BaseActivity on top, a user, and at least one kept task.
        if (activity != null && activity instanceof BaseActivity && userBean != null && !Utils.isEmpty(tempList)){
            //添加打开任务活动抽奖
            OperationActHelper.getInstance().OperationTaskActExtract(new OperationActHelper.OperationActTaskExtractCallBack() {
                @Override
                public void onCallBack() {
                }
            }, (BaseActivity) activity, tempList, new ArrayList<>(),userBean.openid,userBean.type);
        }
    }

    /**
     * 判断网络是否连接
     *
     * @param context
     * @return
     */
    public static boolean isNetworkConnected(Context context) {
        // No context, or no active network, gives false; an exception gives true, so a failing
        // check does not block the caller.
        boolean mNetWorkState = true;
        try {
            if (context != null) {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                if (mNetworkInfo != null) {
                    mNetWorkState = mNetworkInfo.isAvailable();
                } else {
                    mNetWorkState = false;
                }
            } else {
                mNetWorkState = false;
            }
        } catch (Throwable e) {
            mNetWorkState = true;
        }
        return mNetWorkState;
    }

    /**
     * 判断推送权限打开没
     */
    public boolean isNotificationEnabled() {
        // True when the user allows this app's notifications.
        return NotificationManagerCompat.from(App.getInstance().getApplicationContext()).areNotificationsEnabled();
    }

    /**
     * 将list数据集合，按size大小分割成小的数据集合
     *
     * @param resList 要分割的集合数据
     * @param count   分割的size
     */
    public static <T> List<List<T>> splitList(List<T> resList, int count) {
        // Splits into consecutive chunks of count: 7 items with count 3 gives groups = (7 + 2) / 3
        // = 3, namely [0-2], [3-5] and [6]. The chunks are subList views, so they reflect the
        // source and depend on it not changing in size. Null, empty, or count below 1 gives null.
        if (resList == null || resList.size() == 0 || count < 1) {
            return null;
        }
        List<List<T>> ret = new ArrayList<List<T>>();
        int size = resList.size();
        // 向上取整得到分组数
        int groups = (size + count - 1) / count;
        int i = 0;
        while (i < groups) {
            int from = i * count;
            i++;
            int to = i * count;
            if (to > size) {
                to = size;
            }
            ret.add(resList.subList(from, to));
        }
        return ret;
    }

    /**
     * 规划path
     */
    public static String miniProgramPath(String path, String comic_id, String comic_name, String chapter_id) {

        // An empty path is returned as it is; book_style and book_id are replaced with "".
        if (TextUtils.isEmpty(path)) {
            return path;
        }

        return miniProgramPath(path, comic_id, comic_name, chapter_id, "", "");

    }

    /**
     * Null or empty gives false.
     */
    public static <T> boolean isNotEmpty(Collection<T> datas) {
        if (datas == null) {
            return false;
        }
        return datas.size() > 0;
    }

    /**
     * Null or empty gives true.
     */
    public static <T> boolean isEmpty(Collection<T> datas) {
        if (datas == null) {
            return true;
        }
        return datas.size() <= 0;
    }

    /**
     * 规划path
     */
    public static String miniProgramPath(String path, String comic_id, String comic_name, String chapter_id, String book_style, String book_id) {

        // Replaces each {{...}} placeholder with the matching argument. String.replace throws on a
        // null replacement, so callers pass "" for placeholders they do not use.
        if (TextUtils.isEmpty(path)) {
            return path;
        }

        return path.replace("{{comic_id}}", comic_id)
                .replace("{{comic_name}}", comic_name)
                .replace("{{chapter_id}}", chapter_id)
                .replace("{{book_style}}", book_style)
                .replace("{{book_id}}", book_id);
    }

    /**
     * 关闭edittext复制粘贴，选择，光标等 功能
     */
    public static void disableCopyAndPaste(final EditText editText) {
        // Consumes long clicks, turns off the insertion and selection handles through reflection
        // on each touch down, and returns false from every action mode callback, so no copy and
        // paste menu is created. onTouch returns false, so the EditText still handles the touch
        // itself.
        if (editText == null) {
            return;
        }
        try {

            editText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            editText.setLongClickable(false);
            editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        setInsertionDisabled(editText);
                    }
                    return false;
                }
            });
            // Returning false from onCreateActionMode cancels the selection action mode before any
            // menu is built.
            editText.setCustomSelectionActionModeCallback(new
                    ActionMode.Callback() {

                        public boolean onActionItemClicked(ActionMode mode,
                                                           MenuItem item) {
                            return false;
                        }

                        public boolean onCreateActionMode(ActionMode mode, final Menu menu) {
                            return false;
                        }

                        public void onDestroyActionMode(ActionMode mode) {
                        }

                        public boolean onPrepareActionMode(ActionMode mode, final Menu menu) {
                            return false;
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reaches TextView.mEditor and sets the insertion and selection controller flags of
     * android.widget.Editor to false. These are hidden framework fields; where reflection to them
     * fails, the exception is printed and nothing changes.
     */
    private static void setInsertionDisabled(final EditText editText) {
        try {
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editorObject = editorField.get(editText);

            Class<?> editorClass = Class.forName("android.widget.Editor");
            Field mInsertionControllerEnabledField = editorClass.getDeclaredField("mInsertionControllerEnabled");
            mInsertionControllerEnabledField.setAccessible(true);
            mInsertionControllerEnabledField.set(editorObject, false);
            Field mSelectionControllerEnabledField = editorClass.getDeclaredField("mSelectionControllerEnabled");
            mSelectionControllerEnabledField.setAccessible(true);
            mSelectionControllerEnabledField.set(editorObject, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Copies the account counters from userFlag onto nowBean and stores it as the current user in
     * App.
     */
    public static void buyComicUpdateUserBean(UserCountBean userFlag, UserBean nowBean) {
        nowBean.goldnum = userFlag.Cgold;
        nowBean.fans = userFlag.Cfans;
        nowBean.follow = userFlag.Cfocus;
        nowBean.Cactive = userFlag.Cactive;
        nowBean.monthTicket = userFlag.Cticket;
        nowBean.diamonds = userFlag.Cdiamonds;
        nowBean.coins = userFlag.Cremaincoin;

        App.getInstance().setUserBean(nowBean);
    }

    private static void gotoClockNet(final BaseActivity context, UserBean userBean, final String comic_id, final CollectionBean bean, final String method) {
        // Sends punch_doPunchSign for the comic and user, tagged with the activity. Status 0 and 3
        // both store clockDays and clockTime on the collection record, then show a clock dialog
        // after 300 ms and post ACTION_COLLECTION. Other statuses do nothing.
        if (userBean == null) { return; }
        // 签到网络请求
        CanOkHttp.getInstance().url(getInterfaceApi("punch_doPunchSign"))
                .add("comic_id", comic_id)
                .add("user_id", userBean.Uid)
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        ResultBean resultBean = getResultBean(response);
                        try {
                            // Status 0 is a normal sign; the dialog shows the reward values, and
                            // the clock task runs after it.
                            if (resultBean != null && resultBean.status == 0) {
                                final ClockBean clockBean = JSON.parseObject(resultBean.data, ClockBean.class);
                                if (clockBean != null) {
                                    if (bean != null) {
                                        bean.clockDays = clockBean.continue_days;
                                        bean.clockTime = clockBean.sign_time;
                                        DBHelper.updateItem(bean);
                                    }
                                    // 延迟弹出对话框
                                    RxTimerUtil.getInstance().timer(300L,
                                            new RxTimerUtil.IRxNext() {
                                                @Override
                                                public void doNext(long aLong) {
                                                    // Checked when the timer fires, because the activity
                                                    // may have finished during the 300 ms wait.
                                                    if (context != null&& !context.isFinishing()) {
                                                        if(PlatformBean.isKmh()){
                                                            // Experience cexp and fan contribution aomount are
                                                            // multiplied by card when card is above 0, so cexp
                                                            // 10 with card 2 shows 20; card 0 or less uses 1.
                                                            // Night style is on unless sign_type is 1.
                                                            new KMHMyClockDialog.Builder(context)
                                                                    .setComicId(comic_id)
                                                                    .setGuard(false)
                                                                    .setShowCall(true)
                                                                    .setNight(
                                                                            clockBean.sign_type == 1 ? false
                                                                                    : true)
                                                                    .setTips()
                                                                    .setDays(
                                                                            clockBean.continue_days)
                                                                    .setNum(clockBean.nownum)
                                                                    .setContri(clockBean.cfans)
                                                                    .setExp(clockBean.cexp
                                                                            * (clockBean.card > 0 ? clockBean.card
                                                                            : 1))
                                                                    .setFansContri(
                                                                            clockBean.aomount
                                                                                    * (clockBean.card > 0 ? clockBean.card
                                                                                   : 1) )
                                                                    .setOnDismissListener(
                                                                            new CanDialogInterface.OnDismissListener() {
                                                                                @Override
                                                                                public void onDismiss(
                                                                                        CanManagerDialog dialog) {
                                                                                    // When the dialog closes inside WebActivity, the
                                                                                    // page gets method(comic_id,1).
                                                                                    if (context instanceof WebActivity) {
                                                                                        ((WebActivity) context)
                                                                                                .loadJsMethod(method
                                                                                                        + "("
                                                                                                        + comic_id
                                                                                                        + ",1)");
                                                                                    }
                                                                                }
                                                                            }).show();
                                                        }else{
                                                            new MyClockDialog.Builder(context)
                                                                    .setComicId(comic_id)
                                                                    .setGuard(false)
                                                                    .setShowCall(true)
                                                                    .setNight(
                                                                            clockBean.sign_type == 1 ? false
                                                                                    : true)
                                                                    .setTips()
                                                                    .setDays(
                                                                            clockBean.continue_days)
                                                                    .setNum(clockBean.nownum)
                                                                    .setContri(clockBean.cfans)
                                                                    .setExp(clockBean.cexp
                                                                            * (clockBean.card > 0 ? clockBean.card
                                                                            : 1))
                                                                    .setFansContri(
                                                                            clockBean.aomount
                                                                                    * (clockBean.card > 0 ? clockBean.card
                                                                                    : 1))
                                                                    .setOnDismissListener(
                                                                            new CanDialogInterface.OnDismissListener() {
                                                                                @Override
                                                                                public void onDismiss(
                                                                                        CanManagerDialog dialog) {
                                                                                    if (context instanceof WebActivity) {
                                                                                        ((WebActivity) context)
                                                                                                .loadJsMethod(method
                                                                                                        + "("
                                                                                                        + comic_id
                                                                                                        + ",1)");
                                                                                    }
                                                                                }
                                                                            }).show();
                                                        }
                                                     // The clock task trigger runs only in the status 0
                                                     // branch, right after showing the dialog, whichever
                                                     // platform style was used.
                                                     UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.THE_CLOCK_COMIC, comic_id);
                                                    }
                                                }
                                            });
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new Intent("ACTION_COLLECTION"));
                                }
                            } else if (resultBean != null && resultBean.status == 3) {
                                // Status 3 shows the guard dialog: the same record update, no
                                // experience value, and fan contribution without the card
                                // multiplier. On close, WebActivity gets method(comic_id,2).
                                final ClockBean clockBean = JSON.parseObject(resultBean.data, ClockBean.class);
                                if (clockBean != null) {
                                    if (bean != null) {
                                        bean.clockDays = clockBean.continue_days;
                                        bean.clockTime = clockBean.sign_time;
                                        DBHelper.updateItem(bean);
                                    }
                                    // 延迟弹出对话框
                                    RxTimerUtil.getInstance().timer(300L,
                                            new RxTimerUtil.IRxNext() {
                                                @Override
                                                public void doNext(long aLong) {
                                                    if (context != null&& !context.isFinishing()) {
                                                        if(PlatformBean.isKmh()){
                                                            new KMHMyClockDialog.Builder(context)
                                                                    .setComicId(comic_id)
                                                                    .setGuard(true)
                                                                    .setShowCall(true)
                                                                    .setNight(
                                                                            clockBean.sign_type == 1 ? false
                                                                                    : true)
                                                                    .setTips()
                                                                    .setDays(
                                                                            clockBean.continue_days)
                                                                    .setNum(clockBean.nownum)
                                                                    .setFansContri(clockBean.aomount)
                                                                    .setOnDismissListener(new CanDialogInterface.OnDismissListener() {
                                                                        @Override
                                                                        public void onDismiss(CanManagerDialog dialog) {
                                                                            if (context instanceof WebActivity) {
                                                                                ((WebActivity) context)
                                                                                        .loadJsMethod(method
                                                                                                + "("
                                                                                                + comic_id
                                                                                                + ",2)");
                                                                            }
                                                                        }
                                                                    }).show();
                                                        }else{
                                                            new MyClockDialog.Builder(context)
                                                                    .setComicId(comic_id)
                                                                    .setGuard(true)
                                                                    .setShowCall(true)
                                                                    .setNight(
                                                                            clockBean.sign_type == 1 ? false
                                                                                    : true)
                                                                    .setTips()
                                                                    .setDays(
                                                                            clockBean.continue_days)
                                                                    .setNum(clockBean.nownum)
                                                                    .setFansContri(clockBean.aomount)
                                                                    .setOnDismissListener(new CanDialogInterface.OnDismissListener() {

                                                                        @Override
                                                                        public void onDismiss(CanManagerDialog dialog) {
                                                                            if (context instanceof WebActivity) {
                                                                                ((WebActivity) context)
                                                                                        .loadJsMethod(method
                                                                                                + "("
                                                                                                + comic_id
                                                                                                + ",2)");
                                                                            }
                                                                        }
                                                                    }).show();
                                                        }
                                                    }
                                                }
                                            });
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new Intent("ACTION_COLLECTION"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse error gives WebActivity method(comic_id,0), the same code
                            // sent on network failure.
                            if (context instanceof WebActivity) {
                                ((WebActivity) context)
                                        .loadJsMethod(method + "("
                                                + comic_id + ",0)");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int status, int state, String msg) {
                        super.onFailure(status, state, msg);
                        // A network failure shows the error toast, and WebActivity also gets
                        // method(comic_id,0).
                        PhoneHelper.getInstance().show(
                                R.string.msg_network_error);
                        if (context instanceof WebActivity) {
                            ((WebActivity) context)
                                    .loadJsMethod(method + "("
                                            + comic_id + ",0)");
                        }
                    }
                });
    }


    /**
     * 获取分享的书籍内容
     *
     * @param shareUrl    链接地址
     * @param shareImage  分享的图片
     * @param imageUrl    分享图片地址
     * @param bookInfo    书籍信息
     * @param umMediaMode 填入链接的书籍样式
     */
    public static ShareContent getBookShareContent(String shareUrl, Bitmap shareImage, String imageUrl, BookInfoBean bookInfo,
                                                   String umMediaMode) {
        // Title and summary fill {{book_name}} in the book's share templates and fall back to the
        // book name and a default string.
        ShareContent shareContent = new ShareContent();
        if (!TextUtils.isEmpty(bookInfo.share_title)) {
            shareContent.title = bookInfo.share_title.replace("{{book_name}}", bookInfo.book_name);
        }
        if (TextUtils.isEmpty(shareContent.title)) {
            shareContent.title = bookInfo.book_name;
        }
        shareContent.mShareImageBitmap = shareImage;
        if (!TextUtils.isEmpty(bookInfo.share_summary)) {
            shareContent.content = bookInfo.share_summary.replace("{{book_name}}", bookInfo.book_name);
        }
        if (TextUtils.isEmpty(shareContent.content)) {
            shareContent.content = App.getInstance().getString(R.string.book_info_share_content);
        }

        // The URL fills {{book_id}} and {{book_style}}.
        shareContent.URL = shareUrl.replace("{{book_id}}", bookInfo.book_id + "").replace("{{book_style}}", umMediaMode);
        shareContent.imageUrl = imageUrl;
        // When imageUrl ends with .webp, every ".webp" in it is removed: "a/b.webp" becomes "a/b".
        if (!TextUtils.isEmpty(shareContent.imageUrl) && shareContent.imageUrl.endsWith(".webp")) {
            shareContent.imageUrl = shareContent.imageUrl.replace(".webp", "");
        }
        // The mini program path uses the book list template with only book_style and book_id
        // filled.
        shareContent.miniProgramUserName = Constants.miniProgramUserName;
        shareContent.miniProgramPath = miniProgramPath(Constants.miniProgramBookListPath, "", "", ""
                , umMediaMode, String.valueOf(bookInfo.book_id));
        return shareContent;
    }

    /**
     * Waits 200 ms through RxTimerUtil, then reports the positions visible at that moment.
     */
    public static void recommendReportForce(GridLayoutManagerFix mLayoutManager, final RecommendAdapter adapter, final BaseActivity context) {

        RxTimerUtil.getInstance().timer(200L, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long aLong) {
                recommendReportForceTime(mLayoutManager, adapter, context);
            }
        });

    }


    /**
     * Reports every visible non-group item without the dedupe sets that recommendReport uses.
     * Pager styles only get their page-change computation turned on, style 75 gets its page
     * tracking turned on, and other styles report their banner or row items and then the item
     * itself.
     */
    public static void recommendReportForceTime(GridLayoutManagerFix mLayoutManager, final RecommendAdapter adapter, final BaseActivity context) {


        if (mLayoutManager != null && adapter != null) {
            try {
                int startPos = mLayoutManager.findFirstVisibleItemPosition();
                int endPos = mLayoutManager.findLastVisibleItemPosition();
                MainRecommendComicBean lastBean = null;
                for (int i = startPos; i <= endPos; i++) {
                    if (!adapter.isGroupPosition(i)) {
                        MainRecommendComicBean bean = adapter.getBeanByPosition(i);
                        if (bean != null) {

                            // 这些样式使用 ultra_viewpager
                            if (bean.styleType == 18 || bean.styleType == 19
                                    || bean.styleType == 20 || bean.styleType == 21
                                    || bean.styleType == 22 || bean.styleType == 36
                                    || bean.styleType == 37 || bean.styleType == 38
                                    || bean.styleType == 39 || bean.styleType == 40
                                    || bean.styleType == 41 || bean.styleType == 45
                                    || bean.styleType == 46 || bean.styleType == 50
                                    || bean.styleType == 72 || bean.styleType == 74
                                    || bean.styleType == 77 || bean.styleType == 76
                                    || bean.styleType == 79
                            ) {
                                try {
                                    ViewGroup view = (ViewGroup) mLayoutManager.findViewByPosition(i);
                                    UltraViewPager ultra_viewpager = view.findViewById(R.id.ultra_viewpager);
                                    if (ultra_viewpager != null) {
                                        ultra_viewpager.setComputPageChange(true);
                                        PagerAdapter pagerAdapter = ultra_viewpager.getAdapter();
                                        if (pagerAdapter instanceof BasePagerAdapter) {
                                            ((BasePagerAdapter) pagerAdapter).computePageChange(ultra_viewpager, ultra_viewpager.getCurrentItem());
                                        }
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }

                            } else if (bean.styleType == 75) {
                                try {
                                    ViewGroup view = (ViewGroup) mLayoutManager.findViewByPosition(i);
                                    RecyclerViewEmptyAutoScroll recycler_pager = view.findViewById(R.id.recycler_pager);
                                    if (recycler_pager != null) {
                                        recycler_pager.setComputPageChange(true);
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }


                            } else {
                                // Each banner or row item is reported on its own, then the whole
                                // list once more through the Self report.
                                if (bean.banners != null && !bean.banners.isEmpty()) {
                                    for (MainRecommendComicBean information : bean.banners) {
                                        UMengHelper.getInstance().onEventComicBookContentPv(information, context);
                                    }
                                    UMengHelper.getInstance().onEventComicBookContentPvSelf(bean.banners, context);
                                } else if (bean.arowList != null && !bean.arowList.isEmpty()) {
                                    for (MainRecommendComicBean information : bean.arowList) {
                                        UMengHelper.getInstance().onEventComicBookContentPv(information, context);
                                    }
                                    UMengHelper.getInstance().onEventComicBookContentPvSelf(bean.arowList, context);
                                }

                                // 与上一项同标题时不再上报
                                boolean isSame = lastBean != null && TextUtils.equals(lastBean.title, bean.title);
                                if (isSame) {
                                    continue;
                                }
                            }

                            // Pager styles skip the title check above, so they always reach this
                            // report.
                            UMengHelper.getInstance().onEventComicBookPv(bean, context);
                            lastBean = bean;
                        }
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Type 0 reports visible items that were not visible in the last pass, using oldArray for book
     * ids and oldContentArray for inner item keys, and then replaces both sets. Example: ids 5 and
     * 6 visible, scroll to 6 and 7, and only 7 is reported; scrolling back to 5 and 6 reports 5
     * again. Type 1 turns page tracking off for the visible pagers.
     */
    public static void recommendReport(int type, GridLayoutManagerFix mLayoutManager, RecommendAdapter adapter, BaseActivity context) {

        try {
            if (type == 0) {
                try {
                    if (oldArray == null) {
                        oldArray = new HashSet<>();
                    }

                    if (oldContentArray == null) {
                        oldContentArray = new HashSet<>();
                    }

                    int startPos = mLayoutManager.findFirstVisibleItemPosition();
                    int endPos = mLayoutManager.findLastVisibleItemPosition();

                    HashSet<Integer> newArray = new HashSet<>();

                    HashSet<String> contentArray = new HashSet<>();
                    MainRecommendComicBean lastBean = null;

                    for (int i = startPos; i <= endPos; i++) {
                        if (!adapter.isGroupPosition(i)) {


                            MainRecommendComicBean bean = adapter.getBeanByPosition(i);


                            // The id is recorded before the style checks, so an item skipped below
                            // for a repeated title still counts as seen in the next pass.
                            newArray.add(bean.book_id);

                            // 这些样式使用 ultra_viewpager
                            if (bean.styleType == 18 || bean.styleType == 19
                                    || bean.styleType == 20 || bean.styleType == 21
                                    || bean.styleType == 22 || bean.styleType == 36
                                    || bean.styleType == 37 || bean.styleType == 38
                                    || bean.styleType == 39 || bean.styleType == 40
                                    || bean.styleType == 41 || bean.styleType == 45
                                    || bean.styleType == 46 || bean.styleType == 50
                                    || bean.styleType == 72 || bean.styleType == 74
                                    || bean.styleType == 77 || bean.styleType == 76
                                    || bean.styleType == 79
                                    ) {

                                try {
                                    ViewGroup view = (ViewGroup) mLayoutManager.findViewByPosition(i);
                                    UltraViewPager ultra_viewpager = view.findViewById(R.id.ultra_viewpager);
                                    if (ultra_viewpager != null) {
                                        ultra_viewpager.setComputPageChange(true);
                                        PagerAdapter pagerAdapter = ultra_viewpager.getAdapter();
                                        if (pagerAdapter instanceof BasePagerAdapter) {
                                            ((BasePagerAdapter) pagerAdapter).computePageChange(ultra_viewpager, ultra_viewpager.getCurrentItem());
                                        }
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }

                            } else if (bean.styleType == 75) {
                                try {
                                    ViewGroup view = (ViewGroup) mLayoutManager.findViewByPosition(i);
                                    RecyclerViewEmptyAutoScroll recycler_pager = view.findViewById(R.id.recycler_pager);
                                    if (recycler_pager != null) {
                                        recycler_pager.setComputPageChange(true);
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();

                                }
                            } else {
                                if (bean.banners != null && !bean.banners.isEmpty()) {
                                    List<MainRecommendComicBean> newInfos = new ArrayList<>();

                                    for (MainRecommendComicBean information : bean.banners) {
                                        // The key joins book_id, comicName and comicId with "_".
                                        String key = information.book_id + "_" + information.comicName + "_" + information.comicId;

                                        contentArray.add(key);
                                        if (!oldContentArray.contains(key)) {
                                            newInfos.add(information);
                                            UMengHelper.getInstance().onEventComicBookContentPv(information, context);
                                        }
                                    }
                                    // Only the inner items that are new since the last pass go to
                                    // the Self report.
                                    UMengHelper.getInstance().onEventComicBookContentPvSelf(newInfos, context);

                                } else if (bean.arowList != null && !bean.arowList.isEmpty()) {
                                    List<MainRecommendComicBean> newInfos = new ArrayList<>();

                                    for (MainRecommendComicBean information : bean.arowList) {
                                        String key = information.book_id + "_" + information.comicName + "_" + information.comicId;

                                        contentArray.add(key);
                                        if (!oldContentArray.contains(key)) {
                                            newInfos.add(information);
                                            UMengHelper.getInstance().onEventComicBookContentPv(information, context);
                                        }
                                    }
                                    UMengHelper.getInstance().onEventComicBookContentPvSelf(newInfos, context);

                                }

                                // 与上一项同标题时不再上报
                                boolean isSame = lastBean != null && TextUtils.equals(lastBean.title, bean.title);
                                if (isSame) {
                                    continue;
                                }
                            }

                            // Pager styles reach this check as well, so each one is reported once
                            // when it first becomes visible.
                            if (!oldArray.contains(bean.book_id)) {

                                UMengHelper.getInstance().onEventComicBookPv(bean, context);

                            }


                            lastBean = bean;
                        }

                    }


                    // The sets are replaced, not merged, so visibility is compared only with the
                    // previous pass.
                    oldArray = newArray;

                    oldContentArray = contentArray;


                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (type == 1) {
                // Turns page-change computation off for each visible pager, the reverse of what
                // type 0 turns on.
                int startPos = mLayoutManager.findFirstVisibleItemPosition();
                int endPos = mLayoutManager.findLastVisibleItemPosition();
                for (int i = startPos; i <= endPos; i++) {
                    if (!adapter.isGroupPosition(i)) {
                        MainRecommendComicBean bean = adapter.getBeanByPosition(i);
                        if (bean.styleType == 18 || bean.styleType == 19
                                || bean.styleType == 20 || bean.styleType == 21
                                || bean.styleType == 22 || bean.styleType == 36
                                || bean.styleType == 37 || bean.styleType == 38
                                || bean.styleType == 39 || bean.styleType == 40
                                || bean.styleType == 41 || bean.styleType == 45
                                || bean.styleType == 46 || bean.styleType == 50
                                || bean.styleType == 72 || bean.styleType == 74
                                || bean.styleType == 77 || bean.styleType == 76
                                || bean.styleType == 79
                              ) {
                            try {
                                ViewGroup view = (ViewGroup) mLayoutManager.findViewByPosition(i);
                                UltraViewPager ultra_viewpager = view.findViewById(R.id.ultra_viewpager);
                                if (ultra_viewpager != null) {
                                    ultra_viewpager.setComputPageChange(false);
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();

                            }
                        } else if (bean.styleType == 75) {
                            try {
                                ViewGroup view = (ViewGroup) mLayoutManager.findViewByPosition(i);
                                RecyclerViewEmptyAutoScroll recycler_pager = view.findViewById(R.id.recycler_pager);
                                if (recycler_pager != null) {
                                    recycler_pager.setComputPageChange(false);
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();

                            }

                        }
                    }
                }

            }
        } catch (
                Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * -----------------------------------系統相關---------------------------------------------------
     */


    /**
     * 获取设备名称
     */
    public static String getSystemDeviceName(Context mContext) {
        // Settings.Global "device_name", available from API 17; it may be null when the device has
        // none set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Settings.Global.getString(
                    mContext.getContentResolver(), "device_name");
        } else {
            return "";
        }
    }

    /**
     * Build.MODEL as reported by the system.
     */
    public static String getSystemDeviceModel() {
        return android.os.Build.MODEL;
    }

    /**
     * No list of known names, so a stored empty name falls back to "Android".
     */
    public static String getUpToServerDeviceName(Context mContext) {
        return getUpToServerDeviceName(mContext, null);
    }

    /**
     * No user gives "Android". VIP users with the custom option shown send the title plus the
     * custom value, unless it equals the "none" string. Otherwise the stored selected name is
     * used: an empty one is replaced by the best match from deviceNames, and the "none" string
     * gives "".
     */
    public static String getUpToServerDeviceName(Context mContext, List<String> deviceNames) {
        UserBean bean = App.getInstance().getUserBean();
        if (bean == null) {
            return "Android";
        }

        String noDevice = mContext.getString(R.string.device_select_none);
        String deviceName = SetConfigBean.getSelectDeviceName(mContext, bean.Uid);
        String deviceTag = SetConfigBean.getSelectDeviceTitle(mContext, bean.Uid);
        String deviceValue = SetConfigBean.gutSelectDeviceNameCustom(mContext, bean.Uid);

        if (Utils.isVip(bean.is_card_vip)) {
            if (SetConfigBean.isShowSelectDeviceCustom(mContext)) {
                if (!noDevice.equals(deviceValue)) {
                    return deviceTag + deviceValue;
                }
            } else {
                if (TextUtils.isEmpty(deviceName)) {
                    return getUserDefaultDeviceName(mContext, deviceNames);
                }
                if (!noDevice.equals(deviceName)) {
                    return deviceName;
                }
            }
        } else {
            if (TextUtils.isEmpty(deviceName)) {
                return getUserDefaultDeviceName(mContext, deviceNames);
            }
            if (!noDevice.equals(deviceName)) {
                return deviceName;
            }
        }
        return "";
    }

    /**
     * 获取用户最匹配的系统设备名
     */
    private static String getUserDefaultDeviceName(Context mContext, List<String> deviceNames) {
        // Spaces are removed before a case-insensitive compare, so "Mi 9" matches "mi9". The first
        // name matching the system device name or Build.MODEL wins; no match, or no list, gives
        // "Android".
        if (Utils.isNotEmpty(deviceNames)) {
            String def = "Android";
            String systemName = replace(getSystemDeviceName(mContext));
            String systemModel = replace(getSystemDeviceModel());
            for (String deviceName : deviceNames) {
                boolean match1 = false, match2 = false;
                String str = replace(deviceName);
                if (systemName != null && str != null && systemName.equalsIgnoreCase(str)) {
                    match1 = true;
                }
                if (systemModel != null && str != null && systemModel.equalsIgnoreCase(str)) {
                    match2 = true;
                }
                if (match1 || match2) {
                    return deviceName;
                }
            }
            return def;
        } else {
            return "Android";
        }
    }

    /**
     * VIP users get a default only when nothing is stored yet. Non-VIP users are reset to the best
     * match unless the stored name is "Android" or already equal to it. A missing custom name is
     * always filled with the best match.
     */
    public static void initSaveDeviceName(Context mContext, List<String> deviceNames) {
        UserBean bean = App.getInstance().getUserBean();
        if (bean == null) {
            return;
        }

        String deviceName = SetConfigBean.getSelectDeviceName(mContext, bean.Uid);
        if (Utils.isVip(bean.is_card_vip)) {
            if (TextUtils.isEmpty(deviceName)) {
                SetConfigBean.putSelectDeviceName(mContext, bean.Uid, getUserDefaultDeviceName(mContext, deviceNames));
            }
        } else {
            //不是vip 改为默认系统最匹配名称
            String name = getUserDefaultDeviceName(mContext, deviceNames);
            if (!"Android".equals(deviceName) && !name.equals(deviceName)) {
                SetConfigBean.putSelectDeviceName(mContext, bean.Uid, name);
            }
        }

        String deviceValue = SetConfigBean.gutSelectDeviceNameCustom(mContext, bean.Uid);
        if (TextUtils.isEmpty(deviceValue)) {
            String custom = getUserDefaultDeviceName(mContext, deviceNames);
            SetConfigBean.putSelectDeviceNameCustom(mContext, bean.Uid, custom);
        }
    }

    /**
     * Empty gives null, which the matcher treats as no match.
     */
    private static String replace(String str) {
        return TextUtils.isEmpty(str) ? null : str.replace(" ", "");
    }

    /**
     * size is in KB: 512 gives "512KB", 2048 gives "2.00M" and 1572864 gives "1.50G".
     * 1,073,741,824 KB and above gives "".
     */
    public static String formatKBSize(long size) {
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        String fileSizeStr ;
        if (size == 0) {
            fileSizeStr = "0KB";
        }else if (size < 1024) {
            fileSizeStr = size + "KB";
        } else if (size < 1048576) {
            fileSizeStr = decimalFormat.format(size / 1024d) + "M";
        } else if (size < 1073741824) {
            fileSizeStr = decimalFormat.format(size / 1048576d) + "G";
        } else {
            fileSizeStr = "";
        }
        return fileSizeStr;
    }

    /**
     * Invalid text or null gives 0, and the error is logged.
     */
    public static double parseDouble(String s) {
        try {
            return Double.valueOf(s);
        } catch (Exception err) {
            LogUtil.e(err);
            return 0;
        }
    }

    /**
     * Clears the welfare hint flag before opening duiba_url in WebActivity.
     */
    public static void gotoDuiba(Context mContext) {
        SetConfigBean.putShowWelfareCencterHint(mContext, false);
        WebActivity.startActivity(mContext, null, Constants.duiba_url);

    }

    /**
     * Reports reading time as a protobuf to v2_logger_read with the user's bearer token. It is
     * skipped without a user or community data. isWifi is 1 only when DownLoadService.netType is
     * 1.
     */
    public static void updateComicRead(String comicIdStr, String chapterIdStr, int mReadMode, long start,
                                       UserBean mUserBean, int mModel) {
        try {
            if (mUserBean == null || mUserBean.community_data == null) {
                return;
            }
            long totalTime = (System.currentTimeMillis() - start) / 1000;
            if (totalTime < 0) {
                totalTime = 0;
            }
            // The time is now minus start in seconds: a negative value becomes 0, more than a day
            // becomes 10, and 0 sends nothing. Example: a start two days back gives 172800 s,
            // which is over 86400, so 10 is sent.
            if (totalTime > 24 * 60 * 60) {
                totalTime = 10;
            }
            if (totalTime == 0) {
                return;
            }

            long comicId = 0;
            long chapterId = 0;

            // An id that does not parse stays 0; when the comic id fails, the chapter id is not
            // parsed either.
            try {
                comicId = Long.parseLong(comicIdStr);
                chapterId = Long.parseLong(chapterIdStr);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            Map<String, String> param = new HashMap<>();
            param.put("img_cnt", String.valueOf(mModel));
            UMengHelper.getInstance().setPhoneId(param);
            // The event id is the MD5 of uid, chapter id, start and seconds joined as text.
            Track.ReadTrackingPro  readTrackingPro = Track.ReadTrackingPro.newBuilder()
                    .setUid(mUserBean.Uid)
                    .setIsWifi(DownLoadService.netType == 1 ? 1 : 0)
                    .setReadSec(totalTime)
                    .setComicId(comicId)
                    .setChapterId(chapterId)
                    .setBeginTime(start)
                    .setEventId(MD5Util.makeMD5(mUserBean.Uid + chapterId + start + totalTime))
                    .setPlatformname("android")
                    .setProductname(Constants.PRODUCT_NAME)
                    .setClientChannel(getUmengChannel(App.getInstance()))
                    .setClientVersion(PhoneHelper.getInstance().getVersion())
                    .setDeviceId(InfoUtils.getDeviceId())
                    .putAllProperties(param)
                    .build();
            final byte[] body = readTrackingPro.toByteArray();
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-protobuf"), body);
            String url = getInterfaceApi("v2_logger_read");
            Request request = new Request.Builder().addHeader("Authorization", "Bearer " + mUserBean.community_data.authcode)
                    .url(url).post(requestBody).build();
            // The response is only closed to free the connection; its content is not read.
            CanOkHttp.getInstance().getHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    response.close();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls updateComicReadReStart once at startup.
     */
    public static void initAtMainActivity() {
        Utils.updateComicReadReStart();
    }

    /**
     * 上报 页面停留
     */
    public static void reportEtrackingPage(UmengCommonPvBean pvBean) {
        // Sends page stay time as a protobuf to v2_logger_page. Durations of 0 or less are
        // dropped, page ids are normalised by UMengHelper, and only non-empty optional ids are
        // added as properties. Unlike the read report, no Authorization header is sent.
        try {
            int viewDuration = (int) pvBean.view_duration;
            long enter_time = pvBean.enter_time;
            String source_page_id = UMengHelper.getInstance().getCurrentPageId(pvBean.source_page_id) ;
            String current_page_id = UMengHelper.getInstance().getCurrentPageId(pvBean.current_page_id);
            if(viewDuration<=0) return;
            // to_page_id only goes into the event id hash; it is not a field of the message.
            String to_page_id = "online_tracking";
            Map<String,String> param = new HashMap<>();
            if (!TextUtils.isEmpty(pvBean.comic_id)) {
                param.put("comic_id", pvBean.comic_id);
            }
            if (!TextUtils.isEmpty(pvBean.community_id)) {
                param.put("community_id", pvBean.community_id);
            }
            if (!TextUtils.isEmpty(pvBean.topic_id)) {
                param.put("topic_id", pvBean.topic_id);
            }
            if (!TextUtils.isEmpty(pvBean.novel_id)) {
                param.put("novel_id", pvBean.novel_id);
            }
            if (!TextUtils.isEmpty(pvBean.search_keyword)) {
                param.put("search_keyword", pvBean.search_keyword);
            }
            if (!TextUtils.isEmpty(pvBean.post_id)) {
                param.put("post_id", pvBean.post_id);
            }
            if (!TextUtils.isEmpty(pvBean.goto_url)) {
                param.put("goto_url", pvBean.goto_url);
            }
            if (!TextUtils.isEmpty(pvBean.card_id)) {
                param.put("card_id", pvBean.card_id);
            }
            if (!TextUtils.isEmpty(pvBean.prop_id)) {
                param.put("prop_id", pvBean.prop_id);
            }
            if (!TextUtils.isEmpty(pvBean.exchange_id)) {
                param.put("exchange_id", pvBean.exchange_id);
            }
            if (!TextUtils.isEmpty(pvBean.giftpack_id)) {
                param.put("giftpack_id", pvBean.giftpack_id);
            }
            if (!TextUtils.isEmpty(pvBean.book_id)) {
                param.put("book_id", pvBean.book_id);
            }
            if (!TextUtils.isEmpty(pvBean.sort_id)) {
                param.put("sort_id", pvBean.sort_id);
            }
            UMengHelper.getInstance().setPhoneId(param);
            String mUid = SetConfigBean.getCurrentUserId(App.getInstance());
            Track.PageTrackingPro pageTrackingPro = Track.PageTrackingPro.newBuilder()
                    .setUid(mUid)
                    .setIsWifi(DownLoadService.netType == 1 ? 1 : 0)
                    .setPage(current_page_id)
                    .setFromPage(source_page_id)
                    .setSec(viewDuration)
                    .setBeginTime(enter_time)
                    .setEventId(MD5Util.makeMD5(mUid + enter_time + viewDuration + current_page_id + to_page_id))
                    .setPlatformname("android")
                    .setProductname(Constants.PRODUCT_NAME)
                    .setClientChannel(getUmengChannel(App.getInstance()))
                    .setClientVersion(PhoneHelper.getInstance().getVersion())
                    .setDeviceId(InfoUtils.getDeviceId())
                    .putAllProperties(param)
                    .build();

            final byte[] body = pageTrackingPro.toByteArray();
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-protobuf"), body);
            String url = getInterfaceApi("v2_logger_page");
            Request request = new Request.Builder().url(url).post(requestBody).build();
            CanOkHttp.getInstance().getHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    response.close();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts uses per day in preferences. On the same day as the stored time, the count goes up
     * and is stored while it is 1000 or less; past that it reports over without storing. On a new
     * day the count restarts at 1. Example: a stored 1000 becomes 1001 and is not over; a stored
     * 1001 is over.
     */
    public static boolean isAtOverTimes(Context mContext) {
        int mAtTimes = SetConfigBean.getAtFriend(mContext);
        long mAtTimesTime = SetConfigBean.getAtFriendTime(mContext);
        long current = System.currentTimeMillis();
        boolean over = false;
        if (DateHelper.getInstance().isSameDay(mAtTimesTime, current)) {
            if (mAtTimes <= 1000) {
                mAtTimes++;
                SetConfigBean.putAtFriend(mContext, mAtTimes);
                SetConfigBean.putAtFriendTime(mContext, current);
            } else {
                over = true;
            }
        } else {
            mAtTimes = 1;
            SetConfigBean.putAtFriend(mContext, mAtTimes);
            SetConfigBean.putAtFriendTime(mContext, current);
        }
        return over;
    }


    /**
     * fastjson's toJSON gives a JSONObject for beans and maps. For other values, such as a String,
     * the cast fails and an empty HashMap is returned.
     */
    public static Map<String, Object> obj2Map(Object obj) {
        try {
            return (JSONObject) JSON.toJSON(obj);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return new HashMap<>();
    }

    /**
     * Deletes bookmarks, task records and collections on a ThreadPool thread. When that finishes
     * it resets the skin, removes the user, clears push alias and tags and the web cache, posts
     * the logout events, and opens login from the top activity.
     */
    public static void exitResetJumpLogin() {
        ThreadPool.getInstance().submit(new Job<Object>() {
            @Override
            public Object run() {
                DBHelper.deleteAll(BookMarkBean.class);
                DBHelper.deleteAll(TaskUpBean.class);

                DBHelper.deleteAll(CollectionBean.class);
                return null;
            }
        }, new FutureListener<Object>() {
            @Override
            public void onFutureDone(Object future) {
                SkinUtil.putUserUseSkinInfo(App.getInstance(), SetConfigBean.getCurrentUserId(App.getInstance()), "");
                App.getInstance().removeUserBean();
                PushUtil.clearAlias();
                WebActivity.clearWebViewCache(App.getInstance());
                SkinCompatManager.getInstance().restoreDefaultTheme();
                EventBus.getDefault().post(new Intent("ACTION_HISTORY_COLLECTION"));
                EventBus.getDefault().post(new Intent("ACTION_LOGIN_OUT"));
                EventBus.getDefault().post(new Intent("ACTION_LOGIN_OUT_GET_DEVICE_USER"));
                PushUtil.clearTag();
                Activity top = App.getInstance().getAppCallBack().getTopActivity();
                Activity second_top = App.getInstance().getAppCallBack().getTopSecondActivity();
                Context mContext = App.getInstance().getApplicationContext();
                if (top == null || top.isFinishing()) {
                    if (second_top != null && !second_top.isFinishing()) {

                    }
                }
                LoginAccountUpActivity.startActivity(top);
                PhoneHelper.getInstance().show(R.string.login_expired_hint);
            }
        });

    }


    public static String getJsonStringFromAssetFile(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = context.getAssets();
            bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
            String line;
            // Lines are joined without newlines, so the text comes back on a single line. The
            // reader uses the platform default charset, and on an IO error whatever was read so
            // far is returned.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * CLEAR_TOP together with SINGLE_TOP reuses a store screen already in the task instead of
     * stacking another. ARouter applies the transition only when navigating from an Activity.
     */
    public static void startStoreActivity(Context context, int isRechargeIn) {
        Postcard postcard = ARouter.getInstance().build(getStoreActivityString()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).withTransition(R.anim.activity_switch_push_left_in, R.anim.activity_switch_push_left_out).withInt("isRechargeIn", isRechargeIn);
        if(context instanceof Activity){
            postcard.navigation((Activity) context);
        }else{
            postcard.navigation();
        }
    }

    /**
     * Adds the task extra to the same store route.
     */
    public static void startStoreActivity(Context context, int isRechargeIn, String task) {
        Postcard postcard = ARouter.getInstance().build(getStoreActivityString()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).withTransition(R.anim.activity_switch_push_left_in, R.anim.activity_switch_push_left_out).withInt("isRechargeIn", isRechargeIn).withString("task",task);
        if(context instanceof Activity){
            postcard.navigation((Activity) context);
        }else{
            postcard.navigation();
        }
    }

    /**
     * Adds a tab position and the task extra.
     */
    public static void startStoreActivity(Context context, int isRechargeIn,String task,int position) {
        Postcard postcard = ARouter.getInstance().build(getStoreActivityString()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).withTransition(R.anim.activity_switch_push_left_in, R.anim.activity_switch_push_left_out).withInt("position",position).withInt("isRechargeIn", isRechargeIn).withString("task",task);
        if(context instanceof Activity){
            postcard.navigation((Activity) context);
        }else{
            postcard.navigation();
        }
    }
    /**
     * Passes num as a string extra.
     */
    public static void startStoreActivity(Context context, String num) {
        Postcard postcard = ARouter.getInstance().build(getStoreActivityString()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).withTransition(R.anim.activity_switch_push_left_in, R.anim.activity_switch_push_left_out).withString("num", num);
        if(context instanceof Activity){
            postcard.navigation((Activity) context);
        }else{
            postcard.navigation();
        }
    }

    /**
     * Opens tab position 2 with the given propType.
     */
    public static void startStoreActivityDialog(Context context, int propType) {
        Postcard postcard = ARouter.getInstance().build(getStoreActivityString()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).withTransition(R.anim.activity_switch_push_left_in, R.anim.activity_switch_push_left_out).withInt("position",2).withInt("propType", propType);
        if(context instanceof Activity){
            postcard.navigation((Activity) context);
        }else{
            postcard.navigation();
        }

    }


    /**
     * mht has its own store route.
     */
    public static String getStoreActivityString(){
        return PlatformBean.isMht()?"/mht/MHTStoreActivity":"/main/StoreActivity";
    }


    /**
     * Opens the gift package screen with the bean; the transition applies only from an Activity.
     */
    public static void startGiftPackageActivity(Context context, GiftPackageKindBean bean) {
        Postcard postcard = ARouter.getInstance().build(getGiftPackageActivityString())
                .withSerializable("intent_bean", bean)
                .withTransition(R.anim.activity_switch_push_left_in, R.anim.activity_switch_push_no_change);

        if(context instanceof Activity){
            postcard.navigation((Activity) context);
        }else{
            postcard.navigation();
        }
    }



    /**
     * Passes the id and type strings as serializable extras.
     */
    public static void startGiftPackageActivity(Context context, String id, String type) {
        Postcard postcard = ARouter.getInstance().build(getGiftPackageActivityString())
                .withSerializable("intent_type", id)
                .withSerializable("intent_other", type)
                .withTransition(R.anim.activity_switch_push_left_in, R.anim.activity_switch_push_no_change);
        if(context instanceof Activity){
            postcard.navigation((Activity) context);
        }else{
            postcard.navigation();
        }
    }


    /**
     * mht has its own gift package route.
     */
    public static String getGiftPackageActivityString(){
        return PlatformBean.isMht()?"/mht/MHTGiftPackageActivity":"/main/GiftPackageActivity";
    }


    public static void jVpreLogin(Context context, UserBean bean) {
        if (bean != null) {
            "device".equals(bean.type);
        }
    }

    /**
     * Whole numbers print without decimals (5.0 gives "5"), others with two (5.5 gives "5.50").
     * DecimalFormat uses the default locale's decimal mark.
     */
    public static String getMoneyStyle(double money) {
        try {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            if (money % 1 == 0) {
                decimalFormat = new DecimalFormat("#");
            }
            return decimalFormat.format(money);
        } catch (Exception e) {
            return money + "";
        }
    }

    /**
     * Always two decimals: 5 gives "5.00".
     */
    public static String getMoneyStyle2(double money) {
        try {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            return decimalFormat.format(money);
        } catch (Exception e) {
            return money + "";
        }
    }



    /**
     * 获取本地ip
     */

    public static String getIPAddress(Context context) {

        // On mobile data it walks every interface and keeps the last non-loopback IPv4 found. On
        // Wi-Fi it converts WifiInfo's int address. Other network types, or no connection, give
        // "".
        String ip = "";

        try {

            NetworkInfo info = ((ConnectivityManager) context

                    .getSystemService(Context.CONNECTIVITY_SERVICE))

                    .getActiveNetworkInfo();

            if (info != null && info.isConnected()) {

                if (info.getType() == ConnectivityManager.TYPE_MOBILE) {

                    try {

                        for (Enumeration<NetworkInterface> en = NetworkInterface
                                .getNetworkInterfaces(); en.hasMoreElements(); ) {

                            NetworkInterface intf = en.nextElement();

                            for (Enumeration<InetAddress> enumIpAddr = intf
                                    .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {

                                InetAddress inetAddress = enumIpAddr.nextElement();

                                if (!inetAddress.isLoopbackAddress()
                                        && inetAddress instanceof Inet4Address) {

                                    ip = inetAddress.getHostAddress();

                                }

                            }

                        }

                    } catch (SocketException e) {

                        e.printStackTrace();

                    }

                } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {

                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();

                    int ipAddress = wifiInfo.getIpAddress();

                    ip = intIP2StringIP(ipAddress);

                }

            } else {

                //当前无网络连接,请在设置中打开网络

            }

        } catch (Exception e) {

            e.printStackTrace();

            ip = "";

        }

        return ip;

    }

    public static String intIP2StringIP(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF)
                + "." + (ip >> 24 & 0xFF);
    }
    /**
     * 获取单位
     */
    public static String getRankUnit(int type) {
        // Unit label for a rank type; 4 and 9 share a string. Types 4, 7, 8 and 9 read skin-aware
        // resources, so the active skin can change those labels. Unknown types give "".
        switch (type) {
            case 1:
                return "RMB";
            case 2:
                return "贡献";
            case 3:
                return "活跃值";
            case 4:
            case 9:
                return SkinCompatResources.getInstance().getSkinResources().getString(R.string.sign_coin);
            case 5:
                return "天";
            case 6:
                return "分钟";
            case 7:
                return SkinCompatResources.getInstance().getSkinResources().getString(R.string.msg_exp);
            case 8:
                return SkinCompatResources.getInstance().getSkinResources().getString(R.string.sign_gold);
            case 10:
                return "获赞";
            default:
                return "";
        }
    }
    /**
     * 获取卡券单位
     */
    public static String getCardUnitStr(int type) {
        // Only 2009, 2010 and 3001 have a unit string; other values give "".
        String str;
        switch (type) {
            case 2009:
                str = App.getInstance().getString(R.string.my_tuijian);
                break;
            case 2010:
                str = App.getInstance().getString(R.string.my_yuepiao);
                break;
            case 3001:
                str =  App.getInstance().getString(R.string.my_jinbi);
                break;
            default:
                str = "";
                break;
        }
        return str;
    }

    /**
     * 跳转排行榜详情
     *
     * @param sortType             排序
     * @param rankType             类型
     * @param timeType             时间
     */
    public static void JumpRankUpActivity(String sortType, String rankType, String timeType) {
        // Empty arguments fall back to "all", "heat" and "week" before routing.
        if (TextUtils.isEmpty(sortType))
            sortType = "all";
        if (TextUtils.isEmpty(rankType)) {
            rankType = "heat";
        }
        if (TextUtils.isEmpty(timeType))
            timeType = "week";
        ARouter.getInstance().build(getRankNewActivityString())
                .withString("timetype", timeType)
                .withBoolean("isallproduct", false)
                .withString("ranktype", rankType)
                .withString("sorttype", sortType)
                .greenChannel()
                .withTransition(R.anim.activity_switch_push_right_in, R.anim.activity_switch_push_right_out)
                .navigation();
    }
    /**
     * 检测控制显示logo的闪动
     */
    public static void findRecBookTextView(ViewGroup containView) {
        // Walks the whole view tree recursively. Each visible RecBookTextView animates while on
        // screen and resets otherwise; hidden ones are left untouched.
        try {
            for (int i = 0; i < containView.getChildCount(); i++) {
                View childAt = containView.getChildAt(i);
                if (childAt instanceof RecBookTextView) {
                    RecBookTextView textView = (RecBookTextView) childAt;
                    if (childAt.getVisibility() == View.VISIBLE) {//可见
                        if (Utils.getLocalVisibleRect(textView)) {//可见
                            textView.startAnimation();
                        } else {
                            textView.reset();
                        }
                    }
                } else if (childAt instanceof ViewGroup) {
                    Utils.findRecBookTextView((ViewGroup) childAt);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 检测控制显示打赏进度条
     */
    public static void findDPSupportCountdownView(ViewGroup containView,boolean isStop) {
        // Walks the tree the same way, stopping or resuming each visible DPSupportCountdownView.
        try {
            for (int i = 0; i < containView.getChildCount(); i++) {
                View childAt = containView.getChildAt(i);
                if (childAt instanceof DPSupportCountdownView) {
                    DPSupportCountdownView textView = (DPSupportCountdownView) childAt;
                    if (childAt.getVisibility() == View.VISIBLE) {//可见
                        if (isStop) {
                            textView.onStop();
                        } else {
                            textView.onResume();
                        }
                    }
                } else if (childAt instanceof ViewGroup) {
                    Utils.findDPSupportCountdownView((ViewGroup) childAt,isStop);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 判断一个view是否可见
     *
     * @return 是否可见
     */
    public static boolean getLocalVisibleRect(View view) {
        // Also stores the view's y position in the window as its tag, replacing any tag it had.
        // View.getLocalVisibleRect fills rect with the visible part, so the screen-sized rect
        // passed in only serves as a buffer.
        Rect rect = new Rect(0, 0, AutoLayoutConifg.getInstance().getScreenWidth(), AutoLayoutConifg.getInstance().getScreenHeight());
        int[] location = new int[2];
        view.getLocationInWindow(location);
        //获取该控件距离上方的距离，以便定位具体哪个控件
        view.setTag(location[1]);
        if (view.getLocalVisibleRect(rect)) {//view显示出来了
            return true;
        } else {
            return false;
        }
    }
    /**
     * 返回当天是否签到
     */
    public static boolean signToday(Context context) {
        // The key is SAVE_MY_SIGN_TIME, with _<uid> added when a user id exists, so each account
        // tracks its own sign day.
        String id = null;
        try {
            id = SetConfigBean.getCurrentUserId(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        String key = TextUtils.isEmpty(id) ? Constants.SAVE_MY_SIGN_TIME : Constants.SAVE_MY_SIGN_TIME + "_" + id;
        long saveTime = PreferenceUtil.getLong(key, 0L,context);
        return DateHelper.getInstance().isSameDay(saveTime, System.currentTimeMillis());
    }
    /**
     * 标记当天是已经签到
     */
    public static void refreshSignToday(Context context) {
        // Uses the same key rule as signToday.
        String id = null;
        try {
            id = SetConfigBean.getCurrentUserId(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        String key = TextUtils.isEmpty(id) ? Constants.SAVE_MY_SIGN_TIME : Constants.SAVE_MY_SIGN_TIME + "_" + id;
        PreferenceUtil.putLong(key, System.currentTimeMillis(),context);
    }
    /**
     * 推送
     *
     */
    public static void showNotification(Context context, String title, String ticker, Intent intent) {
        // Uses the channel PUSH_NOTIFY_ID, which getNotificationManager creates on API 26 and
        // later. Every call uses the same notification id and request code 0, so a new
        // notification replaces the previous one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                intent, 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "PUSH_NOTIFY_ID")
                .setSmallIcon(R.mipmap.icon)
                .setContentTitle(title)
                .setContentText(ticker)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_ALL);
        NotificationManager manager = getNotificationManager(context);
        manager.notify(10012, builder.build());
    }

    /**
     * Creating a channel that already exists does not add a second one, so calling this before
     * every notify is harmless.
     */
    private static NotificationManager getNotificationManager(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("PUSH_NOTIFY_ID",
                    "PUSH_NOTIFY_NAME",
                    NotificationManager.IMPORTANCE_HIGH);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
        return manager;
    }
    /**
     * Shows the bottom dialog and returns true only when young mode is on and recharge is
     * restricted.
     */
    public static boolean verifyYoungModeRecharge(Context context) {
        boolean isYoungMode = SetConfigBean.isYoungMode(context);
        boolean isYoungModeRecharge=SetConfigBean.isYoungModeRecharge(context);
        if (isYoungMode && isYoungModeRecharge) {
            new YoungModeBottomDialog(context).show();
        }
        return isYoungMode && isYoungModeRecharge;
    }
    /**
     * Same check for payment.
     */
    public static boolean verifyYoungModePay(Context context) {
        boolean isYoungMode = SetConfigBean.isYoungMode(context);
        boolean isYoungModePay = SetConfigBean.isYoungModePay(context);
        if (isYoungMode && isYoungModePay) {
            new YoungModeBottomDialog(context).show();
        }
        return isYoungMode && isYoungModePay;
    }
    /**
     * Same check for commenting.
     */
    public static boolean verifyYoungModeComment(Context context) {
        boolean isYoungMode = SetConfigBean.isYoungMode(context);
        boolean isYoungModeComment = SetConfigBean.isYoungModeComment(context);
        if (isYoungMode && isYoungModeComment) {
            new YoungModeBottomDialog(context).show();
        }
        return isYoungMode && isYoungModeComment;
    }
    /**
     * 验证是否到时间，在阅读页面
     */
    public static boolean verifyYoungModeTime(final Context context) {
        // When restricted, opens YoungModeTimeActivity type 1 over the top activity; with no top
        // activity it still returns true.
        boolean isYoungMode = SetConfigBean.isYoungMode(context);
        boolean isYoungModeTime = SetConfigBean.isYoungModeTime(context);
        if (isYoungMode && isYoungModeTime) {//验证通过
            Activity current = App.getInstance().getAppCallBack().getTopActivity();
            if (current == null) {
                return true;
            }
            YoungModeTimeActivity.startActivity(current, 1);//启动阅读页面
        }
        return isYoungMode && isYoungModeTime;
    }


    /**
     * 验证青少年模式是否处于限制时段，每天只提示一次
     */
    public static boolean verifyYoungModeTime2(final Context context) {
        boolean isYoungMode = SetConfigBean.isYoungMode(context);
        boolean isYoungModeTime = SetConfigBean.isYoungModeTime(context);
        if (isYoungMode && isYoungModeTime) {//验证通过
            // Both times are shifted 2 h forward before the hour and same-day tests, so an hour
            // below 8 on the shifted clock means 22:00 to 06:00 on the real one, and a shifted day
            // runs from 22:00 to 22:00. Example: 23:00 and the next day's 05:00 fall on the same
            // shifted day.
            long currentTime=System.currentTimeMillis()+2*60*60*1000;//时间偏移两个小时
            int currentHour = DateHelper.getInstance().getHour(currentTime);
            long timeDaySave=PreferenceUtil.getLong("SAVE_YOUNG_MODE_TIME_DIALOG_TIME",0,context);
            timeDaySave=timeDaySave+2*60*60*1000;//时间偏移两个小时
            if (currentHour<8&&!DateHelper.getInstance().sameDay(timeDaySave,currentTime)){
                Activity current = App.getInstance().getAppCallBack().getTopActivity();
                if (current == null) {
                    return true;
                }
                YoungModeTimeActivity.startActivity(current, 2);//启动阅读页面
            }
        }
        return isYoungMode && isYoungModeTime;
    }


    /**
     *  限制时段内弹出青少年模式提示dialog
     */
    public static void showYoungModeDialog(Activity context){
        // With young mode on, only the timed check runs. Otherwise the prompt shows at most once
        // per shifted day, in the same 22:00 to 06:00 window, and only when getDayOfWeek returns 2
        // to 6.
        boolean youngModel = SetConfigBean.isYoungMode(context);
        if (youngModel) {//启动了青少年模式
            verifyYoungModeTime2(context);//验证是否到时间
            return;
        }
        //没有启动 验证是否在限制时段内，每天只提示一次
        long currentTime=System.currentTimeMillis()+2*60*60*1000;
        int currentHour = DateHelper.getInstance().getHour(currentTime);
        int dayOfWeek = DateHelper.getInstance().getDayOfWeek(currentTime);
        long timeDaySave=PreferenceUtil.getLong("SAVE_YOUNG_MODE_DIALOG_TIME",0,context);
        timeDaySave=timeDaySave+2*60*60*1000;//时间偏移两个小时
        if (currentHour<8&&dayOfWeek>1&&dayOfWeek<7&&!DateHelper.getInstance().sameDay(timeDaySave,currentTime)){
            new YoungModeDialog.Builder(context).show();
            UMengHelper.getInstance().onEventPopupView("青少年模式提示弹窗",YoungModeDialog.class.getName());
        }
    }

    /**
     * 跳转签到
     */
    public static void gotoSign(Context context) {
        // mht, iym and kmh use routed sign screens; others start MySignActivity directly.
        if (PlatformBean.isMht()) {
            ARouter.getInstance().build("/mht/MHTMySignActivity").navigation();
        } else if (PlatformBean.isIym()) {
            ARouter.getInstance().build("/iym/IYMMySignActivity").navigation();
        } else if (PlatformBean.isKmh()) {
            ARouter.getInstance().build("/kmh/KMHMySignActivity").navigation();
        } else {
            MySignActivity.startActivity(context);
        }
    }

    /**
     * The free card applies when every chapter is VIP-free according to charge_setting. It then
     * shows the user's free-card state: state 4 hides the price and uses a dark label, and any
     * other state shows action_des in the primary colour. Without the free card, users who already
     * have a discount card see nothing, and others get the discount-card prompt.
     */
    public static void setDetailFreeDiscountCardTag(BaseActivity context, View cardView, TextView cardLabelView, TextView cardPriceView, ComicBean comicBean) {
        UserBean userBean = App.getInstance().getUserBean();
        boolean isFreeCard = false;

        if (comicBean != null) {

            int isDiscountCard = Utils.getComicChapterChargeVipFree(comicBean, comicBean.comic_chapter);

            if (isDiscountCard == 1) {
                isFreeCard = true;
            }

        }

        if (isFreeCard) {
            //免费卡
            FreeCardStateBean freeCardStateBean = userBean.getDetailFreeCardStates();
            cardView.setVisibility(View.VISIBLE);
            // Both free-card branches log the current state and open the store card screen with
            // (3, 5); they differ only in how the row looks.
            if (freeCardStateBean.state == 4) {
                //生效中
                cardView.setEnabled(true);
                cardPriceView.setVisibility(View.INVISIBLE);
                cardLabelView.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack3));
                cardLabelView.setCompoundDrawablesWithIntrinsicBounds(freeCardStateBean.icon_id, 0, 0, 0);
                cardLabelView.setText(freeCardStateBean.title);
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (comicBean != null) {
                            switch (freeCardStateBean.state) {
                                case 1:
                                    UMengHelper.getInstance().onEventComicDetailClick("免费卡-无", v, comicBean.comic_id, comicBean.comic_name, comicBean.copyright_type_cn, comicBean.comic_author);
                                    break;
                                case 2:
                                    UMengHelper.getInstance().onEventComicDetailClick("免费卡-已过期", v, comicBean.comic_id, comicBean.comic_name, comicBean.copyright_type_cn, comicBean.comic_author);
                                    break;
                                case 4:
                                    UMengHelper.getInstance().onEventComicDetailClick("免费卡-生效中", v, comicBean.comic_id, comicBean.comic_name, comicBean.copyright_type_cn, comicBean.comic_author);
                                    break;
                                case 3:
                                    UMengHelper.getInstance().onEventComicDetailClick("免费卡-即将过期", v, comicBean.comic_id, comicBean.comic_name, comicBean.copyright_type_cn, comicBean.comic_author);
                                    break;
                            }
                        }
                        startStoreCardActivity(context, 3, 5);
                    }
                });
            } else {
                //全部按开通处理
                cardView.setEnabled(true);
                cardPriceView.setVisibility(View.VISIBLE);
                cardPriceView.setText(freeCardStateBean.action_des);
                cardLabelView.setTextColor(App.getInstance().getResources().getColor(R.color.colorPrimary));
                cardLabelView.setCompoundDrawablesWithIntrinsicBounds(freeCardStateBean.icon_id, 0, 0, 0);
                cardLabelView.setText(freeCardStateBean.title);
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (comicBean != null) {
                            switch (freeCardStateBean.state) {
                                case 1:
                                    UMengHelper.getInstance().onEventComicDetailClick("免费卡-无", v, comicBean.comic_id, comicBean.comic_name, comicBean.copyright_type_cn, comicBean.comic_author);
                                    break;
                                case 2:
                                    UMengHelper.getInstance().onEventComicDetailClick("免费卡-已过期", v, comicBean.comic_id, comicBean.comic_name, comicBean.copyright_type_cn, comicBean.comic_author);
                                    break;
                                case 4:
                                    UMengHelper.getInstance().onEventComicDetailClick("免费卡-生效中", v, comicBean.comic_id, comicBean.comic_name, comicBean.copyright_type_cn, comicBean.comic_author);
                                    break;
                                case 3:
                                    UMengHelper.getInstance().onEventComicDetailClick("免费卡-即将过期", v, comicBean.comic_id, comicBean.comic_name, comicBean.copyright_type_cn, comicBean.comic_author);
                                    break;
                            }
                        }
                        startStoreCardActivity(context, 3, 5);
                    }
                });
            }
        } else {
            // Discount prompt: a click logs it and opens the store card screen with (2, 10).
            if (userBean.isHasCardDiscount()) {
                cardView.setVisibility(View.GONE);
            } else {
                cardView.setVisibility(View.VISIBLE);
                cardLabelView.setTextColor(App.getInstance().getResources().getColor(R.color.colorPrimary));
                cardLabelView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.detail_discount_card, 0, 0, 0);
                cardLabelView.setText(R.string.detail_discount_card_support_a);
                cardPriceView.setText(R.string.detail_discount_card_support_open);
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (comicBean != null) {
                            UMengHelper.getInstance().onEventComicDetailClick("打折卡模块", v, comicBean.comic_id, comicBean.comic_name, comicBean.copyright_type_cn, comicBean.comic_author);
                        }
                        startStoreCardActivity(context, 2, 10);
                    }
                });
            }
        }
    }

    public static String getBookType() {
        // Reads the saved gender choice; the two type keys are the ones set from
        // comic_sort_new_sex in setConstants.
        boolean isGril = PreferenceUtil.getBoolean("SAVE_CURRENT_SEX_GRIL", false, App.getInstance().getApplicationContext());
        return isGril ? Constants.RECOMMEND_GRIL_TYPE : Constants.RECOMMEND_BOY_TYPE;
    }

    public static void setMaxFlingVelocity(RecyclerView recyclerView, int velocity) {
        try {
            // 设置RecyclerView中对应的mMaxFlingVelocity为自己想要的
            // 1、首先，我们需要通过反射获得RecyclerView中的属性
            Field f = recyclerView.getClass().getSuperclass().getDeclaredField("mMaxFlingVelocity");
            // The field is looked up on the superclass of the runtime class, so this works when
            // recyclerView's class directly extends RecyclerView; for any other class the lookup
            // fails and only a stack trace is printed.
            f.setAccessible(true); // 因为要反射私有属性，需要赋权
            // 2、下面设置mMaxFlingVelocity为自己设定的值
            f.set(recyclerView, velocity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches the SDK plaque ad, then the detail big and def self ads. A HashMap result shows each
     * big and def ad that targets this comic and has not yet been shown for it, tracked as
     * "id_comic" in Constants sets. Otherwise a plaque OpenAdvBean that targets the comic is shown
     * through TTPlaqueScreenHelper.
     */
    public static void showDetailAd(final BaseActivity context, final String umengComicId){
        AdvUpHelper.getInstance().getSDKDetailPlaqueAdv(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object plaqueAdv) {
                AdvUpHelper.getInstance().getComicDetailBigDefScreenAdvBeans(new AdvUpHelper.AdvCallBack() {
                    @Override
                    public void onResponseAdvCallBack(Object advs) {
                        if (advs != null && advs instanceof HashMap) {// 两种广告可能会同时弹
                            Map map= (Map) advs;
                            if (map.containsKey("big")){
                                List<OpenAdvBean> beanlist= (List<OpenAdvBean>) map.get("big");
                                if (beanlist!=null&&!beanlist.isEmpty()) {
                                    List<OpenAdvBean> listTemp=new ArrayList<OpenAdvBean>(beanlist);
                                    for (OpenAdvBean bigAdv : listTemp) {
                                        if (isShowDetailAd(bigAdv.comic_ids,bigAdv.comic_id,umengComicId)
                                                && (Constants.detailBigAdvList == null || !Constants.detailBigAdvList.contains(bigAdv.id + "_" + umengComicId))) {
                                            AdvSelfDialog dialog = new AdvSelfDialog(context, bigAdv);
                                            dialog.showManager();
                                            AdvUpHelper.getInstance().saveAdvertiseTimePos(bigAdv.id);
                                            //不限定漫画的广告展示后即移除
                                            if (bigAdv.comic_id == 0 && TextUtils.isEmpty(bigAdv.comic_ids)) {
                                                // An ad with no comic target is removed from the
                                                // pool after one showing instead of being recorded
                                                // per comic.
                                                AdvUpHelper.getInstance().removeComicDetailBigScreenAdvBeans(bigAdv);
                                                continue;
                                            }
                                            // Targeted ads are recorded as "<ad id>_<comic id>" so
                                            // each one shows once per comic in this run.
                                            if (Constants.detailBigAdvList != null) {
                                                if (Constants.detailBigAdvList.contains(bigAdv.id + "_" + umengComicId)) {
                                                    continue;
                                                }
                                                Constants.detailBigAdvList.add(bigAdv.id + "_" + umengComicId);
                                            } else {
                                                Constants.detailBigAdvList = new HashSet<>();
                                                Constants.detailBigAdvList.add(bigAdv.id + "_" + umengComicId);
                                            }
                                        }
                                    }
                                }

                            }

                            if (map.containsKey("def")){
                                List<OpenAdvBean> beanlist= (List<OpenAdvBean>) map.get("def");
                                if (beanlist!=null&&!beanlist.isEmpty()) {
                                    List<OpenAdvBean> listTemp=new ArrayList<OpenAdvBean>(beanlist);
                                    for (OpenAdvBean defAdv : listTemp) {
                                        if (isShowDetailAd(defAdv.comic_ids,defAdv.comic_id,umengComicId)
                                                && (Constants.detailDefAdvList == null || !Constants.detailDefAdvList.contains(defAdv.id + "_" + umengComicId))) {
                                            AdvSelfDefDialog selfDefDialog = new AdvSelfDefDialog(context, defAdv);
                                            selfDefDialog.showManager();
                                            AdvUpHelper.getInstance().saveAdvertiseTimePos(defAdv.id);
                                            //不限定漫画的广告展示后即移除
                                            if (defAdv.comic_id == 0 && TextUtils.isEmpty(defAdv.comic_ids)) {
                                                AdvUpHelper.getInstance().removeComicDetailBigScreenAdvBeans(defAdv);
                                                continue;
                                            }
                                            if (Constants.detailDefAdvList != null) {
                                                if (Constants.detailDefAdvList.contains(defAdv.id + "_" + umengComicId)) {
                                                    continue;
                                                }
                                                Constants.detailDefAdvList.add(defAdv.id + "_" + umengComicId);
                                            } else {
                                                Constants.detailDefAdvList = new HashSet<>();
                                                Constants.detailDefAdvList.add(defAdv.id + "_" + umengComicId);
                                            }
                                        }
                                    }
                                }

                            }
                        }else if (plaqueAdv instanceof OpenAdvBean){
                            // The plaque ad is used only when the self-ad result is not a HashMap.
                            OpenAdvBean openAdvBean = (OpenAdvBean) plaqueAdv;
                            openAdvBean.umengComicId=umengComicId;
                            if (isShowDetailAd(openAdvBean.comic_ids,openAdvBean.comic_id,umengComicId)) {
                                TTPlaqueScreenHelper.getInstance().setView(context, openAdvBean);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Any level of 1 or above counts as VIP.
     */
    public static boolean isVip(int viplevel) {
        return viplevel >= 1;
    }

    public static double formatDouble(double d, int bit) {
        // the scale passed in is ignored; rounding always uses 8 digits before flooring to 2 decimals
        d = d * 100.0;
        // Rounding to 8 places before the floor absorbs binary error: 0.29 * 100 is
        // 28.999999999999996, which rounds to 29.0 and floors to 29, giving 0.29 instead of 0.28.
        d = Utils.formatDoubleHalfUp(d, 8);
        d = Math.floor(d);

        d = d / 100;
        return d;
    }

    /**
     * new BigDecimal(double) keeps the exact binary value, so 2.675 (really 2.67499...) with bit 2
     * gives 2.67.
     */
    public static double formatDoubleHalfUp(double d, int bit) {
        BigDecimal b = new BigDecimal(d);
        return b.setScale(bit, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The default NumberFormat keeps at most three fraction digits and here no grouping:
     * 1234567.8912 gives "1234567.891". It uses the default locale's decimal mark.
     */
    public static String getDecimalFormatString(double value) {
        try {
            NumberFormat numberFormat = NumberFormat.getInstance();
            numberFormat.setGroupingUsed(false);
            return numberFormat.format(value);
        } catch (Exception e) {
            e.printStackTrace();
            return String.valueOf(value);
        }
    }

    /**
     * Loads every stored notice into ImClient.noticeBodyBeans on a ThreadPool thread and removes
     * expired ones. It iterates over a copy, so removing from the shared list during the loop is
     * safe.
     */
    public static void initImDialogData() {
        ThreadPool.getInstance().submit(() -> {
            try{
                ImClient.noticeBodyBeans = DBHelper.findAll(MsgNoticeBodyBean.class);
                if (!ImClient.noticeBodyBeans.isEmpty()) {
                    List<MsgNoticeBodyBean> bodyBeans = new ArrayList<>(ImClient.noticeBodyBeans);
                    for (MsgNoticeBodyBean item : bodyBeans) {
                        if (item.expired_time < System.currentTimeMillis()) {
                            ImClient.noticeBodyBeans.remove(item);
                        }
                    }
                }
            }catch (Throwable e){
                e.printStackTrace();
            }
            return null;
        });
    }

    /**
     * 获取批量折扣结束时间天数
     */
    public static int getCPDEndDay(BatchDiscountBean batchDiscountBean) {
        // end_tick is in seconds and is rounded up to whole days: 90000 s is 1.04 days, giving 2.
        // A null bean or an end_tick of 0 gives 0.
        if (batchDiscountBean == null) {
            return 0;
        } else {
            int result = 1;
            try {
                long end_tick = batchDiscountBean.end_tick;
                result = (int) Math.ceil(end_tick / (24.0 * 60 * 60));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    /**
     * 章节商店活动
     */
    public static ChapterChargeSettingBean getChapterChargeSettingBean(ComicBean mComicBean, ChapterListItemBean bean) {
        // charge_setting is read as 20 digit flags; a 0 at a position turns the matching field on
        // (1), and any other digit turns it off (0). Example: a string starting "10" gives
        // charge_paid 0 and charge_coin_free 1. A shorter string throws at the first missing
        // index; fields set before it keep their values, and the rest keep the bean's defaults.
        ChapterChargeSettingBean settingBean = new ChapterChargeSettingBean();
        if (bean == null || TextUtils.isEmpty(bean.charge_setting)) {
            return settingBean;
        }
        if (mComicBean == null) {
            return settingBean;
        }
        try {
            char[] ch = bean.charge_setting.toCharArray();
            settingBean.charge_paid = Integer.parseInt(ch[0] + "") == 0 ? 1 : 0;
            settingBean.charge_coin_free = Integer.parseInt(ch[1] + "") == 0 ? 1 : 0;
            settingBean.charge_share_free = Integer.parseInt(ch[2] + "") == 0 ? 1 : 0;
            settingBean.charge_advertise_free = Integer.parseInt(ch[3] + "") == 0 ? 1 : 0;
            settingBean.charge_truetime_free = Integer.parseInt(ch[4] + "") == 0 ? 1 : 0;
            settingBean.charge_limittime_free = Integer.parseInt(ch[5] + "") == 0 ? 1 : 0;
            settingBean.charge_limitline_free = Integer.parseInt(ch[6] + "") == 0 ? 1 : 0;
            settingBean.charge_vip_free = Integer.parseInt(ch[7] + "") == 0 ? 1 : 0;
            settingBean.charge_spread_free = Integer.parseInt(ch[8] + "") == 0 ? 1 : 0;
            settingBean.charge_game_free = Integer.parseInt(ch[9] + "") == 0 ? 1 : 0;
            settingBean.charge_coupons_free = Integer.parseInt(ch[10] + "") == 0 ? 1 : 0;
            settingBean.charge_lottery_free = Integer.parseInt(ch[11] + "") == 0 ? 1 : 0;
            settingBean.charge_limittime_paid = Integer.parseInt(ch[12] + "") == 0 ? 1 : 0;
            settingBean.charge_limitline_paid = Integer.parseInt(ch[13] + "") == 0 ? 1 : 0;
            settingBean.charge_others_paid = Integer.parseInt(ch[14] + "") == 0 ? 1 : 0;
            settingBean.charge_credit_paid = Integer.parseInt(ch[15] + "") == 0 ? 1 : 0;
            settingBean.charge_eight_card = Integer.parseInt(ch[16] + "") == 0 ? 1 : 0;
            settingBean.charge_six_card = Integer.parseInt(ch[17] + "") == 0 ? 1 : 0;
            settingBean.charge_four_card = Integer.parseInt(ch[18] + "") == 0 ? 1 : 0;
            settingBean.charge_batch_discount = Integer.parseInt(ch[19] + "") == 0 ? 1 : 0;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return settingBean;
    }

    /**
     * 批量商店折扣活动
     */
    public static ChapterChargeSettingBean getChapterChargeDiscountSettingBean(ComicBean mComicBean, List<ChapterListItemBean> dataList) {
        // For flag positions 16 to 19 it keeps the first non-zero digit seen across the chapters
        // and stops once all four are non-zero. A field ends up 1 only when that position is 0 in
        // every chapter. A null setting or a short string lands in the catch and returns defaults.
        try {
            int charge_eight_card = 0;
            int charge_six_card = 0;
            int charge_four_card = 0;
            int charge_batch_discount = 0;
            if (mComicBean != null && !isEmpty(dataList)){
                for (ChapterListItemBean item: dataList){
                    char[] ch = item.charge_setting.toCharArray();
                    if (charge_eight_card == 0){
                        charge_eight_card = Integer.parseInt(ch[16] + "");
                    }
                    if (charge_six_card == 0) {
                        charge_six_card = Integer.parseInt(ch[17] + "");
                    }
                    if (charge_four_card == 0) {
                        charge_four_card = Integer.parseInt(ch[18] + "");
                    }
                    if (charge_batch_discount == 0) {
                        charge_batch_discount = Integer.parseInt(ch[19] + "");
                    }
                    if (charge_eight_card != 0 && charge_six_card != 0 && charge_four_card != 0 && charge_batch_discount != 0){
                        break;
                    }
                }
                ChapterChargeSettingBean settingBean = new ChapterChargeSettingBean();
                settingBean.charge_eight_card = charge_eight_card == 0 ? 1 : 0;
                settingBean.charge_six_card = charge_six_card == 0 ? 1 : 0;
                settingBean.charge_four_card = charge_four_card == 0 ? 1 : 0;
                settingBean.charge_batch_discount = charge_batch_discount == 0 ? 1 : 0;
                return settingBean;
            }
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
        return new ChapterChargeSettingBean();
    }

    /**
     * 获取当前是否是自动购买活动 对整个列表
     */
    public static ChapterChargeSettingBean getChapterAutoSettingBean(ComicBean mComicBean, List<ChapterListItemBean> dataList){
        // Same first-non-zero scan for flag positions 3, 7, 10, 1 and 5; a field is 1 only when
        // that flag is 0 in every chapter.
        try {
            int charge_advertise_free = 0;
            int charge_vip_free = 0;
            int charge_coupons_free = 0;
            int charge_coin_free = 0;
            int charge_limittime_free = 0;

            if (mComicBean != null && !isEmpty(dataList)){
                for (ChapterListItemBean item: dataList){
                    char[] ch = item.charge_setting.toCharArray();
                    if (charge_advertise_free == 0){
                        charge_advertise_free = Integer.parseInt(ch[3] + "");
                    }
                    if (charge_vip_free == 0) {
                        charge_vip_free = Integer.parseInt(ch[7] + "");
                    }
                    if (charge_coupons_free == 0) {
                        charge_coupons_free = Integer.parseInt(ch[10] + "");
                    }
                    if (charge_coin_free == 0){
                        charge_coin_free = Integer.parseInt(ch[1] + "");
                    }
                    if (charge_limittime_free == 0){
                        charge_limittime_free = Integer.parseInt(ch[5] + "");
                    }
                    if (charge_advertise_free != 0 && charge_vip_free != 0 && charge_coupons_free != 0 && charge_coin_free != 0 && charge_limittime_free != 0){
                        break;
                    }
                }

                ChapterChargeSettingBean settingBean = new ChapterChargeSettingBean();
                settingBean.charge_advertise_free = charge_advertise_free == 0 ? 1 : 0;
                settingBean.charge_vip_free = charge_vip_free == 0 ? 1 : 0;
                settingBean.charge_coupons_free = charge_coupons_free == 0 ? 1 : 0;
                settingBean.charge_coin_free = charge_coin_free == 0 ? 1 : 0;
                settingBean.charge_limittime_free = charge_limittime_free == 0 ? 1 : 0;
                return settingBean;
            }
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
        return new ChapterChargeSettingBean();
    }

    /**
     * 获取当前章节是否是VIP免费
     */
    public static int getComicChapterChargeVipFree(ComicBean mComicBean, ChapterListItemBean bean) {
        // Single chapter: its VIP-free flag, from position 7 of charge_setting.
        ChapterChargeSettingBean settingBean = getChapterChargeSettingBean(mComicBean, bean);
        return settingBean != null ? settingBean.charge_vip_free : 0;
    }

    /**
     * Returns 1 only when every chapter's VIP-free flag is on; an empty list gives 0.
     */
    public static int getComicChapterChargeVipFree(ComicBean mComicBean, List<ChapterListItemBean> dataList) {
        if (isEmpty(dataList)) {
            return 0;
        }
        for (ChapterListItemBean item : dataList) {
            ChapterChargeSettingBean settingBean = getChapterChargeSettingBean(mComicBean, item);
            if (settingBean == null || settingBean.charge_vip_free == 0) {
                return 0;
            }
        }
        return 1;
    }

    /**
     * Single chapter: flag position 5.
     */
    public static int getComicChapterChargeLimittimeFree(ComicBean mComicBean, ChapterListItemBean bean) {
        ChapterChargeSettingBean settingBean = getChapterChargeSettingBean(mComicBean, bean);
        return settingBean != null ? settingBean.charge_limittime_free : 0;
    }

    /**
     * Single chapter: flag position 3.
     */
    public static int getComicChapterChargeAdvertiseFree(ComicBean mComicBean, ChapterListItemBean bean) {
        ChapterChargeSettingBean settingBean = getChapterChargeSettingBean(mComicBean, bean);
        return settingBean != null ? settingBean.charge_advertise_free : 0;
    }

    /**
     * Single chapter: flag position 1.
     */
    public static int getComicChapterChargeCoinFree(ComicBean mComicBean, ChapterListItemBean bean) {
        ChapterChargeSettingBean settingBean = getChapterChargeSettingBean(mComicBean, bean);
        return settingBean != null ? settingBean.charge_coin_free : 0;
    }

    /**
     * Returns 1 only when every chapter's coin-free flag is on; an empty list gives 0.
     */
    public static int getComicChapterChargeCoinFree(ComicBean mComicBean, List<ChapterListItemBean> dataList){
        if (isEmpty(dataList)){
            return 0;
        }
        for (ChapterListItemBean item: dataList){
            ChapterChargeSettingBean settingBean = getChapterChargeSettingBean(mComicBean, item);
            if (settingBean == null || settingBean.charge_coin_free == 0){
                return 0;
            }
        }
        return 1;
    }

    /**
     * True when the ad targets no comic (empty list and comicId 0), when contentId is in the
     * comma-separated list, or when contentId equals comicId. Example: ("5,7", 0, "7") gives true,
     * and ("", 9, "7") gives false.
     */
    public static boolean isShowDetailAd(String old, long comicId, String contentId) {
        String[] temp = null;
        try {
            if (!TextUtils.isEmpty(old)) {
                temp = old.split(",");
            }
            if ((temp == null || temp.length == 0) && comicId == 0) {
                return true;
            }
            //contentId在list内
            if (!TextUtils.isEmpty(contentId) && temp != null && temp.length > 0 && Arrays.asList(temp).contains(contentId)) {
                return true;
            }
            //contentId与comicId相同
            if (comicId > 0 && !TextUtils.isEmpty(contentId) && contentId.equals(String.valueOf(comicId))) {
                return true;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    /**
     * Null input, a failed parse, or an empty Uid all give null.
     */
    public static UserBean parseUserBean(Object obj) {
        if (obj == null) {
            return null;
        }
        UserBean bean = null;
        try {
            bean = JSON.parseObject(obj.toString(), UserBean.class);
            if (bean == null || TextUtils.isEmpty(bean.Uid)) {
                return null;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return bean;
    }

    /**
     * Shows the response text in a one-button dialog; an empty response shows the generic failure
     * toast instead.
     */
    public static void showLoginFailDialog(Activity activity, Object object) {
        try {
            if (object != null && !TextUtils.isEmpty(object.toString())) {
                new CustomDialog.Builder(activity).setTitle("登录失败")
                        .setMessage(object.toString())
                        .setSingleButton(R.string.dialog_custom_buy_yes, true, new CanDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CanBaseDialog dialog, int which, CharSequence view, boolean[] checkState) {

                            }
                        })
                        .show();
            } else {
                PhoneHelper.getInstance().show(R.string.msg_login_failed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a store item type to its group: 7 to 9 give 5, 10 to 12 give 2, 2 gives 4, 3 to 6 give
     * 3, and anything else gives 1.
     */
    public static int getCardTypeByType(int type) {
        switch (type) {
            case 7://双倍卡
            case 8://3倍卡
            case 9://4倍卡
                return 5;
            case 10://8折卡
            case 11://6折卡
            case 12://4折卡
                return 2;
            case 2://贵宾卡
                return 4;
            case 3://黄金免费卡
            case 4://白金免费卡
            case 5://黑金免费卡
            case 6://至尊免费卡
                return 3;
            default:
                return 1;
        }
    }

    /**
     * Names the extra-award card for 1 to 5; any other value gives "".
     */
    public static String getExtAwardCardName(int times) {
        String name = "";
        if (times == 1) {
            name = "一倍卡";
        } else if (times == 2) {
            name = "双倍卡";
        } else if (times == 3) {
            name = "三倍卡";
        } else if (times == 4) {
            name = "四倍卡";
        } else if (times == 5) {
            name = "五倍卡";
        }
        return name;
    }

    /**
     * Returns 10% of price: 50 gives 5.0.
     */
    public static double getIntelligentPayDiscount(double price) {
        return price * 10.0 / 100.0;
    }

    /**
     * 1001 to 1004 collapse to 1001, 1005 to 1007 map to themselves, and anything else gives 1008.
     */
    public static int getPopTypeByType(int type){
        switch (type){
            case 1001://小小经验瓶
            case 1002://小经验瓶
            case 1003://大经验瓶
            case 1004://海量经验瓶
                return 1001;
            case 1005://醒目券
                return 1005;
            case 1006://小喇叭
                return 1006;
            case 1007://抵用券
                return 1007;
            default:
                return 1008;
        }
    }

    /**
     * Display name for each store type; unknown types give "".
     */
    public static String getStoreSubNameByType(int type) {
        switch (type) {
            case 1:
                return "净化卡";
            case 2:
                return "贵宾卡";
            case 3:
                return "黄金免费卡";
            case 4:
                return "白金免费卡";
            case 5:
                return "黑金免费卡";
            case 6:
                return "至尊免费卡";
            case 7:
                return "双倍卡";
            case 8:
                return "三倍卡";
            case 9:
                return "四倍卡";
            case 10:
                return "8折卡";
            case 11:
                return "6折卡";
            case 12:
                return "4折卡";
            case 1001:
                return "小小经验瓶";
            case 1002:
                return "小经验瓶";
            case 1003:
                return "大经验瓶";
            case 1004:
                return "海量经验瓶";
            case 1005:
                return "醒目券";
            case 1006:
                return "小喇叭";
            case 1007:
                return "抵用券";
            case 1008:
                return "特权升级";
            default:
                return "";
        }
    }

    /**
     * Only gift types 1 to 9 get a unit, chosen by day_type 1, 2 or 3; any other combination gives
     * "".
     */
    public static String getUnitString(int giftType, int day_type) {
        switch (giftType) {
            case 1://净化卡
            case 2://贵宾卡
            case 3://黄金免费卡
            case 4://白金免费卡
            case 5://黑金免费卡
            case 6://至尊免费卡
            case 7://双倍卡
            case 8://三倍卡
            case 9://四倍卡
                switch (day_type) {
                    case 1:
                        return "天";
                    case 2:
                        return "月";
                    case 3:
                        return "年";
                }
                break;
            default:

                break;
        }
        return "";
    }

    public static void updateview(String onUpdateImageViewTag, final int id){

    }

    public static void addOnScrollListener(RecyclerView recyclerView, Context context){

    }


    public static void updateComicReadReStart(){

    }

    /**
     * Callback that receives the ad bean once an ad has loaded.
     */
    public interface OnAdvSuccessListener {
        void onSuccess(OpenAdvBean advCardBean);

    }
}
