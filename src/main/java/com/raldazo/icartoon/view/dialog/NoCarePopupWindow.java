/*
 * Shows a small popup next to a recommended comic with two actions: toggling the user's like on
 * that comic and marking it as not of interest. The constructor sizes and places the popup, then
 * waits for FavoriteComicsLogicCenter to report whether the comic is liked before showing it over
 * a dimmed activity window; dismissing restores the dimming. The not-interested path deletes the
 * like, asks RecommendFragmentHelper for spare comics, and rewrites the disliked bean in place. It
 * first tries to swap in an AI item from outside the visible banner page, then fills the slot from
 * a random unused spare. endDismiss refreshes the pager adapter or the list adapter, closes the
 * popup and reports the event.
 */
package com.raldazo.icartoon.view.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.base.BasePagerAdapter;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.ComicInfoBean;
import com.raldazo.icartoon.model.MainRecommendBean;
import com.raldazo.icartoon.model.MainRecommendComicBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.MainSubjectViewpagerAdapter;
import com.raldazo.icartoon.ui.adapter.MainSubjectViewpagerAdapter1;
import com.raldazo.icartoon.ui.adapter.MainSubjectViewpagerAdapter2;
import com.raldazo.icartoon.ui.adapter.RecommendAdapter;
import com.raldazo.icartoon.ui.main.RecommendFragmentHelper;
import com.raldazo.icartoon.ui.mine.logic.FavoriteComicsLogicCenter;
import com.raldazo.icartoon.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：不感兴趣PopupWindow
 */

public class NoCarePopupWindow extends BasePopupWindow {
    private ImageView ivImage;
    private TextView  tvLike;
    /**
     * Pointer view, hidden when the popup has to be shifted above the anchor.
     */
    private View      tvArrow;
    /**
     * Page item view handed to restItemData in endDismiss; only the eight-argument constructor
     * assigns it.
     */
    private View         rootView;
    /**
     * List adapter that owns the group at groupId; it is notified after a successful dislike when
     * no pager adapter is set.
     */
    private RecommendAdapter mAdapter;
    private BasePagerAdapter basePagerAdapter;
    /**
     * Index passed to mAdapter.getGroupItem to find the group bean that is rewritten after a
     * dislike.
     */
    private int groupId;
    /**
     * Set from the isLikeComic callback at the moment the popup is shown; the like button reads it
     * to choose between adding and removing the like.
     */
    private boolean   isLikeCurComic;
    /**
     * Null when the adapter's context is not a BaseActivity, and every dereference is guarded, so
     * in that case the popup runs without progress dialogs, dimming or the screen-height check.
     */
    private BaseActivity context;

    /**
     * Variant for items inside a ViewPager page. After the shared setup it records the pager
     * adapter and the page item view, so a successful dislike refreshes that single item through
     * restItemData instead of notifying the whole list.
     */
    public NoCarePopupWindow(RecommendAdapter mAdapter, MainRecommendComicBean comicBean, int groupId, View anchorView, int xOff, int yOff, BasePagerAdapter basePagerAdapter, View rootView){
        this(mAdapter,comicBean,groupId,anchorView,xOff,yOff);
        this.basePagerAdapter = basePagerAdapter;
        this.rootView = rootView;
    }

