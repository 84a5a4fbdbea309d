/*
 * Binds the reader activity to DownLoadService and shows a top banner while chapters of the
 * current comic are downloading. startService binds; on connection the helper keeps the service,
 * refreshes the banner and registers a progress listener. The listener's callbacks, filtered to
 * this comic_id, refresh the banner, or hide it when the whole comic completes.
 * startManageDownLoad opens the chapter selection popup backed by the same service, and onDestroy
 * unbinds and removes the listener. setView must be called before the connection arrives, since
 * showDowningView writes to those views.
 */
package com.raldazo.icartoon.ui.read.helper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.DownSelectBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.db.DownLoadItemBean;
import com.raldazo.icartoon.service.DownLoadService;
import com.raldazo.icartoon.service.OnDownLoadProgressListener;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.utils.NotchUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.DownSelectPop;
import com.raldazo.novel.view.statusbar.StatusBarFontHelper;

import skin.support.utils.SkinPreference;

public class ReadDownLoadHelper {
    private ReadActivity context;
    private ComicBean mComicBean;
    private DownSelectPop downSelectPop;
    /**
     * Created on the first connection and reused afterwards, so onDestroy removes the same
     * instance that was added.
     */
    private OnDownLoadProgressListener onDownLoadProgressListener;
    private DownLoadService service;
    /**
     * Holds the result of bindService, so unbinding happens only after a bind request that
     * returned true.
     */
    private boolean isBound;
    private String comic_id;
    private TextView tvDowningComic;
    private View mViewTop;


    /**
     * 如果当前正在下载 顶部显示文字
     */
    private boolean isFullScreen;//是否需要全屏

