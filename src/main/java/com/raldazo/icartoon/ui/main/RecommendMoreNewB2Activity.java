/*
 * Shows a recommended book list as a looping carousel of comic covers, with the centered comic's
 * name, description and a blurred copy of its cover in the header. The list comes either from a
 * BookInfoBean passed in the launch intent or from a network request. Each load or collection
 * event goes through setData, which reads the collection list on the thread pool, marks collected
 * comics, and creates the pager adapter once before refreshing it. The share icon opens a dialog
 * whose buttons call back into onClick, which loads a thumbnail and then sends the share content
 * to the chosen target. Loading depends on initView having bound the views and built the pager.
 */
package com.raldazo.icartoon.ui.main;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canshare.listener.CanShareListener;
import com.canyinghao.canshare.model.OauthInfo;
import com.canyinghao.canshare.model.ShareContent;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.BookInfoBean;
import com.raldazo.icartoon.model.ConfigBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.model.umeng.UmengCommonPvBean;
import com.raldazo.icartoon.service.CollectionSync;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.RecommendMorePagerAdapter;
import com.raldazo.icartoon.utils.Rom;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.ShareDialog;
import com.raldazo.icartoon.view.other.BlurringView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;
import com.raldazo.icartoon.view.ultraviewpager.transformer.MyDepthBookB2Transformer;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 更多推荐
 */
public class RecommendMoreNewB2Activity extends SwipeBackActivity implements View.OnClickListener {
    /**
     * Cover image of the centered comic; blurringView is set in initView to draw a blurred copy of
     * this view, so it must be redrawn after each new image.
     */
    @BindView(R.id.iv_bg)
    SimpleDraweeView ivBg;//封底
    @BindView(R.id.blurringView)
    BlurringView  blurringView;//模糊
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;//缺省页
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;//状态栏
    /**
     * Background behind the toolbar; initView may stretch it to cover the status bar as well.
     */
    @BindView(R.id.tool_bg)
    View mToolBg;
    @BindView(R.id.iv_share)
    AppCompatImageView mIvShare;//分享按钮
    @BindView(R.id.tv_title)
    TextView mTvTitle;//标题
    @BindView(R.id.fl_tool)
    FrameLayout mFlTool;//工具栏
    @BindView(R.id.ib_back)
    AppCompatImageView mIbBack;//返回
    @BindView(R.id.ultravp_main)
    UltraViewPager viewPager;//漫画图片
    @BindView(R.id.tv_name)
    TextView  tvName;//漫画名字
    @BindView(R.id.tv_desc)
    TextView  tvDesc;//漫画描述

    /**
     * Taken from the "bookid" extra; it is used for the request, written into the loaded bean,
     * used for the fallback share image and reported in page-view data.
     */
    private int bookid;
    private int type;
    /**
     * Set only when the cached config holds a non-empty book_shareurl; otherwise it stays null
     * when share content is built.
     */
    private String shareUrl;
    /**
     * Current list data; onClick ignores clicks while it is null, and the pager and item callbacks
     * index into its book_list.
     */
    private BookInfoBean  mBookInfoBean;

    private RecommendMorePagerAdapter adapter;
    /**
     * Raw pager position, which can grow past the list size because the pager loops, so readers
     * take it modulo the size: with 5 books, position 7 means index 2.
     */
    private int currentPosition =0 ;
    /**
     * Built lazily by showBottomSheet and set back to null by onClick after dismissal, so the next
     * call builds a new sheet.
     */
    private BaseBottomSheetDialog bottomSheet;
    /**
     * Content of the bottom sheet; its parent view supplies the BottomSheetBehavior when the sheet
     * is shown again.
     */
    private View  sheetView;
    private int width;
    private int height;

    /**
     * Used when the launch intent has no "bookType" extra; it is written into show_type and into
     * the share content.
     */
    private int bookType = 5;

    /**
     * Returns null until data is passed in or loaded.
     */
    public BookInfoBean getBookInfoBean() {
        return mBookInfoBean;
    }



