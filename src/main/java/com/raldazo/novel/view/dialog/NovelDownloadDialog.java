/*
 * Bottom-sheet dialog that lets the reader pick which chapters of a novel to download, buying
 * unpaid ones with read coins first when needed. The caller passes in the catalog through
 * setChapterInfo and, optionally, the current chapter through setReadingChapterId, then calls
 * initDownloadDialog. That method splits the catalog into free-or-bought and unbought chapters
 * that are not yet downloaded. It prices the next 20, the next 100 and all remaining unbought
 * chapters, and enables only the options that this many chapters can fill. A click in onClick
 * fills downloadChapterList and needCoin. The download button then either hands that list straight
 * to NovelDownloadService, buys it through NovelReadCenter first, or opens the recharge page when
 * the balance is too low.
 */
package com.raldazo.novel.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.candialog.BaseAppCompatDialog;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.R2;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.novel.model.NovelInfoBean;
import com.raldazo.novel.model.NovelPurchaseChapterResultBean;
import com.raldazo.novel.model.NovelSeasonBean;
import com.raldazo.novel.model.NovelUserBean;
import com.raldazo.novel.service.NovelDownloadService;
import com.raldazo.novel.ui.mine.NovelBuyReadCoinActivity;
import com.raldazo.novel.ui.read.NovelDownloadActivity;
import com.raldazo.novel.ui.read.logic.NovelReadCallback;
import com.raldazo.novel.ui.read.logic.NovelReadCenter;
import com.raldazo.novel.ui.read.logic.request.NovelPurchaseChapterRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * One click handler serves every option and the download button. Which option is chosen is kept in
 * each option view's selected flag, and setStatus keeps at most one of them selected.
 */
public class NovelDownloadDialog extends BaseAppCompatDialog implements View.OnClickListener {
    @BindView(R2.id.rl_download_bg)
    RelativeLayout rlDownloadBg;
    @BindView(R2.id.v_download_bg)
    View vDownloadBg;
    @BindView(R2.id.ll_root)
    LinearLayout llRoot;
    @BindView(R2.id.tv_download_chapter)
    TextView tvDownloadChapter;
    @BindView(R2.id.tv_download_other_buy)
    TextView tvDownloadOtherBuy;
    @BindView(R2.id.btn_download_all)
    TextView btnDownloadAll;
    @BindView(R2.id.ll_download_area)
    LinearLayout llDownloadArea;
    @BindView(R2.id.ll_download_20)
    LinearLayout llDownload20;
    @BindView(R2.id.ll_download_100)
    LinearLayout llDownload100;
    @BindView(R2.id.ll_download_left)
    LinearLayout llDownloadLeft;
    @BindView(R2.id.ll_download_custom)
    LinearLayout llDownloadCustom;
    @BindView(R2.id.btn_download)
    Button btnDownloadImmediately;
    @BindView(R2.id.tv_download_money)
    TextView tvDownloadMoney;