    /**
     * Builds the popup, wires both actions and starts the liked-state lookup. The popup is only
     * shown from that lookup's callback, so constructing it displays nothing by itself.
     */
    public NoCarePopupWindow(RecommendAdapter mAdapter, MainRecommendComicBean comicBean, int groupId, View anchorView, int xOff, int yOff) {
        super(anchorView.getContext());
        // This local holds the inflated popup content and shadows the rootView field, which stays
        // null unless the eight-argument constructor sets it afterwards.
        View rootView = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.popwindow_book_uninterested, null);
        LinearLayout llCare = rootView.findViewById(R.id.ll_care);
        LinearLayout llLike = rootView.findViewById(R.id.ll_like);
        tvLike = rootView.findViewById(R.id.tv_like);
        ivImage = rootView.findViewById(R.id.iv_like);
        tvArrow = rootView.findViewById(R.id.tv_arrow);
        this.groupId = groupId;
        this.mAdapter = mAdapter;
        if (mAdapter.getContext() instanceof BaseActivity) {
            context = (BaseActivity) mAdapter.getContext();
        }
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // Screen y of the anchor's top plus 16dp, the point below which the 88dp-high popup would
        // hang.
        int anchorY = location[1] + PhoneHelper.getInstance().dp2Px(16);
        int screenHeight = context != null ? context.getScreenHeight() : 0;
        // If less than the popup height of 88dp remains below that point, the arrow is hidden and
        // the popup is moved up by 88 + 16 - 6 = 98dp so it sits above the anchor. At a density of
        // 3 that subtracts 294px from yOff. With no screen height the popup is not moved and drops
        // down as usual.
        if (screenHeight > 0 && screenHeight - anchorY < PhoneHelper.getInstance().dp2Px(88)) {
            tvArrow.setVisibility(View.GONE);
            yOff = yOff - PhoneHelper.getInstance().dp2Px(88) - PhoneHelper.getInstance().dp2Px(16) + PhoneHelper.getInstance().dp2Px(6);
        }
        // Not interested: removes the like and refills the slot with another comic, see
        // requestDataDelUserLikes.
        llCare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestDataDelUserLikes(comicBean);
            }
        });
        // Adds or removes the like depending on the state fetched before the popup appeared; each
        // request carries a one-element id list.
        llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> mComicIds = new ArrayList<>();
                mComicIds.add(comicBean.comicId);
                if (context != null) {
                    // Covers the request; each callback cancels it unless the activity is
                    // finishing.
                    context.showProgressDialog("");
                }
                if (isLikeCurComic) {
                    FavoriteComicsLogicCenter.getInstance().delUserLikes(mComicIds, new FavoriteComicsLogicCenter.FavoriteComicsCallback() {
                        @Override
                        public void onResponse(Object responseObject) {
                            super.onResponse(responseObject);
                            // Each callback in this listener returns early while the activity is
                            // finishing, so no dialog or toast touches a closing activity and the
                            // popup is left as it is; otherwise it clears progress, shows a toast
                            // and dismisses.
                            if (context != null && context.isFinishing()) {
                                return;
                            }
                            if (context != null) {
                                context.cancelProgressDialog();
                            }
                            PhoneHelper.getInstance().show(R.string.un_like_comic_act_success);
                            dismiss();
                        }

                        @Override
                        public void onFailed(int status, int code, String message) {
                            super.onFailed(status, code, message);
                            if (context != null && context.isFinishing()) {
                                return;
                            }
                            if (context != null) {
                                context.cancelProgressDialog();
                            }
                            PhoneHelper.getInstance().show(R.string.un_like_comic_act_success);
                            dismiss();
                        }
                    });
                } else {
                    // Add branch, built the same way as the delete branch but with the liked
                    // toast.
                    FavoriteComicsLogicCenter.getInstance().addUserLikes(mComicIds, new FavoriteComicsLogicCenter.FavoriteComicsCallback() {
                        @Override
                        public void onResponse(Object responseObject) {
                            super.onResponse(responseObject);
                            if (context != null && context.isFinishing()) {
                                return;
                            }
                            if (context != null) {
                                context.cancelProgressDialog();
                            }
                            PhoneHelper.getInstance().show(R.string.like_comic_act_success);
                            dismiss();
                        }

                        @Override
                        public void onFailed(int status, int code, String message) {
                            super.onFailed(status, code, message);
                            if (context != null && context.isFinishing()) {
                                return;
                            }
                            if (context != null) {
                                context.cancelProgressDialog();
                            }
                            PhoneHelper.getInstance().show(R.string.like_comic_act_success);
                            dismiss();
                        }
                    });
                }
            }
        });
        setContentView(rootView);
        // The fixed 160x88dp size matches the 88dp used in the flip check above and the offsets in
        // showPopupWindow.
        setWidth(PhoneHelper.getInstance().dp2Px(160));
        setHeight(PhoneHelper.getInstance().dp2Px(88));
        // A transparent background together with outside-touchable and focusable lets a tap
        // outside the popup close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        // Undoes the 0.6 alpha dim applied in showPopupWindow; a failure reaching the window is
        // only printed.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                try {
                    if (context != null) {
                        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                        lp.alpha = 1f;
                        context.getWindow().setAttributes(lp);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        // The progress dialog is shown only when the like list has not been loaded yet; the
        // callback cancels it.
        if (!FavoriteComicsLogicCenter.getInstance().isLoadLikeComic() && context != null) {
            context.showProgressDialog("");
        }
        // yOff may be reassigned above, so the anonymous callback needs this effectively final
        // copy.
        int yTemp = yOff;
        FavoriteComicsLogicCenter.getInstance().isLikeComic(comicBean.comicId, new FavoriteComicsLogicCenter.IsLikeComicCallback() {
            @Override
            public void onResult(boolean isLikeComic) {
                // If the activity is finishing, the popup is never shown and the progress dialog
                // is left alone.
                if (context != null && context.isFinishing()) {
                    return;
                }
                // Showing the popup here means the like button can only be reached after the
                // lookup has answered and set isLikeCurComic.
                showPopupWindow(anchorView, xOff, yTemp);
                isLikeCurComic = isLikeComic;
                if (isLikeComic) {
                    tvLike.setText(R.string.act_un_like_comic);
                    ivImage.setImageResource(R.mipmap.icon_16_yixihuan);
                } else {
                    tvLike.setText(R.string.act_like_comic);
                    ivImage.setImageResource(R.mipmap.icon_16_xihuan_hollow);
                }
                if (context != null) {
                    context.cancelProgressDialog();
                }
            }

        });

    }

    /**
     * Dims the activity window to 0.6 alpha, then drops the popup below the anchor, moved 133dp
     * left and 3dp up. Because the popup is 160dp wide, its right edge ends 27dp to the right of
     * the anchor's left edge plus xOff.
     */
    private void showPopupWindow(View anchorView, int xOff, int yOff) {
        try {
            if (context != null) {
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 0.6f;
                context.getWindow().setAttributes(lp);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        showAsDropDown(anchorView, xOff - PhoneHelper.getInstance().dp2Px(133), yOff - PhoneHelper.getInstance().dp2Px(3));
    }

    /**
     * Not-interested flow. It shows progress and deletes the like. On status 0 it asks
     * RecommendFragmentHelper for spare comics and rewrites the slot. Any other status, or a
     * failed request, only clears progress and dismisses.
     */
    private void requestDataDelUserLikes(final MainRecommendComicBean comicBean) {
        if (context != null) {
            context.showProgressDialog("");
        }
        List<String> mComicIds = new ArrayList<>();
        mComicIds.add(comicBean.comicId);
        FavoriteComicsLogicCenter.getInstance().delUserLikes(mComicIds, new FavoriteComicsLogicCenter.FavoriteComicsCallback() {
            @Override
            public void onResponse(Object responseObject) {
                super.onResponse(responseObject);
                if (context != null && context.isFinishing()) {
                    return;
                }
                // Only a parsed result with status 0 counts as success; a null result or a
                // non-zero status takes the else branch.
                final ResultBean result = Utils.getResultBean(responseObject);
                if (result != null && result.status == 0) {
                    RecommendFragmentHelper.getInstance().resetBookComicInfo(comicBean, new RecommendFragmentHelper.OnRecSpareDataLoadListener() {
                        @Override
                        public void onLoadComplete(List<ComicInfoBean> spareDatas) {
                            if (context != null && context.isFinishing()) {
                                return;
                            }
                            PhoneHelper.getInstance().show(R.string.book_notinterested_successful_opr_hint);
                            try {
                                // The group bean is changed in place. A null group still gets its
                                // slot refilled, excluding only the disliked id, and the early
                                // return keeps the banner logic below from seeing null.
                                MainRecommendBean groupBean = (MainRecommendBean) mAdapter.getGroupItem(groupId);
                                if (groupBean == null) {
                                    switchSpareData(spareDatas, comicBean, null);
                                    endDismiss(true,comicBean);
                                    return;
                                }
                                MainRecommendComicBean banner;
                                // On the isIym and isMht platforms the swappable banner row is the
                                // footer; on the others it is the header.
                                if (PlatformBean.isIym() || PlatformBean.isMht()) {
                                    banner = groupBean.footer;
                                } else {
                                    banner = groupBean.header;
                                }
                                if (banner != null && banner.banners != null && banner.banners.size() != 0) {
                                    // Builds banner.comicIds once and caches it on the banner.
                                    // Each banner item adds the ids of its arowList if it has one,
                                    // otherwise its own id. For example, banners [A{a1,a2}, B]
                                    // give [a1, a2, B]. Later dislikes append to this same list.
                                    if (banner != null && banner.banners != null && banner.comicIds == null) {
                                        banner.comicIds = new ArrayList<>();
                                        for (MainRecommendComicBean temp : banner.banners) {
                                            if (temp.arowList != null && temp.arowList.size() != 0) {
                                                for (MainRecommendComicBean arow : temp.arowList) {
                                                    banner.comicIds.add(arow.comicId);
                                                }
                                            } else {
                                                banner.comicIds.add(temp.comicId);
                                            }
                                        }
                                    }
                                    List<MainRecommendComicBean> comicBeans = null;
                                    //已全取过，后续不再取
                                    MainRecommendComicBean switchBean = null;
                                    // Items from changeStart up to changeEnd form the page now
                                    // shown, so the candidates are the items after that page
                                    // followed by those before it. Example: 10 banners,
                                    // changeindex 1, changeSpaceSize 3 give start 3 and end 6, and
                                    // the candidates are banners 6..9 then 0..2, seven items. When
                                    // changeStart is 0 only the tail is used; when changeEnd
                                    // reaches the size there is no tail.
                                    if (banner != null && banner.banners != null && !banner.isSwitchAllAi) {
                                        int oldSize = banner.banners.size();
                                        int changeStart = banner.changeindex * banner.changeSpaceSize;
                                        int changeEnd = changeStart + banner.changeSpaceSize;
                                        comicBeans = new ArrayList<>();
                                        if (oldSize > changeEnd) {
                                            comicBeans.addAll(banner.banners.subList(changeEnd, oldSize));
                                        }
                                        if (changeStart > 0 && changeStart <= oldSize) {
                                            comicBeans.addAll(banner.banners.subList(0, changeStart));
                                        }
                                        // Trades the disliked bean's data with an AI item among
                                        // the candidates, if there is one.
                                        switchBean = switchMoreData(comicBeans, comicBean);
                                    }
                                    if (banner != null) {
                                        // When no AI candidate is found, the flag makes later
                                        // dislikes skip this scan.
                                        banner.isSwitchAllAi = (switchBean==null);
                                    }
                                    // After a swap, the AI item's old position, which now holds
                                    // the disliked comic, receives the spare. Without a swap, the
                                    // disliked slot itself receives it. Ids already in
                                    // banner.comicIds are never picked.
                                    switchSpareData(spareDatas, switchBean != null ? switchBean : comicBean, banner != null ? banner.comicIds : null);
                                    // Records the ids now in use so later spares skip them. After
                                    // a swap, comicBean carries the AI item's id and switchBean
                                    // the spare's id. Without a swap, comicBean carries the
                                    // spare's id. If no spare qualified, the older ids remain.
                                    if (banner != null && banner.comicIds != null) {
                                        if (!banner.comicIds.contains(comicBean.comicId)) {
                                            banner.comicIds.add(comicBean.comicId);
                                        }
                                        if (switchBean != null && !banner.comicIds.contains(switchBean.comicId)) {
                                            banner.comicIds.add(switchBean.comicId);
                                        }
                                    }
                                } else {
                                    // Rows without banners cache their id list on the group's
                                    // first item. Each item adds its banners' ids if it has
                                    // banners, otherwise its own id.
                                    List<String> comicId = null;
                                    if (groupBean.list != null && groupBean.list.size() > 0) {
                                        MainRecommendComicBean temp = groupBean.list.get(0);
                                        if (temp.comicIds == null) {
                                            temp.comicIds = new ArrayList<>();
                                            for (int zp = 0; zp < groupBean.list.size(); zp++) {
                                                MainRecommendComicBean temp1 = groupBean.list.get(zp);
                                                if (temp1.banners != null && temp1.banners.size() != 0) {
                                                    for (MainRecommendComicBean arow : temp1.banners) {
                                                        temp.comicIds.add(arow.comicId);
                                                    }
                                                } else {
                                                    temp.comicIds.add(temp1.comicId);
                                                }
                                            }
                                        }
                                        comicId = temp.comicIds;
                                    }
                                    // Refills the slot in place, then appends the new id to the
                                    // cached list so it is not offered again. An empty group
                                    // leaves comicId null, so only the disliked id is excluded.
                                    switchSpareData(spareDatas, comicBean, comicId);
                                    if (comicId != null && !comicId.contains(comicBean.comicId)) {
                                        comicId.add(comicBean.comicId);
                                    }
                                }
                                endDismiss(true,comicBean);
                            } catch (Throwable e) {
                                e.printStackTrace();
                                if (context != null && context.isFinishing()) {
                                    return;
                                }
                                endDismiss(false,comicBean);
                            }
                        }
                    });
                } else {
                    if (context != null) {
                        context.cancelProgressDialog();
                    }
                    dismiss();
                }
            }

            @Override
            public void onFailed(int status, int code, String message) {
                super.onFailed(status, code, message);
                if (context != null && context.isFinishing()) {
                    return;
                }
                if (context != null) {
                    context.cancelProgressDialog();
                }
                dismiss();
            }
        });
    }

    /**
     * Other not-interested flow. It reports the dislike directly to the recommend_unlikecomic
     * endpoint with the user and comic ids, then runs the same refill steps as
     * requestDataDelUserLikes. It returns without showing anything when there is no user bean or
     * the bean is null.
     */
    private void requestData(final MainRecommendComicBean comicBean) {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null || comicBean == null) {
            return;
        }
        if(context != null) {
            context.showProgressDialog("");
        }
        CanOkHttp.getInstance()
                .add("user_id", userBean.Uid).add("comic_id", comicBean.comicId)
                .url(Utils.getInterfaceApi("recommend_unlikecomic"))
                .setCacheType(0).setTag(context).get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        // Unlike requestDataDelUserLikes, a null context also ends the callback
                        // here, so nothing is refreshed or dismissed.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        final ResultBean result = Utils.getResultBean(response);
                        if (result != null && result.status == 0) {

                            // From here the refill logic repeats requestDataDelUserLikes line for
                            // line; a change to one belongs in the other too.
                            RecommendFragmentHelper.getInstance().resetBookComicInfo(comicBean, new RecommendFragmentHelper.OnRecSpareDataLoadListener() {
                                @Override
                                public void onLoadComplete(List<ComicInfoBean> spareDatas) {
                                    if (context == null || context.isFinishing()) {
                                        return;
                                    }
                                    PhoneHelper.getInstance().show(R.string.book_notinterested_successful_opr_hint);
                                    try {
                                        MainRecommendBean groupBean = (MainRecommendBean) mAdapter.getGroupItem(groupId);
                                        if (groupBean == null) {
                                            switchSpareData(spareDatas, comicBean, null);
                                            endDismiss(true,comicBean);
                                            return;
                                        }
                                        MainRecommendComicBean banner;
                                        if (PlatformBean.isIym() || PlatformBean.isMht()) {
                                            banner = groupBean.footer;
                                        } else {
                                            banner = groupBean.header;
                                        }
                                        if (banner != null && banner.banners != null && banner.banners.size() != 0) {
                                            if (banner != null && banner.banners != null && banner.comicIds == null) {
                                                banner.comicIds = new ArrayList<>();
                                                for (MainRecommendComicBean temp : banner.banners) {
                                                    if (temp.arowList != null && temp.arowList.size() != 0) {
                                                        for (MainRecommendComicBean arow : temp.arowList) {
                                                            banner.comicIds.add(arow.comicId);
                                                        }
                                                    } else {
                                                        banner.comicIds.add(temp.comicId);
                                                    }
                                                }
                                            }
                                            List<MainRecommendComicBean> comicBeans = null;
                                            //已全取过，后续不再取
                                            MainRecommendComicBean switchBean = null;
                                            if (banner != null && banner.banners != null && !banner.isSwitchAllAi) {
                                                int oldSize = banner.banners.size();
                                                int changeStart = banner.changeindex * banner.changeSpaceSize;
                                                int changeEnd = changeStart + banner.changeSpaceSize;
                                                comicBeans = new ArrayList<>();
                                                if (oldSize > changeEnd) {
                                                    comicBeans.addAll(banner.banners.subList(changeEnd, oldSize));
                                                }
                                                if (changeStart > 0 && changeStart <= oldSize) {
                                                    comicBeans.addAll(banner.banners.subList(0, changeStart));
                                                }
                                                switchBean = switchMoreData(comicBeans, comicBean);
                                            }
                                            if (banner != null) {
                                                banner.isSwitchAllAi = (switchBean==null);
                                            }
                                            switchSpareData(spareDatas, switchBean != null ? switchBean : comicBean, banner != null ? banner.comicIds : null);
                                            if (banner != null && banner.comicIds != null) {
                                                if (!banner.comicIds.contains(comicBean.comicId)) {
                                                    banner.comicIds.add(comicBean.comicId);
                                                }
                                                if (switchBean != null && !banner.comicIds.contains(switchBean.comicId)) {
                                                    banner.comicIds.add(switchBean.comicId);
                                                }
                                            }
                                        } else {
                                            List<String> comicId = null;
                                            if (groupBean.list != null && groupBean.list.size() > 0) {
                                                MainRecommendComicBean temp = groupBean.list.get(0);
                                                if (temp.comicIds == null) {
                                                    temp.comicIds = new ArrayList<>();
                                                    for (int zp = 0; zp < groupBean.list.size(); zp++) {
                                                        MainRecommendComicBean temp1 = groupBean.list.get(zp);
                                                        if (temp1.banners != null && temp1.banners.size() != 0) {
                                                            for (MainRecommendComicBean arow : temp1.banners) {
                                                                temp.comicIds.add(arow.comicId);
                                                            }
                                                        } else {
                                                            temp.comicIds.add(temp1.comicId);
                                                        }
                                                    }
                                                }
                                                comicId = temp.comicIds;
                                            }
                                            switchSpareData(spareDatas, comicBean, comicId);
                                            if (comicId != null && !comicId.contains(comicBean.comicId)) {
                                                comicId.add(comicBean.comicId);
                                            }
                                        }
                                        endDismiss(true,comicBean);
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                        if (context == null || context.isFinishing()) {
                                            return;
                                        }
                                        endDismiss(false,comicBean);
                                    }
                                }
                            });
                        } else {
                            // context cannot be null here because of the early return at the top
                            // of this callback.
                            context.cancelProgressDialog();
                            dismiss();
                        }
                    }

                    @Override
                    public void onFailure(int status, int code, String message) {
                        super.onFailure(status, code, message);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        context.cancelProgressDialog();
                        dismiss();
                    }
                });
    }

    /**
     * Last step of a dislike. On success with a pager adapter, the page item is refreshed through
     * restItemData, but only when the item view and bean are both set. On success without a pager
     * adapter, the list adapter is notified. In every case progress is cleared, the popup is
     * dismissed, and the bean, holding whatever data the refill left in it, is reported through
     * UMengHelper.
     */
    private void endDismiss(boolean isSuccess, MainRecommendComicBean comicBean){
        if(isSuccess && basePagerAdapter != null){
            try {
                if(rootView != null && comicBean != null){
                    // Casts to the concrete adapter class to reach restItemData; pager adapters of
                    // any other type are not refreshed.
                    if(basePagerAdapter instanceof MainSubjectViewpagerAdapter){
                        ((MainSubjectViewpagerAdapter)basePagerAdapter).restItemData(rootView,comicBean);
                    }else if(basePagerAdapter instanceof MainSubjectViewpagerAdapter1){
                        ((MainSubjectViewpagerAdapter1)basePagerAdapter).restItemData(rootView,comicBean);
                    }else if(basePagerAdapter instanceof MainSubjectViewpagerAdapter2){
                        ((MainSubjectViewpagerAdapter2)basePagerAdapter).restItemData(rootView,comicBean);
                    }
                }
            }catch (Throwable e){
                e.printStackTrace();
            }

        }else if(isSuccess && mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
        if (context != null) {
            context.cancelProgressDialog();
        }
        dismiss();
        List<MainRecommendComicBean> comicBeans = new ArrayList<>();
        comicBeans.add(comicBean);
        UMengHelper.getInstance().onEventComicBookContentPvSelf(comicBeans,context);
    }
    /**
     * Swaps 15 display fields between old and the first AI item found while scanning the
     * candidates from last to first, and returns that item, or null. Items with an arowList are
     * searched inside that list, again from its end; other items count only if they are AI
     * themselves. Example: candidates [X, Y{y1 AI, y2}, Z] check Z, then y2, then y1, and swap
     * with y1. arowList, banners and comicIds stay with their beans, and tags is exchanged by
     * reference.
     */
    private MainRecommendComicBean switchMoreData(List<MainRecommendComicBean> comicBeans, MainRecommendComicBean old) {
        // Old values are saved first because old is overwritten as soon as a match is found.
        boolean isAi = old.isAi;
        String comicId = old.comicId;
        String comicName = old.comicName;
        String comicFeature = old.comicFeature;
        String hot = old.hot;
        float comicScore = old.comicScore;
        long comicUpdateTime = old.comicUpdateTime;
        String actUrl = old.actUrl;
        String actImgUrl = old.actImgUrl;
        String newChapter = old.newChapter;
        List<String> tags = old.tags;
        String authorName = old.authorName;
        String cartoonDesc = old.cartoonDesc;
        String latestCartoonTopicId = old.latestCartoonTopicId;
        int cartoonStatus = old.cartoonStatus;
        MainRecommendComicBean switchBean = null;
        if (comicBeans != null && comicBeans.size() > 0) {
            for (int zp = comicBeans.size() - 1; zp >= 0; zp--) {
                MainRecommendComicBean temp = comicBeans.get(zp);
                // Stops at the next outer item after a match, since the inner break only leaves
                // the arowList loop.
                if (switchBean != null) {
                    break;
                }
                if (temp.arowList != null && temp.arowList.size() != 0) {
                    for (int b = temp.arowList.size() - 1; b >= 0; b--) {
                        MainRecommendComicBean arow = temp.arowList.get(b);
                        if (arow.isAi) {
                            old.isAi = arow.isAi;
                            old.comicId = arow.comicId;
                            old.comicName = arow.comicName;
                            old.comicFeature = arow.comicFeature;
                            old.hot = arow.hot;
                            old.comicScore = arow.comicScore;
                            old.comicUpdateTime = arow.comicUpdateTime;
                            old.actUrl = arow.actUrl;
                            old.actImgUrl = arow.actImgUrl;
                            old.newChapter = arow.newChapter;
                            old.tags = arow.tags;
                            old.authorName = arow.authorName;
                            old.cartoonDesc = arow.cartoonDesc;
                            old.latestCartoonTopicId = arow.latestCartoonTopicId;
                            old.cartoonStatus = arow.cartoonStatus;
                            switchBean = arow;
                            break;
                        }
                    }
                } else if (temp.isAi) {
                    old.isAi = temp.isAi;
                    old.comicId = temp.comicId;
                    old.comicName = temp.comicName;
                    old.comicFeature = temp.comicFeature;
                    old.hot = temp.hot;
                    old.comicScore = temp.comicScore;
                    old.comicUpdateTime = temp.comicUpdateTime;
                    old.actUrl = temp.actUrl;
                    old.actImgUrl = temp.actImgUrl;
                    old.newChapter = temp.newChapter;
                    old.tags = temp.tags;
                    old.authorName = temp.authorName;
                    old.cartoonDesc = temp.cartoonDesc;
                    old.latestCartoonTopicId = temp.latestCartoonTopicId;
                    old.cartoonStatus = temp.cartoonStatus;
                    switchBean = temp;
                }
            }
        }
        // Completes the swap, so the matched item now holds the disliked comic's data.
        if (switchBean != null) {
            switchBean.isAi = isAi;
            switchBean.comicId = comicId;
            switchBean.comicName = comicName;
            switchBean.comicFeature = comicFeature;
            switchBean.hot = hot;
            switchBean.comicScore = comicScore;
            switchBean.comicUpdateTime = comicUpdateTime;
            switchBean.actUrl = actUrl;
            switchBean.actImgUrl = actImgUrl;
            switchBean.newChapter = newChapter;
            switchBean.tags = tags;
            switchBean.authorName = authorName;
            switchBean.cartoonDesc = cartoonDesc;
            switchBean.latestCartoonTopicId = latestCartoonTopicId;
            switchBean.cartoonStatus = cartoonStatus;
        }
        return switchBean;
    }

    /**
     * Overwrites old's display fields with a random spare whose id is not in comicIds. isAi is
     * cleared in every case, even when no spare qualifies and the other fields stay as they were.
     */
    private void switchSpareData(List<ComicInfoBean> spareDatas, MainRecommendComicBean old, List<String> comicIds) {
        old.isAi = false;
        // Works on a copy because the picker removes rejected entries, which keeps the caller's
        // spare list intact.
        ArrayList<ComicInfoBean> spareDatasNew = new ArrayList<>();
        spareDatasNew.addAll(spareDatas);
        // Without an exclusion list, the current id is still excluded so the same comic is not
        // picked back.
        if (comicIds == null) {
            comicIds = new ArrayList<>();
            comicIds.add(old.comicId);
        }
        ComicInfoBean bookSpareInfo = getSpareBookRandomWithComic(spareDatasNew, comicIds);
        if (bookSpareInfo != null) {
            // Maps the spare's fields onto the bean; for example total_view_num becomes hot and
            // comic_type becomes tags.
            old.comicId = bookSpareInfo.comic_id;
            old.comicName = bookSpareInfo.comic_name;
            old.comicFeature = bookSpareInfo.content;
            old.hot = bookSpareInfo.total_view_num;
            old.comicScore = bookSpareInfo.score;
            old.comicUpdateTime = bookSpareInfo.update_time;
            old.actUrl = bookSpareInfo.url;
            old.actImgUrl = bookSpareInfo.img_url;
            old.newChapter = bookSpareInfo.last_comic_chapter_name;
            old.tags = bookSpareInfo.comic_type;
            old.authorName = bookSpareInfo.cartoon_author_list_name;
            old.cartoonDesc = bookSpareInfo.cartoon_desc;
            old.latestCartoonTopicId = bookSpareInfo.latest_cartoon_topic_id;
            old.cartoonStatus = bookSpareInfo.cartoon_status;
        }

    }

    /**
     * Picks a random entry. If its id is excluded, it removes that entry from the given list and
     * tries again. The list shrinks each round, so the search ends with an allowed entry, or null
     * once the list is empty. Example: three spares of which two are excluded end after at most
     * three picks. Entries are removed from the list passed in, so callers pass a copy, as
     * switchSpareData does.
     */
    public ComicInfoBean getSpareBookRandomWithComic(List<ComicInfoBean> spareDatas, List<String> comicIds) {
        if (spareDatas != null && spareDatas.size() > 0) {
            // randomWithRange receives the first and last valid index of the list.
            int rand = Utils.randomWithRange(0, spareDatas.size() - 1);
            ComicInfoBean bookSpareInfo = spareDatas.get(rand);
            if (comicIds != null && comicIds.contains(bookSpareInfo.comic_id)) {
                spareDatas.remove(bookSpareInfo);
                return getSpareBookRandomWithComic(spareDatas, comicIds);
            }
            return bookSpareInfo;
        } else {
            return null;
        }
    }


}