    /**
     * The "bookInfo" extra is added only for a non-null bean; when it is present, getRecommendMore
     * uses it and skips the network request.
     */
    public static void startActivity(Context mContext, int type, int bookid,int bookType, BookInfoBean  bookInfoBean) {
        Intent intent = new Intent(mContext, RecommendMoreNewB2Activity.class);
        intent.putExtra("type", type);
        intent.putExtra("bookid", bookid);
        intent.putExtra("bookType",bookType);
        if (bookInfoBean!=null){
            intent.putExtra("bookInfo", bookInfoBean);
        }
        Utils.startActivity(null,mContext, intent);
    }


    /**
     * Each extra is read only if present, so fields keep their defaults, such as bookType 5, when
     * an extra is missing.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_recommend_more_newb2);

        ButterKnife.bind(this);
        if (getIntent().hasExtra("type")) {
            type = getIntent().getIntExtra("type", 0);
        }
        if (getIntent().hasExtra("bookid")) {
            bookid = getIntent().getIntExtra("bookid", 0);
        }

        if (getIntent().hasExtra("bookInfo")) {
            mBookInfoBean  = (BookInfoBean)getIntent().getSerializableExtra("bookInfo");
        }
        if (getIntent().hasExtra("bookType")) {
            bookType = getIntent().getIntExtra("bookType", 0);
        }

        // Setting a listener, even a null one, makes the view clickable, so touches on the toolbar
        // background are consumed and do not reach views beneath it.
        mToolBg.setOnClickListener(null);

        width = PhoneHelper.getInstance().dp2Px(360f);
        height = PhoneHelper.getInstance().dp2Px(480f);

        // The loading view shows progress until setData hides it or a failure turns it into the
        // retry state.
        mLoadingView.setProgress(true, false, "");
        mLoadingView.setVisibility(View.VISIBLE);
        blurringView.setBlurredView(ivBg);
        /** blurringView位于被模糊的控件上面, 解决边缘泛白问题 */
        blurringView.setCanceLartifactsAtTheEdge(true);


        // When Utils.isMaxLOLLIPOP() is true, the background height becomes the toolbar height
        // plus the status bar height, and the toolbar keeps the base height, so the background
        // extends under the status bar. For example, 88px plus a 60px status bar gives a 148px
        // background.
        if (Utils.isMaxLOLLIPOP()) {
            int hToolH = (int) getResources().getDimension(R.dimen.dimen_88);
            int hStatus = getStatusBarHeight();
            FrameLayout.LayoutParams tollBgLp = (FrameLayout.LayoutParams) mToolBg.getLayoutParams();
            tollBgLp.height = hToolH + hStatus;
            mToolBg.setLayoutParams(tollBgLp);
            FrameLayout.LayoutParams toolBarLp = (FrameLayout.LayoutParams) mFlTool.getLayoutParams();
            toolBarLp.height = hToolH;
            mFlTool.setLayoutParams(toolBarLp);
        }
        // The share icon is shown only if the cached "config" object has a share URL; a missing
        // cache or config leaves shareUrl null.
        ACache mUserCache = Utils.getUserACache(context);
        ConfigBean configBean = null;
        if (mUserCache != null) {
            configBean = (ConfigBean) mUserCache.getAsObject("config");
        }
        if (configBean != null && !TextUtils.isEmpty(configBean.book_shareurl)) {
            mIvShare.setVisibility(View.VISIBLE);
            shareUrl = configBean.book_shareurl;
        }