    @BindView(R2.id.tv_money_20)
    TextView tvMoney20;
    @BindView(R2.id.tv_money_100)
    TextView tvMoney100;
    @BindView(R2.id.tv_money_left)
    TextView tvMoneyLeft;
    @BindView(R2.id.tv_chapter_20)
    TextView tvChapter20;
    @BindView(R2.id.tv_chapter_100)
    TextView tvChapter100;
    @BindView(R2.id.tv_chapter_left)
    TextView tvChapterLeft;
    @BindView(R2.id.tv_custom)
    TextView tvCustom;
    /**
     * Cast from the constructor's context, so the dialog must be built with an Activity. It
     * supplies strings and colors and hosts the pages this dialog starts.
     */
    private final Activity mActivity;
    /**
     * Zero means no reading position was given, so the search for the download start begins at the
     * first chapter.
     */
    private long readingChapterId;
    /**
     * Chapters the download button will act on. It is null until initDownloadDialog runs, which is
     * why each click branch checks it.
     */
    private List<NovelSeasonBean.CatalogBean> downloadChapterList;//需要下载的章节列表
    /**
     * Chapters that are priced, unbought and not yet downloaded, at or after the download start,
     * in catalog order. The 20, 100 and left options take prefixes of this list.
     */
    private List<NovelSeasonBean.CatalogBean> unBuyChapterList;
    /**
     * Chapters that are free or already bought and not yet downloaded, taken from the whole
     * catalog whatever the reading position.
     */
    private List<NovelSeasonBean.CatalogBean> buyOrFreeChapterList;
    /**
     * Flat catalog of all seasons. initDownloadDialog reads it, so it must be set first.
     */
    private List<NovelSeasonBean.CatalogBean> catalogBeanList;
    /**
     * Coin balance as last read from the stored user bean or from a purchase response.
     */
    private int readCoin = 0;
    /**
     * Total price of the current selection; zero means the selection needs no purchase.
     */
    private int needCoin = 0;
    private int novelId;
    private NovelReadCenter novelReadCenter;
    private String novelName;
    /**
     * When true, the range options are hidden and the download button skips the purchase path.
     */
    private boolean isBuyAll;

    public NovelDownloadDialog(Context context) {
        super(context);
        mActivity = (Activity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.novel_dialog_download, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        Window window = getWindow();
        // Anchors the window at the bottom at full width with no padding and a transparent
        // background, so only the layout's own panel shows.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.windowAnimations = R.style.DialogAnimation;
            window.setAttributes(lp);
        }
        // A tap on the outer inflated view dismisses the dialog.
        setCancelDialog(view);
        setListener();
        novelReadCenter = new NovelReadCenter(context);
    }

    private void setListener() {
        btnDownloadAll.setOnClickListener(this);
        llDownload20.setOnClickListener(this);
        llDownload100.setOnClickListener(this);
        llDownloadLeft.setOnClickListener(this);
        llDownloadCustom.setOnClickListener(this);
        btnDownloadImmediately.setOnClickListener(this);
        // A null listener still makes the panel clickable. Taps inside it are consumed there and
        // don't reach the outer view that dismisses the dialog.
        llRoot.setOnClickListener(null);
    }