    /**
     * Returns null until onServiceConnected has run.
     */
    public DownLoadService getService() {
        return service;
    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                // The binder is assumed to be DownLoadService.MyBinder; any failure here is
                // caught, and the service stays unset.
                DownLoadService.MyBinder myBinder = (DownLoadService.MyBinder) iBinder;
                service = myBinder.getService();
                showDowningView();
                if (onDownLoadProgressListener == null) {
                    onDownLoadProgressListener = new OnDownLoadProgressListener() {
                        @Override
                        public void onDownLoadComicStart(DownLoadService service, String comic_id) {

                        }

                        @Override
                        public void onDownLoadSuccess(DownLoadService service, String comic_id, DownLoadItemBean itemBean) {
                            // Events for other comics are ignored; completing one item refreshes
                            // the banner and, when the popup is showing, its list.
                            if (!TextUtils.isEmpty(ReadDownLoadHelper.this.comic_id) && ReadDownLoadHelper.this.comic_id.equals(comic_id)) {
                                showDowningView();//完成
                                if (downSelectPop != null && downSelectPop.isShowing()) {
                                    downSelectPop.isAutoOrder = false;
                                    downSelectPop.downingList();
                                }
                            }
                        }

                        @Override
                        public void onDownLoadNext(DownLoadService service, String comic_id, DownLoadItemBean itemBean) {
                            if (!TextUtils.isEmpty(ReadDownLoadHelper.this.comic_id) && ReadDownLoadHelper.this.comic_id.equals(comic_id)) {
                                showDowningView();
                            }
                        }

                        @Override
                        public void onDownLoadPause(DownLoadService service, String comic_id, DownLoadItemBean itemBean) {

                        }

                        @Override
                        public void onDownLoadFail(DownLoadService service, String comic_id, DownLoadItemBean itemBean) {

                        }

                        @Override
                        public void onDownLoadProgress(DownLoadService service, DownLoadItemBean itemBean, int downed, int sum) {

                        }

                        @Override
                        public void onDownLoadComicComplete(DownLoadService service, String comic_id, int sum) {
                            if (!TextUtils.isEmpty(ReadDownLoadHelper.this.comic_id) && ReadDownLoadHelper.this.comic_id.equals(comic_id)) {
                                // On Lollipop and above, the status bar is restored, by font mode
                                // for the night skin on the Kmh platform or by clearing UI flags
                                // otherwise, before the banner is hidden.
                                if (Utils.isMaxLOLLIPOP()) {
                                    if (PlatformBean.isKmh()) {
                                        StatusBarFontHelper.setStatusBarMode(context, !SkinPreference.getInstance().isNight());// 修改状态栏文字颜色
                                    }else{
                                        context.getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);
                                    }
                                }
                                tvDowningComic.setVisibility(View.GONE);//完成
                            }
                        }
                    };
                }
                if (service != null) {
                    service.addOnDownLoadProgressListener(onDownLoadProgressListener);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    public ReadDownLoadHelper(ReadActivity context, String comic_id) {
        this.context = context;
        this.comic_id = comic_id;
    }

    public void setView(View mViewTop, TextView tvDowningComic) {
        this.mViewTop = mViewTop;
        this.tvDowningComic = tvDowningComic;
    }

    public void setComicBean(ComicBean mComicBean) {
        this.mComicBean = mComicBean;
    }

    public void startService() {
        Intent intent = new Intent(context, DownLoadService.class);
        // bindService returns whether the bind was requested; BIND_AUTO_CREATE starts the service
        // if needed.
        isBound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public void onDestroy() {
        try {
            // Unbinds whenever a bind was requested, then detaches the listener if connected.
            if (isBound && connection != null) {
                // The flag is cleared first so that a repeated onDestroy does not unbind twice.
                isBound = false;
                context.unbindService(connection);
            }
            // Removal uses the kept service reference, which is still set after unbinding.
            if (service != null && onDownLoadProgressListener != null) {
                service.removeOnDownLoadProgressListener(onDownLoadProgressListener);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 点击下载章节 chapter_topic_id 起始点
     */
    public void startManageDownLoad(ChapterListItemBean mChapterItem, ChapterListItemBean mCurrentChapterItem,int position) {
        if (mComicBean != null) {
            // mChapterItem is passed only as a presence flag, together with the status bar height
            // and the chapter the reader is on.
            DownSelectPop pop = new DownSelectPop(context, service, mComicBean, mChapterItem != null, context.getStatusBarHeight(), true,position,mCurrentChapterItem);
            // Keeps what show() returns, so the progress listener can refresh the popup's list
            // later.
            downSelectPop = pop.setOnDownClickListener(new DownSelectPop.OnDownClickListener() {
                @Override
                public void onDown(int type) {
                    showDowningView();
                }
            }).show();
        }
    }

    /**
     * Returns true only while this comic still has unfinished downloads, and false with no
     * service, no record or an error.
     */
    public boolean showDowningView() {
        try {
            if (service != null) {
                DownSelectBean bean = service.getDownSelectByComicId(comic_id);
                if (bean == null) {
                    return false;
                }
                // a is the number of items still pending, downingSum minus downedNum.
                int a = bean.downingSum - bean.downedNum;
                if (a != 0) {
                    // Fullscreen is applied once per download run. On Vivo notch devices the
                    // status bar stays visible and mViewTop is shown instead.
                    if (!isFullScreen && Utils.isMaxLOLLIPOP()) {
                        if (NotchUtil.hasNotchInVivo(context)) {//刘海屏特殊处理
                            context.getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);
                            mViewTop.setVisibility(View.VISIBLE);
                        }else{
                            context.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                        }

                        isFullScreen = true;
                    }
                    tvDowningComic.setVisibility(View.VISIBLE);
                    // One pending item uses the single-item text. Otherwise the text shows the
                    // current item plus a - 1 others; for example, 4 pending shows 3.
                    if (a == 1) {
                        tvDowningComic.setText(context.getString(R.string.detail_comic_downing_hint_1, bean.downingStr));
                    } else {
                        tvDowningComic.setText(context.getString(R.string.detail_comic_downing_hint, bean.downingStr, "" + (a - 1)));
                    }
                    return true;
                } else {
                    // Nothing pending restores the UI flags, hides mViewTop and the banner, and
                    // clears isFullScreen so the next run can re-enter fullscreen.
                    if (Utils.isMaxLOLLIPOP()) {
                        context.getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);
                        mViewTop.setVisibility(View.GONE);
                        isFullScreen = false;
                    }
                    tvDowningComic.setVisibility(View.GONE);
                }
            }
            return false;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }


}