        initViewPager();
    }

    /**
     * Sets up a looping horizontal pager that shows part of the neighboring pages, with a depth
     * transformer and a dot indicator.
     */
    private void initViewPager() {
        viewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        viewPager.setInfiniteLoop(true);
        //多屏幕效果
        viewPager.setMultiScreen(0.62f);
        viewPager.setItemRatio(1.0d);
        viewPager.setAutoMeasureHeight(false);
        // Children are not clipped, so side pages scaled or moved by the transformer can draw
        // outside their own bounds.
        viewPager.getViewPager().setClipChildren(false);

        MyDepthBookB2Transformer transformer = new MyDepthBookB2Transformer();
        // On EMUI devices above Android M, the transformer turns off its Y-axis rotation.
        if (Rom.isEmui() && Build.VERSION.SDK_INT > Build.VERSION_CODES.M){
            transformer.setNoRotationY(true);
        }
        viewPager.setPageTransformer(false, transformer);
        viewPager.initIndicator();
        viewPager.getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusResId(R.mipmap.icon_lunbo_xuanzhong)
                .setNormalResId(R.mipmap.icon_lunbo_weixuanzhong)
                .setIndicatorPadding(PhoneHelper.getInstance().dp2Px(8f));

        viewPager.getIndicator().setGravity(Gravity.CENTER|Gravity.BOTTOM)
                .setMargin(0, 0, 0, PhoneHelper.getInstance().dp2Px(50f));
        // build() runs after orientation, icons, padding, gravity and margin are set, so the
        // indicator is created with all of them.
        viewPager.getIndicator().build();

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // If the bean or its list is still null, or the list is empty (modulo by zero),
                // the exception is caught and logged and the header stays unchanged.
                try{
                    LogUtil.log("onPageSelected:"+position);
                    currentPosition = position;
                    BookInfoBean.BookListBean bookListBean = mBookInfoBean.book_list.get(position%mBookInfoBean.book_list.size());
                    setComic(bookListBean);

                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Fills the header for one comic; the description uses content when it is non-empty and
     * otherwise falls back to comic_feature.
     */
    private void setComic(BookInfoBean.BookListBean bookListBean) {
        setBg( bookListBean.comic_id);
        tvName.setText(bookListBean.cartoon_name);
        String desc = bookListBean.comic_feature;
        if (!TextUtils.isEmpty(bookListBean.content)) {
            desc = bookListBean.content;
        }
        tvDesc.setText(desc);
    }

    /**
     * 设置被模糊的图片
     * @param comic_id
     */
    private void setBg(String comic_id) {
        // The cover URL is derived from comic_id and loaded at full screen width and height to
        // fill the blurred background.
        String bgUrl = Utils.replaceFrontUrl_3_4(String.valueOf(comic_id));
        Utils.setDraweeImage(ivBg,bgUrl,getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels, new Utils.OnUpdateImageView() {
                    @Override
                    public void update(int width, int height, boolean isAnimated) {
                        /** 由于设置图片后不立刻出现 需要延迟一下*/
                        blurringView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (context == null || context.isFinishing() || blurringView == null) {
                                    return;
                                }
                                blurringView.invalidate();
                            }
                        },200);
                    }
                },true);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // Retry shows progress again and refetches after 500ms, unless the activity is finishing
        // by then.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context == null || context.isFinishing() || mLoadingView == null) {
                            return;
                        }
                        getRecommendMore();
                    }
                }, 500);
            }
        });

        // Each share outcome shows its message first and then closes the waiting dialog that
        // onClick opened; the dialog is left alone if the activity is finishing.
        shareView.setShareListener(new CanShareListener() {

            @Override
            public void onComplete(int platform, OauthInfo oauthInfo) {
                PhoneHelper.getInstance().show(R.string.share_success);
                if (context == null || context.isFinishing() || shareView == null) {
                    return;
                }

                closeNoCancelDialog();

            }

            @Override
            public void onError() {
                PhoneHelper.getInstance().show(R.string.share_failed);
                if (context == null || context.isFinishing() || shareView == null) {
                    return;
                }

                closeNoCancelDialog();

            }

            @Override
            public void onCancel() {
                PhoneHelper.getInstance().show(R.string.share_cancel);
                if (context == null || context.isFinishing() || shareView == null) {
                    return;
                }

                closeNoCancelDialog();


            }

            @Override
            public void onNoInstall(int way, String tip) {
                super.onNoInstall(way, tip);
                PhoneHelper.getInstance().show(tip);

                if (context == null || context.isFinishing() || shareView == null) {
                    return;
                }

                closeNoCancelDialog();

            }


        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Starts the first load; mIvShare and viewPager must already be bound by initView.
        getRecommendMore();
    }

    /**
     * A bean from the intent hides the share icon and is shown without a request. If that throws,
     * the method falls through to the network request with book_id and sub_level.
     */
    private void getRecommendMore() {
        if (mBookInfoBean!=null){
            try {
                mIvShare.setVisibility(View.GONE);
                setBooInfoBean(mBookInfoBean);
                return;
            }catch (Throwable e){
                e.printStackTrace();
            }
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getbookinfo")).add("book_id", String.valueOf(bookid))
                .add("sub_level", Utils.getBookType()).setTag(context).setCacheType(0)
                .get().setCallBack(new CanSimpleCallBack() {

            @Override
            public void onResponse(Object response) {
                if (context == null || context.isFinishing() || mLoadingView == null) {
                    return;
                }

                ResultBean result = Utils.getResultBean(response);
                // Only status 0 is parsed. A null result or any other status shows the retry
                // state.
                if (result == null || result.status != 0) {
                    mLoadingView.setProgress(false, true, "");
                    return;
                }

                if (result.status == 0) {

                    try {
                        // A parse failure or a throw while showing the data switches the loading
                        // view to retry.
                        BookInfoBean bookInfoBean = JSON.parseObject(result.data, BookInfoBean.class);
                        setBooInfoBean(bookInfoBean);

                    } catch (Throwable e) {
                        e.printStackTrace();
                        mLoadingView.setProgress(false, true, "");
                    }

                }

            }

            @Override
            public void onFailure(int tag, int code, String msg) {
                super.onFailure(tag, code, msg);
                if (context == null || context.isFinishing() || mLoadingView == null) {
                    return;
                }

                // Network failure shows the retry state with the network error message.
                mLoadingView.setProgress(false, true, getString(R.string.msg_network_error));

            }

        });
    }

    /**
     * The activity's own bookid and bookType overwrite the bean's book_id and show_type, even for
     * a bean passed in the intent. More than 12 books turns the indicator off: 13 books show no
     * dots, 12 still do.
     */
    private void setBooInfoBean(BookInfoBean bookInfoBean) {
        mBookInfoBean = bookInfoBean;
        mBookInfoBean.book_id = bookid;
        mBookInfoBean.show_type = bookType;
        mTvTitle.setText(bookInfoBean.book_name);
        if (bookInfoBean.book_list != null && bookInfoBean.book_list.size()>12){
            viewPager.disableIndicator();
        }
        setData(bookInfoBean);
    }

    /**
     * Shared by each load and each collection event; a null list shows the retry state instead of
     * content.
     */
    private void setData(final BookInfoBean list) {
        if (context == null || context.isFinishing() || mLoadingView == null) {
            return;
        }
        if (list == null) {
            mLoadingView.setProgress(false, true, "");
            return;
        }
        // The collection list is read on the thread pool, and the listener below marks each comic
        // whose comic_id matches a collected one.
        ThreadPool.getInstance().submit(new Job<List<CollectionBean>>() {
            @Override
            public List<CollectionBean> run() {
                return  CollectionSync.getShowCollections();
            }
        }, new FutureListener<List<CollectionBean>>() {
            @Override
            public void onFutureDone(List<CollectionBean> future) {
                // The flag is cleared first and set to true on a match, so a comic no longer in
                // the collection list loses its mark.
                for (BookInfoBean.BookListBean bookListBean : list.book_list) {
                    bookListBean.isCollected = false;
                    if (future != null && !future.isEmpty()) {
                        for (CollectionBean collectionBean : future) {
                            if (bookListBean.comic_id.equals(collectionBean.comic_id)) {
                                bookListBean.isCollected = true;
                            }
                        }
                    }
                }

                // The adapter, its item listener and setAdapter are set up only on the first call;
                // later calls replace the list and refresh it.
                if (adapter == null) {
                    adapter = new RecommendMorePagerAdapter(context, list.book_list,list);
                    adapter.setOnItemClickListener(new RecommendMorePagerAdapter.onItemClickListener() {
                        @Override
                        public void onItemSelected(int position, BookInfoBean.BookListBean bookListBean) {
                            LogUtil.log("onItemSelected:" + position);
                            // Only the centered item opens. For example, with 4 books and
                            // currentPosition 6, index 2 opens, and tapping index 3 scrolls the
                            // pager to it.
                            if (position == currentPosition%mBookInfoBean.book_list.size()){
                                //打开详情页
                                if (!TextUtils.isEmpty(bookListBean.url)) {
                                    WebActivity.startActivity(RecommendMoreNewB2Activity.this,null, bookListBean.url);
                                } else if (!bookListBean.comic_id.equals("0")) {
                                    Utils.startDetailActivity(null,RecommendMoreNewB2Activity.this, bookListBean.comic_id, bookListBean.cartoon_name, "book_list");
                                }

                                UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, bookListBean, context, bookListBean.cartoon_name, position);

                            }else {
                                //滑动到中间图片
                               viewPager.setCurrentItem(position,true);
                            }
                        }
                    });
                    viewPager.setAdapter(adapter);
                }

                // Each refresh puts the current page's book name, description and blurred
                // background in the header.
                setComic(list.book_list.get(currentPosition % list.book_list.size()));
                // The new list is set and collection marks synced before notifying, and the
                // loading view is hidden only after the content is in place.
                adapter.setList(list.book_list);
                adapter.syncCollection();
                adapter.notifyDataSetChanged();
                mLoadingView.setProgress(false, false, "");
                mLoadingView.setVisibility(View.GONE);

            }
        });

    }

    /**
     * 点击弹出分享框
     */
    public void showShareDialog() {
        // The dialog is created once, with the desktop hint hidden and this activity as its click
        // listener; later calls only show it again.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(context);
            shareDialog.hideBtnDesktophint();
            shareDialog.setOnClickListener(this);
            shareDialog.showBlurringView();
        } else {
            shareDialog.showBlurringView();
        }
    }

    private ShareDialog shareDialog;


    /**
     * 底部弹出
     */
    public void showBottomSheet() {
        if (bottomSheet == null) {
            bottomSheet = new BaseBottomSheetDialog(context);
            sheetView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_share, null);
            sheetView.findViewById(R.id.btn_sina).setOnClickListener(this);
            sheetView.findViewById(R.id.btn_qq).setOnClickListener(this);
            sheetView.findViewById(R.id.btn_qq_zone).setOnClickListener(this);
            sheetView.findViewById(R.id.btn_wchat).setOnClickListener(this);
            sheetView.findViewById(R.id.btn_wchat_circle).setOnClickListener(this);
            sheetView.findViewById(R.id.btn_desktop).setOnClickListener(this);
            sheetView.findViewById(R.id.btn_desktop).setVisibility(View.GONE);
            bottomSheet.setContentView(sheetView);
            bottomSheet.show();
        } else {
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) sheetView.getParent());
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomSheet.show();
        }
    }

    /**
     * Share buttons from both dialogs arrive here; nothing happens until list data exists. The
     * 100dp thumbnail comes from the bean's img_url, or from a URL derived from bookid when that
     * is empty.
     */
    @Override
    public void onClick(final View v) {
        if (mBookInfoBean == null) {
            return;
        }

        final int w = PhoneHelper.getInstance().dp2Px(100f);
        final int h = PhoneHelper.getInstance().dp2Px(100f);
        String img_url ;
        if (!TextUtils.isEmpty(mBookInfoBean.img_url)) {
            img_url = mBookInfoBean.img_url;
        } else {
            img_url = Utils.replaceBookUrl(Utils.getUrlById(bookid + ""));
        }

        final String imageUrl = img_url;

        // The bitmap callback builds the share content and acts by button id. The dialogs are
        // dismissed right after this call returns, without waiting for the callback.
        Utils.getImageBitmap(imageUrl, w, h, new Utils.OnImageBitmapCallBack() {
            @Override
            public void bitmap(Bitmap logo) {
                if (context == null || context.isFinishing()) {
                    return;
                }

                final ShareContent shareContent = Utils.getBookShareContent(shareUrl, logo, imageUrl, mBookInfoBean,String.valueOf(bookType));
                shareView.setShareContent(shareContent);
                int i1 = v.getId();
                if (i1 == R.id.btn_sina) {
                    showNoCancelDialog(true, getString(R.string.msg_waiting));

                    // This target gets the link appended to the text itself, so the content is set
                    // again before sharing.
                    shareContent.content += shareContent.URL;
                    shareView.setShareContent(shareContent);
                    shareView.sinaShare();

                    UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, null, context, "微博分享", 0);

                } else if (i1 == R.id.btn_qq_zone) {
                    showNoCancelDialog(true, getString(R.string.msg_waiting));

                    shareView.qqZoneShare();


                    UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, null, context, "QQ空间分享", 0);
                } else if (i1 == R.id.btn_qq) {
                    showNoCancelDialog(true, getString(R.string.msg_waiting));

                    shareView.qqShare();


                    UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, null, context, "QQ分享", 0);
                } else if (i1 == R.id.btn_wchat) {
                    // When both mini-program fields are present, the share way is switched to 5
                    // before the share.
                    if (!TextUtils.isEmpty(shareContent.miniProgramUserName) && !TextUtils.isEmpty(shareContent.miniProgramPath)) {
                        shareContent.setShareWay(5);
                    }
                    showNoCancelDialog(true, getString(R.string.msg_waiting));

                    shareView.weiChatShare();


                    UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, null, context, "微信分享", 0);
                } else if (i1 == R.id.btn_wchat_circle) {
                    showNoCancelDialog(true, getString(R.string.msg_waiting));

                    shareView.weiChatTimeLineShare();


                    UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, null, context, "朋友圈分享", 0);
                } else if (i1 == R.id.btn_browser) {
                    Uri uri = Uri.parse(shareContent.URL);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    Utils.startActivity(null,context, intent);

                    UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, null, context, "浏览器", 0);
                } else if (i1 == R.id.btn_copy) {
                    // The link is copied only when non-empty, but the click is logged either way.
                    if (!TextUtils.isEmpty(shareContent.URL)) {
                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(shareContent.URL);
                        PhoneHelper.getInstance().show(R.string.share_copy_success);
                    }

                    UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, null, context, "复制网址", 0);
                }

            }
        },true);

        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
            bottomSheet = null;
        }
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }

    }


    /**
     * The back button closes the page and the share icon opens the share dialog.
     */
    @OnClick({R.id.ib_back, R.id.iv_share})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.iv_share:
                showShareDialog();
                break;
        }

    }

    /**
     * Runs on the main thread. The three collection actions reload through setData so collected
     * marks match storage; a null action is ignored. If no bean is loaded yet, setData shows the
     * retry state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        if (intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case "ACTION_HISTORY_COLLECTION":
            case "ACTION_COLLECTION":
            case "ACTION_COLLECTION_NET":
                setData(mBookInfoBean);
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isThemeMain() {
        return true;
    }

    /**
     * Registration must stay on, or onCanBus never receives collection events.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Fills the page-view book_id, reading the extra again if bookid is still 0, and then returns
     * the base class's bean.
     */
    @Override
    public UmengCommonPvBean getUmengCommonPvBean() {
        if (umengCommonPvBean != null) {
            if (bookid == 0) {
                if (getIntent().hasExtra("bookid")) {
                    bookid = getIntent().getIntExtra("bookid", 0);
                }
            }
            umengCommonPvBean.book_id = String.valueOf(bookid);
        }
        return super.getUmengCommonPvBean();
    }
}
