/*
 * Shows a full-width bottom dialog that offers to buy every chapter of a novel with read coins,
 * then downloads the purchased chapters while showing progress on its confirm button. The
 * constructor fills the cover, title, first author, chapter count, price and coin balance from the
 * two beans. A tap either opens the recharge screen or sends the purchase request. On success it
 * fetches the chapter catalog, caches it, flattens it and hands it to NovelDownloadService,
 * registering itself as the progress listener. The stored context is cast to Activity for recharge
 * and progress updates.
 */
package com.raldazo.novel.ui.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.R2;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.model.NovelDetailBean;
import com.raldazo.novel.model.NovelSeasonAllBean;
import com.raldazo.novel.model.NovelSeasonBean;
import com.raldazo.novel.model.NovelUserBean;
import com.raldazo.novel.service.NovelDownloadService;
import com.raldazo.novel.service.OnNovelDownLoadProgressListener;
import com.raldazo.novel.ui.mine.NovelBuyReadCoinActivity;
import com.raldazo.novel.utils.NovelUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NovelBuyBookDialog extends BaseAppCompatDialog implements OnNovelDownLoadProgressListener {
    @BindView(R2.id.iv_icon)
    SimpleDraweeView ivIcon;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_desc)
    TextView tvDesc;
    @BindView(R2.id.tv_chapter)
    TextView tvChapter;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.tv_money)
    TextView tvMoney;
    @BindView(R2.id.tv_ok)
    TextView tvOk;
    @BindView(R2.id.view_download_bg)
    View viewDownloadBg;

    private NovelDetailBean detailBean;
    /**
     * Used for string formatting and cast to Activity in onClick and in the download callbacks, so
     * callers should pass an Activity.
     */
    private Context context;
    private NovelUserBean userBean;
    /**
     * Flattened list of every chapter across all seasons, rebuilt from scratch each time the
     * catalog request succeeds.
     */
    private List<NovelSeasonBean.CatalogBean> downloadChapterList;
    /**
     * Optional; checked for null before use and set through setOnBuyNovel.
     */
    private OnBuyNovel onBuyNovel;

    public NovelBuyBookDialog(Context context, NovelDetailBean detailBean, NovelUserBean userBean) {
        super(context);
        this.context = context;
        // With either bean null the constructor stops before setContentView, so the views stay
        // unbound and initData never runs.
        if (detailBean == null || userBean == null) {
            return;
        }
        this.detailBean = detailBean;
        this.userBean = userBean;
        setContentView(R.layout.novel_dialog_detail_buy_book);
        // Binding must follow setContentView because the generated binder looks the views up in
        // the window's decor view.
        ButterKnife.bind(this);

        // Gravity, zero decor padding, a transparent background and MATCH_PARENT width make the
        // dialog sit flush along the bottom edge of the screen.
        Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.windowAnimations = R.style.DialogAnimation;
            window.setAttributes(attributes);
        }

        initData();
    }

    private void initData() {
        // Uses the same balance test as onClick, so the label always matches the action taken; for
        // example, 50 coins against a price of 80 shows the recharge label.
        if (userBean.readcoin < detailBean.bodyData.novel_total_price) {
            tvOk.setText(R.string.novel_buy_book_recharge);
        } else {
            tvOk.setText(R.string.novel_buy_book_now);
        }

        Utils.setDraweeImage(ivIcon, detailBean.bodyData.novel_coverimg_addr);
        tvTitle.setText(detailBean.bodyData.novel_name);

        String tags = "";
        // Only the first author is shown; with a null or empty author list the field gets an empty
        // string.
        if (detailBean.bodyData.authors != null && !detailBean.bodyData.authors.isEmpty()) {
            tags = detailBean.bodyData.authors.get(0).name;
        }
        tvDesc.setText(tags);

        tvChapter.setText(context.getString(R.string.novel_buy_book_chapter_num, detailBean.bodyData.chapter_count));
        // The price text goes through Html.fromHtml, so the string resource can carry markup
        // around the formatted price.
        tvPrice.setText(Html.fromHtml(context.getString(R.string.novel_buy_book_price, detailBean.bodyData.novel_total_price)));
        tvMoney.setText(context.getString(R.string.novel_buy_book_my_coin, userBean.readcoin));
    }

    private void buyAllChapters() {
        // The request sends the user's openid and type, the novel id and the shared parameter map
        // from App, tagged with the context.
        CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("allchapters"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("novel_id", String.valueOf(detailBean.bodyData.novel_id))
                .addMap(App.getInstance().getNovelPostMap())
                .setTag(context)
                .setCacheType(0)
                .post(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        ResultBean resultBean = Utils.getResultBean(response);
                        // For this endpoint status 0 means success, status 1 carries a server
                        // message to show, and anything else, including an unparsable response,
                        // gets the generic failure toast.
                        if (null != resultBean && resultBean.status == 0) {
                            if (onBuyNovel != null) {
                                onBuyNovel.onBuySuccess();
                            }
                            // The listener and the event bus hear about the purchase before the
                            // chapter download starts, so they are told even if the catalog
                            // request later fails.
                            EventBus.getDefault().post(new Intent("NOVEL_EVENT_BUY_ALL_BOOK"));
                            getChapters();
                        } else if (resultBean != null && resultBean.status == 1) {
                            PhoneHelper.getInstance().show(resultBean.msg);
                        } else {
                            PhoneHelper.getInstance().show(R.string.novel_buy_book_failed);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String msg) {
                        super.onFailure(statusCode, errorCode, msg);
                        PhoneHelper.getInstance().show(R.string.novel_buy_book_failed);
                    }
                });
    }

    private void getChapters() {
        CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("getnovelchapterlist"))
                .add("novel_id", String.valueOf(detailBean.bodyData.novel_id))
                .addMap(App.getInstance().getNovelPostMap())
                .setTag(context)
                .setCacheType(0)
                .post(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context == null) {
                            return;
                        }
                        ResultBean resultBean = Utils.getResultBean(response);
                        // This endpoint signals success with status 200, unlike the 0 used by the
                        // purchase call.
                        if (null != resultBean && resultBean.status == 200) {
                            try {
                                List<NovelSeasonBean> list = JSON.parseArray(resultBean.data, NovelSeasonBean.class);
                                if (list != null) {
                                    NovelSeasonAllBean novelSeasonAllBean = new NovelSeasonAllBean();
                                    novelSeasonAllBean.list = list;
                                    novelSeasonAllBean.time = System.currentTimeMillis();
                                    // The catalog is cached under a key that ends in the novel id,
                                    // stamped with the current time.
                                    NovelUtils.saveObject("NOVEL_SAVE_CATALOG" + detailBean.bodyData.novel_id, novelSeasonAllBean);
                                    downloadChapterList = new ArrayList<>();
                                    // Seasons are merged in order, so chapters keep their catalog
                                    // order in the download list.
                                    for (int i = 0; i < list.size(); i++) {
                                        downloadChapterList.addAll(list.get(i).getList());
                                    }
                                    // Only a non-empty chapter list starts the download and
                                    // returns early. A non-200 status, a parse exception, a null
                                    // list or an empty catalog all fall through to the
                                    // download-failed toast below.
                                    if (downloadChapterList != null && !downloadChapterList.isEmpty()) {
                                        NovelDownloadService.startNovel(downloadChapterList, detailBean.bodyData.novel_id);
                                        // The listener is set through a static method on the
                                        // service class, not on an instance.
                                        NovelDownloadService.setOnNovelDownLoadProgressListener(NovelBuyBookDialog.this);
                                        return;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        PhoneHelper.getInstance().show(R.string.novel_buy_book_download_failed);
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String msg) {
                        super.onFailure(statusCode, errorCode, msg);
                        PhoneHelper.getInstance().show(R.string.novel_buy_book_download_failed);
                    }
                });
    }

    // Slides the progress background so that its right edge sits at the given percentage.
    public void setBgX(int progress) {
        // With a 200 px wide view and progress 30, startX is 60 and the view moves to x = -140, so
        // its right edge lands at 60 px.
        float startX = viewDownloadBg.getWidth() * (progress / 100.0f);
        viewDownloadBg.setX(startX - viewDownloadBg.getWidth());
    }

    @OnClick(R2.id.tv_ok)
    public void onClick() {
        if (userBean.readcoin < detailBean.bodyData.novel_total_price) {
            // An insufficient balance opens the recharge screen instead of buying; this cast needs
            // the context to be an Activity.
            NovelBuyReadCoinActivity.startActivity(null, (Activity) context);
        } else {
            buyAllChapters();
        }
    }

    @Override
    public void onDownLoadNovelStart(int total) {

    }

    @Override
    public void onDownLoadNovelProgress(int total, NovelSeasonBean.CatalogBean seasonBean) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The percent sign is appended here, so the format argument is a string such as
                // "45%".
                tvOk.setText(context.getString(R.string.novel_buy_book_download, seasonBean.progress + "%"));
                setBgX(seasonBean.progress);
            }
        });
    }

    @Override
    public void onDownLoadNovelComplete(int novelId, int chapterId, ArrayList<Long> downLoadIds) {

    }

    @Override
    public void onDownLoadComplete() {
        PhoneHelper.getInstance().show(R.string.novel_buy_book_success);
        // Finishing the download closes the dialog; a failure only shows a toast and leaves it
        // open.
        dismiss();
    }

    @Override
    public void onDownLoadFail() {
        PhoneHelper.getInstance().show(R.string.novel_buy_book_download_failed);
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    public void setOnBuyNovel(OnBuyNovel onBuyNovel) {
        this.onBuyNovel = onBuyNovel;
    }

    /**
     * Fired once the server confirms the purchase, before any chapter download begins.
     */
    public interface OnBuyNovel {
        void onBuySuccess();
    }

}