    private void setCancelDialog(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Slides the background view sideways as a fill, with x = width * percentage / 100 - width.
     * With a width of 400, 25 gives -300, 100 gives 0 (fully in place) and 0 gives -400 (fully off
     * to the left).
     */
    public void setBgX(int percentage) {
        vDownloadBg.setX(vDownloadBg.getWidth() * (percentage / 100f) - vDownloadBg.getWidth());
    }

    @Override
    public void show() {
        // Nothing is shown on a finishing Activity, so no window is added to a host that is going
        // away.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // Dismissing a hidden dialog does nothing, including the reset below.
        if (mActivity == null || !isShowing()) {
            return;
        }
        super.dismiss();
        // Moves the fill view past its own right edge, out of view until setBgX places it again.
        vDownloadBg.setX(vDownloadBg.getWidth() + 10);
    }

    public void setDownText(String text){
        btnDownloadImmediately.setText(text);
    }

    public void setDownSetEnabled(){
        btnDownloadImmediately.setEnabled(true);
    }

    /**
     * 设置当前阅读的章节id
     */
    public void setReadingChapterId(long id) {
        readingChapterId = id;
    }

    /**
     * 设置小说id
     */
    public void setChapterInfo(int novelId, List<NovelSeasonBean> list) {
        // Flattens every season's chapter list into one list, in season order. Any exception, such
        // as one from a null list, is only logged and keeps whatever was gathered so far, which
        // may be nothing.
        this.novelId = novelId;
        catalogBeanList = new ArrayList<>();
        try {
            for (int i = 0; i < list.size(); i++) {
                catalogBeanList.addAll(list.get(i).getList());
            }
        } catch (Exception e) {
            LogUtil.e();
        }
    }

    /**
     * 设置小说id
     */
    public void setChapterInfo(NovelInfoBean infoBean) {
        // Keeps the bean's own list object, so later changes to that list show up here too.
        this.novelId = infoBean.novelId;
        this.catalogBeanList = infoBean.catalogBeanList;
    }

    public void setNovelName(String novelName){
        this.novelName = novelName;
    }

    /**
     * Must run after setChapterInfo. It rebuilds all three lists from scratch and clears the
     * option selection, so each call throws away the previous choice.
     */
    public void initDownloadDialog(boolean isBuyAll) {
        this.isBuyAll = isBuyAll;
        downloadChapterList = new ArrayList<>();
        buyOrFreeChapterList = new ArrayList<>();
        unBuyChapterList = new ArrayList<>();
        btnDownloadAll.setSelected(false);
        // In buy-all mode only download-all is offered, and buyOrFreeChapterList takes every
        // chapter not yet downloaded, priced or not.
        if (isBuyAll) {
            tvDownloadOtherBuy.setVisibility(View.GONE);
            tvDownloadChapter.setVisibility(View.GONE);
            llDownloadArea.setVisibility(View.GONE);
            for (int i = 0; i < catalogBeanList.size(); i++) {
                NovelSeasonBean.CatalogBean catalogBean = catalogBeanList.get(i);
                if (catalogBean.novel_is_down == 0) {
                    buyOrFreeChapterList.add(catalogBean);
                }
            }
        } else {
            llDownload20.setSelected(false);
            llDownload100.setSelected(false);
            llDownloadLeft.setSelected(false);
            llDownloadCustom.setSelected(false);
            // Position of the reading chapter in the catalog; 0 when it is unset or not found.
            int index = 0;//阅读位置
            if (readingChapterId != 0) {
                for (int i = 0; i < catalogBeanList.size() - 1; i++) {
                    if (catalogBeanList.get(i).novel_chapter_id == readingChapterId) {
                        index = i;
                        break;
                    }
                }
            }
            // First chapter from the reading position that is priced, unbought and not downloaded.
            // If there is none it stays 0, and the download start falls back to the reading
            // position.
            int index2 = 0;//从哪里可以下载
            for (int i = index; i < catalogBeanList.size() - 1; i++) {
                NovelSeasonBean.CatalogBean catalogBean = catalogBeanList.get(i);
                if (catalogBean.novel_is_down == 0 && catalogBean.novel_chapter_price > 0 && catalogBean.getNovel_is_buy() == 0) {
                    index2 = i;
                    break;
                }
            }
            // Download start. Example: reading is at 5 and the first unbought priced chapter is at
            // 8, so where is 8 and the label names chapter 8. If chapter 5 itself is unbought,
            // both indexes are 5 and the "from this" text is shown.
            int where = Math.max(index, index2);
            // An empty catalog throws here, since where is then 0.
            NovelSeasonBean.CatalogBean catalogWhere = catalogBeanList.get(where);
            if (index == index2) {
                tvDownloadChapter.setText(mActivity.getResources().getString(R.string.navel_down_from_this));
            } else {
                tvDownloadChapter.setText(mActivity.getString(R.string.navel_down_from_where, catalogWhere.novel_chapter_name));
            }

            int price20 = 0;
            int price100 = 0;
            int priceLeft = 0;
            // Splits the catalog. Free or bought chapters go to buyOrFreeChapterList from anywhere
            // in the book, while unbought priced ones count only from where onward. Chapters
            // already downloaded go to neither list.
            for (int i = 0; i < catalogBeanList.size(); i++) {
                NovelSeasonBean.CatalogBean catalogBean = catalogBeanList.get(i);
                if (catalogBean.novel_chapter_price == 0 || catalogBean.getNovel_is_buy() != 0) {
                    if (catalogBean.novel_is_down == 0) {
                        buyOrFreeChapterList.add(catalogBean);
                    }
                } else if (i >= where && catalogBean.novel_is_down == 0) {
                    unBuyChapterList.add(catalogBean);
                }
            }

            // buyOrFreeChapterList holds only undownloaded chapters, so this check is true exactly
            // when that list is empty. Download-all is hidden when there is nothing free or bought
            // left to fetch.
            if (isAllBuyOrFreeDown()) {
                btnDownloadAll.setVisibility(View.GONE);
            } else {
                btnDownloadAll.setVisibility(View.VISIBLE);
            }
            // Running sum over the unbought chapters; price20 and price100 snapshot it after the
            // 20th and the 100th. Example: 25 chapters at 10 coins give price20 = 200 and
            // priceLeft = 250, while price100 stays 0 and is never shown.
            for (int i = 0; i < unBuyChapterList.size(); i++) {
                priceLeft += unBuyChapterList.get(i).novel_chapter_price;
                if (i == 19) {
                    price20 = priceLeft;
                }
                if (i == 99) {
                    price100 = priceLeft;
                }
            }

            // Enables only the options the count can fill, which keeps the later subList(0, 20)
            // and subList(0, 100) in range. The 20 option needs at least 21 chapters and the 100
            // option more than 100; with exactly 20, only "left" is offered.
            int unBuyCount = unBuyChapterList.size();
            if (unBuyCount == 0) {
                llDownload20.setEnabled(false);
                llDownload100.setEnabled(false);
                llDownloadLeft.setEnabled(false);
                tvChapter20.setTextColor(App.getInstance().getResources().getColor(R.color.themeNovelBuyNowBtn9));
                tvChapter100.setTextColor(App.getInstance().getResources().getColor(R.color.themeNovelBuyNowBtn9));
                tvChapterLeft.setTextColor(App.getInstance().getResources().getColor(R.color.themeNovelBuyNowBtn9));
                tvMoney20.setVisibility(View.GONE);
                tvMoney100.setVisibility(View.GONE);
                tvMoneyLeft.setVisibility(View.GONE);
            } else if (unBuyCount > 0 && unBuyCount <= 20) {
                llDownload20.setEnabled(false);
                llDownload100.setEnabled(false);
                llDownloadLeft.setEnabled(true);
                tvChapter20.setTextColor(App.getInstance().getResources().getColor(R.color.themeNovelBuyNowBtn9));
                tvChapter100.setTextColor(App.getInstance().getResources().getColor(R.color.themeNovelBuyNowBtn9));
                tvChapterLeft.setTextColor(App.getInstance().getResources().getColor(R.color.novelBuyNowBtnB3));
                tvMoney20.setVisibility(View.GONE);
                tvMoney100.setVisibility(View.GONE);
                tvMoneyLeft.setVisibility(View.VISIBLE);
                tvChapterLeft.setText(mActivity.getString(R.string.navel_down_left, String.valueOf(unBuyCount)));
                tvMoneyLeft.setText(mActivity.getString(R.string.navel_down_buy_price, String.valueOf(priceLeft)));
            } else if (unBuyCount > 20 && unBuyCount <= 100) {
                llDownload20.setEnabled(true);
                llDownload100.setEnabled(false);
                llDownloadLeft.setEnabled(true);
                tvChapter20.setTextColor(App.getInstance().getResources().getColor(R.color.novelBuyNowBtnB3));
                tvChapter100.setTextColor(App.getInstance().getResources().getColor(R.color.themeNovelBuyNowBtn9));
                tvChapterLeft.setTextColor(App.getInstance().getResources().getColor(R.color.novelBuyNowBtnB3));
                tvMoney20.setVisibility(View.VISIBLE);
                tvMoney100.setVisibility(View.GONE);
                tvMoneyLeft.setVisibility(View.VISIBLE);
                tvChapterLeft.setText(mActivity.getString(R.string.navel_down_left, String.valueOf(unBuyCount)));
                tvMoney20.setText(mActivity.getString(R.string.navel_down_buy_price, String.valueOf(price20)));
                tvMoneyLeft.setText(mActivity.getString(R.string.navel_down_buy_price, String.valueOf(priceLeft)));
            } else if (unBuyCount > 100) {
                llDownload20.setEnabled(true);
                llDownload100.setEnabled(true);
                llDownloadLeft.setEnabled(true);
                tvChapter20.setTextColor(App.getInstance().getResources().getColor(R.color.novelBuyNowBtnB3));
                tvChapter100.setTextColor(App.getInstance().getResources().getColor(R.color.novelBuyNowBtnB3));
                tvChapterLeft.setTextColor(App.getInstance().getResources().getColor(R.color.novelBuyNowBtnB3));
                tvMoney20.setVisibility(View.VISIBLE);
                tvMoney100.setVisibility(View.VISIBLE);
                tvMoneyLeft.setVisibility(View.VISIBLE);
                tvChapterLeft.setText(mActivity.getString(R.string.navel_down_left, String.valueOf(unBuyCount)));
                tvMoney20.setText(mActivity.getString(R.string.navel_down_buy_price, String.valueOf(price20)));
                tvMoney100.setText(mActivity.getString(R.string.navel_down_buy_price, String.valueOf(price100)));
                tvMoneyLeft.setText(mActivity.getString(R.string.navel_down_buy_price, String.valueOf(priceLeft)));
            }
        }
        // The balance line is refreshed in both modes.
        setMoney();
    }

    public void setMoney() {
        // With no stored user, the previous readCoin is shown, which starts at 0.
        NovelUserBean userBean = NovelUserBean.getUserBean();
        if (userBean != null) {
            readCoin = userBean.readcoin;
        }
        // Html.fromHtml renders the markup in the formatted balance string.
        tvDownloadMoney.setText(Html.fromHtml(mActivity.getString(R.string.navel_read_buy_has_money, String.valueOf(readCoin))));
    }

    @Override
    public void onClick(View v) {
        // Download-all takes only free or bought chapters, so nothing is charged and needCoin is
        // cleared.
        if (v.getId() == R.id.btn_download_all) {
            // A tap on an option that is already selected is ignored, so the list isn't rebuilt.
            if (!v.isSelected()) {
                setStatus(0);
                needCoin = 0;
                if (downloadChapterList != null) {
                    downloadChapterList.clear();
                    downloadChapterList.addAll(buyOrFreeChapterList);
                    btnDownloadImmediately.setText(mActivity.getString(R.string.navel_download_immediately));
                    btnDownloadImmediately.setTextColor(mActivity.getResources().getColor(R.color.colorBlack3));
                    rlDownloadBg.setBackgroundColor(mActivity.getResources().getColor(R.color.novelColorPrimary));
                    btnDownloadAll.setTextColor(mActivity.getResources().getColor(R.color.colorBlack3));
                }
            }
        } else if (v.getId() == R.id.ll_download_20) {
            if (!v.isSelected()) {
                setStatus(1);
                if (downloadChapterList != null) {
                    downloadChapterList.clear();
                    // Reached only while this option is enabled, which means there are more than
                    // 20 unbought chapters.
                    downloadChapterList.addAll(unBuyChapterList.subList(0, 20));
                    setDownloadBtnText();
                }
                tvChapter20.setTextColor(mActivity.getResources().getColor(R.color.colorBlack3));
            }
        } else if (v.getId() == R.id.ll_download_100) {
            if (!v.isSelected()) {
                setStatus(2);
                if (downloadChapterList != null) {
                    downloadChapterList.clear();
                    // Reached only while this option is enabled, which means there are more than
                    // 100 unbought chapters.
                    downloadChapterList.addAll(unBuyChapterList.subList(0, 100));
                    setDownloadBtnText();
                }
                tvChapter100.setTextColor(mActivity.getResources().getColor(R.color.colorBlack3));
            }
        } else if (v.getId() == R.id.ll_download_left) {
            if (!v.isSelected()) {
                setStatus(3);
                if (downloadChapterList != null) {
                    downloadChapterList.clear();
                    downloadChapterList.addAll(unBuyChapterList);
                    setDownloadBtnText();
                }
                tvChapterLeft.setTextColor(mActivity.getResources().getColor(R.color.colorBlack3));
            }
        } else if (v.getId() == R.id.ll_download_custom) {//自己选，跳转到下载列表页
            if (downloadChapterList != null) {
                downloadChapterList.clear();
                setStatus(-1);
                dismiss();
                rlDownloadBg.setBackgroundColor(mActivity.getResources().getColor(R.color.novelColorBlackF4));
                NovelDownloadActivity.startActivity(mActivity,novelId, novelName);
            }
        } else if (v.getId() == R.id.btn_download) {
           // Nothing happens offline except the error message.
           if(PhoneHelper.getInstance().isNetworkAvailable()){
               // In buy-all mode the list is downloaded directly. With no option chosen the list
               // is empty and the tap does nothing.
               if(isBuyAll){
                   if (downloadChapterList != null && downloadChapterList.size() > 0) {
                       rlDownloadBg.setBackgroundColor(mActivity.getResources().getColor(R.color.novelColorBlackF4));
                       NovelDownloadService.startNovel(downloadChapterList, novelId);
                   }
               }else {
                   // needCoin comes from the last option picked. Zero, as set by download-all,
                   // skips the purchase.
                   if (needCoin > 0) {
                       if (needCoin <= readCoin) {//余额充足 可以下载
                           if (downloadChapterList != null && downloadChapterList.size() > 0) {
                               // Joins the ids with commas, so chapters 101, 102 and 103 become
                               // "101,102,103".
                               StringBuilder stringBuilder = new StringBuilder();
                               for (int i = 0; i < downloadChapterList.size(); i++) {
                                   stringBuilder.append(downloadChapterList.get(i).novel_chapter_id);
                                   if (i != downloadChapterList.size() - 1) {
                                       stringBuilder.append(",");
                                   }
                               }
                               NovelPurchaseChapterRequest request = new NovelPurchaseChapterRequest();
                               request.chapter_ids = stringBuilder.toString();
                               novelReadCenter.purchaseNovelChapter(mActivity, request, new NovelReadCallback<NovelPurchaseChapterResultBean>() {
                                   @Override
                                   public void onSuccess(NovelPurchaseChapterResultBean purchaseChapterResultBean) {
                                       // The response's Cdiamonds becomes the new balance. It is
                                       // written back into the stored user bean as JSON and shown,
                                       // and only then does the download start.
                                       readCoin = purchaseChapterResultBean.Cdiamonds;
                                       // 更新数据
                                       NovelUserBean userBean = NovelUserBean.getUserBean();
                                       if (userBean != null) {
                                           userBean.readcoin = readCoin;
                                       }
                                       NovelUserBean.setUserBean(JSON.toJSONString(userBean));
                                       tvDownloadMoney.setText(Html.fromHtml(mActivity.getString(R.string.navel_read_buy_has_money, String.valueOf(readCoin))));
                                       rlDownloadBg.setBackgroundColor(mActivity.getResources().getColor(R.color.novelColorBlackF4));
                                       NovelDownloadService.startNovel(downloadChapterList, novelId);
                                   }

                                   @Override
                                   public void onFailed(int errCode) {
                                       // On failure only a message is shown; the balance and the
                                       // selection stay as they were.
                                       PhoneHelper.getInstance().show(mActivity.getString(R.string.navel_read_buy_fail));
                                   }
                               });
                           }
                       } else {//余额不足，跳转充值
                           // When the balance is too low, the recharge page opens and the dialog
                           // closes.
                           NovelBuyReadCoinActivity.startActivity(v, mActivity);
                           dismiss();
                       }
                   } else {
                       // Nothing to pay, so the selection is downloaded right away.
                       if (downloadChapterList != null && downloadChapterList.size() > 0) {
                           rlDownloadBg.setBackgroundColor(mActivity.getResources().getColor(R.color.novelColorBlackF4));
                           NovelDownloadService.startNovel(downloadChapterList, novelId);
                       }
                   }
               }
           }else {
               PhoneHelper.getInstance().show(mActivity.getString(R.string.novel_msg_network_error));
           }
        }
    }

    /**
     * position indexes the views array: 0 is all, 1 the first 20, 2 the first 100, 3 the rest and
     * 4 custom; -1 deselects every option. Labels are reset first, to the normal color if enabled
     * and grey if disabled, and callers then darken the chosen label.
     */
    private void setStatus(int position) {
        // 选中后，之前选中的恢复为默认字体颜色
        View[] views = {btnDownloadAll, llDownload20, llDownload100, llDownloadLeft, llDownloadCustom};
        btnDownloadAll.setTextColor(App.getInstance().getResources().getColor(R.color.themeNovelReadBlack3));
        if (llDownload20.isEnabled()) {
            tvChapter20.setTextColor(App.getInstance().getResources().getColor(R.color.themeNovelReadBlack3));
        } else {
            tvChapter20.setTextColor(App.getInstance().getResources().getColor(R.color.themeNovelBuyNowBtn9));
        }
        if (llDownload100.isEnabled()) {
            tvChapter100.setTextColor(App.getInstance().getResources().getColor(R.color.themeNovelReadBlack3));
        } else {
            tvChapter100.setTextColor(App.getInstance().getResources().getColor(R.color.themeNovelBuyNowBtn9));
        }
        if (llDownloadLeft.isEnabled()) {
            tvChapterLeft.setTextColor(App.getInstance().getResources().getColor(R.color.themeNovelReadBlack3));
        } else {
            tvChapterLeft.setTextColor(App.getInstance().getResources().getColor(R.color.themeNovelBuyNowBtn9));
        }
        for (int i = 0; i < views.length; i++) {
            if (i == position) {
                views[i].setSelected(true);
            } else {
                views[i].setSelected(false);
            }
        }
    }

    /**
     * Prices the current selection into needCoin. The button switches to the recharge label when
     * the price exceeds readCoin; its color is the same either way.
     */
    private void setDownloadBtnText() {
        needCoin = 0;
        for (int i = 0; i < downloadChapterList.size(); i++) {
            NovelSeasonBean.CatalogBean catalogBean = downloadChapterList.get(i);
            needCoin += catalogBean.novel_chapter_price;
        }
        if (needCoin > readCoin) {
            btnDownloadImmediately.setText(mActivity.getString(R.string.navel_download_immediately_recharge));
            btnDownloadImmediately.setTextColor(mActivity.getResources().getColor(R.color.colorBlack3));
        } else {
            btnDownloadImmediately.setText(mActivity.getString(R.string.navel_download_immediately));
            btnDownloadImmediately.setTextColor(mActivity.getResources().getColor(R.color.colorBlack3));
        }
        rlDownloadBg.setBackgroundColor(mActivity.getResources().getColor(R.color.novelColorPrimary));
    }

    /**
     * True when no entry has novel_is_down == 0. Entries are only added with that value, so this
     * means the list is empty.
     */
    private boolean isAllBuyOrFreeDown() {
        boolean isAllDown = true;
        for (int i = 0; i < buyOrFreeChapterList.size(); i++) {
            if (buyOrFreeChapterList.get(i).novel_is_down == 0) {
                isAllDown = false;
            }
        }
        return isAllDown;
    }
}
