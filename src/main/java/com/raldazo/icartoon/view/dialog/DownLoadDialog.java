/*
 * Bottom-sheet dialog that offers to download one URL into a folder. The constructor derives a
 * default folder and a file name from the URL and shows them with the size, fetching the size in
 * the background when the caller passed none. While open, it listens on EventBus for an
 * ACTION_ADD_LOCAL_FILE intent and takes that intent's currentParent folder as the new target. It
 * registers only for a non-empty URL and unregisters on dismiss. The download button resolves the
 * real URL, queues the download in the app's download manager under the current folder, and logs
 * an analytics event; show() does nothing for an empty URL.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.log.util.LogUtil;
import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.canyinghao.canokhttp.queue.DownloadManager;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.umeng.analytics.MobclickAgent;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.FileHelper;
import com.raldazo.icartoon.ui.localread.FileChooseActivity;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载弹出框
 */
public class DownLoadDialog extends BaseBottomSheetDialog {


    @BindView(R.id.iv_folder)
    ImageView ivFolder;
    @BindView(R.id.tv_path)
    TextView tvPath;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_size)
    TextView tvSize;

    /**
     * Source link. getFileSize replaces it with the redirect target after a 301 or 302 response,
     * and from then on the name and the download use the new address.
     */
    private String url;

    private Activity context;

    private View view;

    /**
     * Target folder. The values set in this class end in a separator, so downDir + downName forms
     * the full path. It changes when a folder arrives over EventBus or when the download button
     * finds it not writable.
     */
    private String downDir;
    /**
     * File name from getDownFileName. It is recomputed after the size lookup, because the URL may
     * have been redirected by then.
     */
    private String downName;


    /**
     * size is the byte count if the caller already knows it; zero or less starts a background
     * lookup that fills the size label later.
     */
    public DownLoadDialog(Activity context, String url, long size) {
        super(context);
        this.url = url;
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_download, null);
        // Binding must come before the setText calls below, which use the bound views.
        ButterKnife.bind(this, view);
        setContentView(view);
        downDir = getDownFilePath();
        downName = getDownFileName();
        tvName.setText(downName);

        tvPath.setText(context.getString(R.string.file_save_path, downDir + downName));

        if (size > 0) {
            tvSize.setText(FileHelper.getInstance().byteToMB(size));
        } else {
            getFileSize();
        }

        // Registers for events only when there is a URL to download, matching show(), which
        // refuses to open without one.
        if (!TextUtils.isEmpty(url)) {
            EventBus.getDefault().register(this);
        }


        // Unregisters when the dialog closes, so the event bus stops holding a reference to this
        // dialog.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                EventBus.getDefault().unregister(DownLoadDialog.this);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        // Delivered on the main thread, so the path label can be updated directly; events are
        // ignored once the activity is finishing.
        if (context == null || context.isFinishing()) {
            return;
        }
        String action = intent.getAction();
        if ("ACTION_ADD_LOCAL_FILE".equals(action)) {

            File currentParent = UncheckedUtil.cast(intent.getSerializableExtra("currentParent"));
            String path = currentParent.getAbsolutePath();
            // Adds a trailing / so that appending downName yields a file inside the folder. For
            // example, /sdcard/Books becomes /sdcard/Books/, and the label then shows
            // /sdcard/Books/ followed by the name.
            if (!TextUtils.isEmpty(path) && !path.endsWith("/")) {
                path = path + "/";
            }

            if (!TextUtils.isEmpty(path)) {
                downDir = path;
            }


            tvPath.setText(context.getString(R.string.file_save_path, downDir + downName));

        }
    }


    @Override
    public void show() {
        if (TextUtils.isEmpty(url)) {
            return;
        }


        try {
            // The sheet's parent container exists only after setContentView. Its background is
            // made transparent, and the peek height is set to the full screen height so the
            // collapsed state shows the whole sheet. Failures are caught so the dialog still
            // opens.
            View parent = (View) view.getParent();
            if (parent != null) {
                parent.setBackgroundResource(R.color.colorTransparent);

                BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                behavior.setPeekHeight(AutoLayoutConifg.getInstance().getScreenHeight());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.show();

    }

    @OnClick({R.id.tv_download, R.id.tv_cancel, R.id.ll_path})
    public void click(View view) {

        switch (view.getId()) {

            case R.id.tv_download:
                // 目录不可写时改用默认下载目录
                try {
                    // Falls back to the app's default download folder when
                    // Utils.isWritableNormalOrSaf rejects the chosen one.
                    if (!Utils.isWritableNormalOrSaf(new File(downDir))) {
                        downDir = Utils.getDownLoadDir(context);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                try {
                    LogUtil.e(downDir);
                    // The real URL is resolved asynchronously. The request is queued in the
                    // callback and reads downDir at that moment, while the dialog is dismissed
                    // right away below.
                    Utils.getRealUrl(url, new FutureListener<String>() {
                        @Override
                        public void onFutureDone(String realUrl) {
                            DownloadManager.Request request = new DownloadManager.Request(realUrl, downDir);
                            App.getInstance().getDownloadManager().enqueue(request, null);
                        }
                    });
                    // Records url and downName as they are at click time, without waiting for URL
                    // resolution.
                    Map<String, String> param = new HashMap<>();
                    param.put("downUrl", url);
                    param.put("downName", downName);
                    MobclickAgent.onEvent(context, "downLoadButton", param);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;

            case R.id.ll_path:
                // The dialog stays open, so a folder delivered later to onCanBus can update the
                // shown path.
                Utils.startActivity(view, context, new Intent(context, FileChooseActivity.class));
                break;
        }


    }


    /**
     * Function:获取SD访问路径
     */
    private String getDownFilePath() {
        // Prefers a DownLoad folder on mounted external storage. When storage is not mounted or
        // the call throws, it uses the app's internal files folder with a separator added, so the
        // result ends in a separator either way.
        String filePath = null;
        try {

            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {

                filePath = Environment.getExternalStorageDirectory() + "/" + "DownLoad/";

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(filePath)) {
            filePath = App.getInstance().getFilesDir().getAbsolutePath();
            if (!filePath.endsWith(File.separator)) {
                filePath = filePath + File.separator;
            }

        }

        return filePath;

    }

    /**
     * Function: 获取文件下载名
     */
    private String getDownFileName() {
        // Uses the last path segment of the URL with any query removed, keeping only its last 20
        // characters. The 29-character segment 0123456789012345678901234.zip becomes
        // 9012345678901234.zip. With no segment, as for an empty URL, or on any error, it uses the
        // current time in milliseconds as text.
        String t = System.currentTimeMillis() + "";
        try {
            String url = this.url.split("\\?")[0];
            String[] split = url.split("/");
            if (split.length <= 0) {
                return t;
            }
            String name = split[split.length - 1];
            if (TextUtils.isEmpty(name)) {
                return t;
            }
            t = name;
            //太长的裁剪
            int length = t.length();
            if (length > 20) {
                t = t.substring(length - 20, length);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return t;
    }


    /**
     * 获取文件大小，自动为重定向的文件获取真实url，并且设置url
     */
    private void getFileSize() {
        // Runs the lookup on the thread pool with redirects disabled and 5-second timeouts. For a
        // 301 or 302 response it reads Location, stores it in url, and asks that address for the
        // content length; only one redirect is followed.
        ThreadPool.getInstance().submit(new Job<Long>() {
            @Override
            public Long run() {
                long size = 0;
                HttpURLConnection uc = null;
                try {
                    URL myURL = new URL(url);
                    uc = (HttpURLConnection) myURL.openConnection();
                    uc.setUseCaches(false);
                    uc.setInstanceFollowRedirects(false);
                    uc.setConnectTimeout(5 * 1000);
                    uc.setReadTimeout(5 * 1000);
                    uc.connect();
                    if (uc.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP
                            || uc.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM) {
                        String location = uc.getHeaderField("Location"); //重定向获取新的路径
                        if (TextUtils.isEmpty(location)) {
                            location = uc.getHeaderField("location");
                        }
                        if (!location.startsWith("http://") && !location.startsWith("https://")) {
                            // A relative Location such as /files/a.zip is prefixed with the
                            // original request's protocol and host.
                            location = myURL.getProtocol() + "://" + myURL.getAuthority() + location;
                        }
                        uc.disconnect();
                        if (!TextUtils.isEmpty(location)) {
                            // This write happens off the main thread and changes the address that
                            // the name and the download button use.
                            url = location;
                            myURL = new URL(url);
                            uc = (HttpURLConnection) myURL.openConnection();
                            uc.setUseCaches(false);
                            uc.setInstanceFollowRedirects(false);
                            uc.setConnectTimeout(5 * 1000);
                            uc.setReadTimeout(5 * 1000);
                            uc.connect();
                            size = uc.getContentLength();
                            uc.disconnect();
                        }
                    } else {
                        size = uc.getContentLength();
                        uc.disconnect();
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                    if (uc != null) {
                        uc.disconnect();
                    }
                    // Any failure yields null, and the callback then leaves the size label
                    // unchanged. A missing Content-Length gives -1, which the callback skips too.
                    return null;
                }

                return size;
            }
        }, new FutureListener<Long>() {
            @Override
            public void onFutureDone(Long size) {
                // Skipped once the activity is finishing. The name and path are rebuilt because
                // url may now be the redirect target.
                if (context == null || context.isFinishing() || tvSize == null) {
                    return;
                }
                if (size != null && size > 0) {
                    tvSize.setText(FileHelper.getInstance().byteToMB(size));
                }
                downName = getDownFileName();
                tvName.setText(downName);
                tvPath.setText(context.getString(R.string.file_save_path, downDir + downName));
            }
        });

    }


}
