/*
 * Shows a bottom-anchored, fixed-height dialog that loads the user's free coupons from the
 * shop_getfreecoupon API into a refreshable list. Builder.show displays it, switches on the
 * loading view and sends the first request. A refresh resets the page to 1 and raises a generation
 * counter, and load-more asks for the current page. The captured mEffectType decides both the
 * effect_type parameter and how a response is used. Valid-coupon responses replace or extend the
 * adapter's list, while an invalid-coupon query only checks the total and then opens
 * FreeInvalidDialog or shows a toast.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.WebJumpHelper;
import com.raldazo.icartoon.model.ComicFreeCouponBean;
import com.raldazo.icartoon.model.ConfigBean;
import com.raldazo.icartoon.model.FreeCouponListBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.FreeCouponUseAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

/**
 * 优惠券使用
 */

public class FreeCouponUseDialog extends BaseAppCompatDialog implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener, FreeCouponUseAdapter.OnCouponClickListener {

    /**
     * These codes are compared with couponBean.type in onClick. Type 1 has no case of its own and
     * falls to default along with any unknown type.
     */
    private static final int FREE_COUPON_ALL = 1;
    private static final int FREE_COUPON_CHAPTER = 3;
    private static final int FREE_COUPON_COMIC = 2;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;

    /**
     * The page number is 1-based. It advances only after a successful valid-coupon response.
     */
    private int mPageIndex = 1;
    /**
     * Bumped on each refresh; responses to requests made before the latest refresh are ignored.
     */
    private int mRequestGeneration;
    /**
     * setCouponDialogType picks 9999 for valid coupons and 20 for invalid ones.
     */
    private int mPageSize = 9999;
    private FreeCouponUseAdapter adapter;
    private final Activity mContext;
    private EffectType mEffectType = EffectType.DYJ_VALID;//点券有效标识

    public FreeCouponUseDialog(Activity context, AnimType animType, EffectType effectType) {
        super(context);
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_coupon_use, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The height is a fixed 461dp, and the width spans the screen.
            attributes.height = PhoneHelper.getInstance().dp2Px(461);
            // Right gives the side-slide animation and a back arrow, and Bottom gives the bottom
            // animation and a close icon. A null animType matches neither branch, so the icons
            // keep their layout visibility.
            if (animType == AnimType.Right) {
                attributes.windowAnimations = R.style.DialogAnimationRight;
                //显示返回箭头,隐藏关闭图标
                ivBack.setVisibility(View.VISIBLE);
                ivClose.setVisibility(View.GONE);
            } else if (animType == AnimType.Bottom) {
                attributes.windowAnimations = R.style.DialogAnimation;
                //显示关闭图标,隐藏返回图标
                ivBack.setVisibility(View.GONE);
                ivClose.setVisibility(View.VISIBLE);
            }
            window.setAttributes(attributes);
        }
        // Both calls rely on the views bound above. setCouponDialogType sets the title text and
        // mPageSize.
        initRecyclerView();
        //设置优惠券弹窗类型
        setCouponDialogType(effectType);
    }

    //列表
    private void initRecyclerView() {
        adapter = new FreeCouponUseAdapter(mRecyclerViewEmpty);
        adapter.setOnCouponClickListener(this);
        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(mContext));
        mRecyclerViewEmpty.setAdapter(adapter);
        // While the adapter is empty, the loading view stands in for the list, so loading and
        // error hints appear in its place.
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);//是否可以刷新
        adapter.setFooter("");//设置空字符串footer
    }

    //设置顶部标题
    private void setTopTitle(String topTitle) {
        tvName.setText(topTitle);
    }

    private void setProgress(boolean b, boolean isError, CharSequence hintRes) {
        mLoadingView.setProgress(b, isError, hintRes);
    }

    //设置优惠券弹窗类型:默认为正在使用
    private void setCouponDialogType(EffectType effectType) {
        // The Builder can call this again after the constructor to switch the mode before the
        // first request.
        this.mEffectType = effectType;
        switch (effectType){
            case DYJ_VALID:
                //设置顶部标题
                this.setTopTitle(mContext.getString(R.string.prop_free_coupon_name));
                mPageSize = 9999;
                break;
            case DYJ_INVALID:
                //设置顶部标题
                this.setTopTitle(mContext.getString(R.string.unable_coupon));
                mPageSize = 20;
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_name, R.id.iv_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_close:
                FreeCouponUseDialog.this.dismiss();
                break;
            case R.id.ll_name:
                //打开说明页面
                ACache cache = Utils.getUserACache(mContext);
                if (cache != null) {
                    ConfigBean mConfigBean = (ConfigBean) cache.getAsObject("config");
                    if (mConfigBean != null && mConfigBean.horn != null && !TextUtils.isEmpty(mConfigBean.horn.horn_desc)) {
                        WebActivity.startActivity(mContext, v, mConfigBean.horn.horn_desc);
                    }
                }
                break;
        }
    }

    /**
     * 优惠券点击事件
     */
    @Override
    public void onClick(ComicFreeCouponBean couponBean) {
        // The coupon is stored globally before navigating, for every type, including the default
        // jump to shelves.
        Constants.SAVE_USE_FREECOUPON_BEAN = couponBean;
        switch (couponBean.type) {//1全场免费 2漫画专属 3章节专属
            default:
                // Putting default first does not change matching. Type 1 and unknown types open
                // the "shelves" page.
                WebJumpHelper.jumpPage(mContext, "shelves");
                break;
            case FREE_COUPON_COMIC://专属漫画
                Utils.startDetailActivity(null, mContext, String.valueOf(couponBean.target_comic), couponBean.target_name, "other");
                break;
            case FREE_COUPON_CHAPTER://专属章节
                // Numeric ids are passed as strings, along with the coupon itself.
                Utils.toRead(String.valueOf(couponBean.target_comic), String.valueOf(couponBean.target_chapter), mContext, couponBean);
                break;
        }
    }

    /**
     * 切换至优惠券已失效
     */
    @Override
    public void onInvalid() {
        // mEffectType is DYJ_INVALID only during this call. getData copies it into requestType, so
        // the later response is still handled as an invalid-coupon check, while later requests go
        // back to valid. The request uses the current mPageIndex and mPageSize.
        mEffectType=EffectType.DYJ_INVALID;
        getData();
        mEffectType=EffectType.DYJ_VALID;
    }

    @Override
    public void onLoadMore() {
        // This requests mPageIndex, which the last successful valid response advanced.
        getData();
    }

    @Override
    public void onRefresh() {
        // Raising the generation makes callbacks from any earlier in-flight request do nothing.
        mRequestGeneration++;
        mPageIndex = 1;
        getData();
    }

    @Override
    public void show() {
        if (mContext != null && !mContext.isFinishing()) {
            super.show();
        }

    }

    @Override
    public void dismiss() {
        // Dismissing only happens while the dialog is showing.
        if (mContext != null && isShowing()) {
            super.dismiss();
        }
    }


    /**
     * 获取数据
     */
    private void getData() {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            // With no user bean, no request is sent and the loading or refresh state is left as it
            // was.
            return;
        }
        //请求数据时需要将effect_type参数进行转换：1有效 0无效
        // DYJ_VALID:默认 为正在使用 DYJ_INVALID 为已失效
        int effect_type;
        // Both values are captured so that later changes to the fields cannot alter how this
        // request's callbacks behave.
        final EffectType requestType = mEffectType;
        final int generation = mRequestGeneration;
        if(mEffectType == EffectType.DYJ_INVALID){
            effect_type = 0;
        }else{
            effect_type = 1;
        }
        // The auth code goes in a header. The page, size and effect_type parameters come from the
        // current fields, and the request is tagged with the dialog's context.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("shop_getfreecoupon"))
                .addHeader("authorization", String.valueOf(userBean.community_data.authcode))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("page", String.valueOf(mPageIndex))
                .add("size", String.valueOf(mPageSize))
                .add("effect_type",String.valueOf(effect_type))
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .setTag(getContext())
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {


                    @Override
                    public void onResponse(Object response) {
                        // The callback can arrive after the activity closes or after a newer
                        // refresh. Touching views then is skipped.
                        if (generation == mRequestGeneration && mContext != null && !mContext.isFinishing() && mLoadingView != null) {
                            mRefresh.refreshComplete();
                            mLoadingView.setProgress(false, false, "");
                            ResultBean resultBean = Utils.getResultBean(response);
                            if (resultBean != null && resultBean.status == 0) {
                                try {
                                    FreeCouponListBean freeCouponListBean = JSON.parseObject(resultBean.data, FreeCouponListBean.class);
                                    if (freeCouponListBean != null) {
                                        if(requestType==EffectType.DYJ_VALID){//正常ui展示
                                            // For example, after a refresh, page 1 replaces the
                                            // list, page 2 is then appended, and mPageIndex
                                            // becomes 3.
                                            if (mPageIndex == 1) {
                                                adapter.setList(freeCouponListBean.data);
                                            } else {
                                                adapter.addMoreList(freeCouponListBean.data);
                                            }
                                            mPageIndex++;
                                        }else{
                                            // The invalid query only uses pager.total. The
                                            // returned coupons are not added to this dialog's
                                            // list.
                                            if(freeCouponListBean.pager.total>0){//切换至右侧展示
                                                new FreeInvalidDialog.Builder(mContext, FreeInvalidDialog.AnimType.Right).show();
                                                mEffectType=EffectType.DYJ_VALID;
                                            }else{
                                                //没有已失效的券时提示
                                                PhoneHelper.getInstance().show(R.string.prop_coupon_invalid_none);
                                            }
                                        }

                                    }
                                } catch (Exception e) {
                                    // Parse errors are printed and otherwise ignored.
                                    e.printStackTrace();
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String errorMsg) {
                        if (generation == mRequestGeneration && mContext != null && !mContext.isFinishing() && mLoadingView != null) {
                            // The error hint shows in the loading view, which appears only while
                            // the list is empty.
                            mLoadingView.setProgress(false, true, R.string.msg_network_error);
                            mRefresh.refreshComplete();
                        }
                    }


                });
    }




    /**
     * The shorter constructors default to the Bottom animation and DYJ_VALID.
     */
    public static class Builder {
        private FreeCouponUseDialog dialog;

        public Builder(Activity activity) {
            dialog = new FreeCouponUseDialog(activity, AnimType.Bottom, EffectType.DYJ_VALID);
        }

        public Builder(Activity activity, AnimType animType) {
            dialog = new FreeCouponUseDialog(activity, animType, EffectType.DYJ_VALID);
        }

        public Builder(Activity activity, AnimType animType, EffectType effectType) {
            dialog = new FreeCouponUseDialog(activity, animType, effectType);
        }

        //设置优惠券弹窗类型
        public Builder setCouponDialogType(EffectType effectType) {
            dialog.setCouponDialogType(effectType);
            return this;
        }


        /**
         * The first request is sent even when show was skipped for a finishing activity. The
         * callbacks then do nothing because of their isFinishing check.
         */
        public Builder show() {
            dialog.show();
            dialog.setProgress(true, false, "");//显示加载中
            dialog.getData();
            return this;
        }

    }

    public enum AnimType {
        Right,
        Bottom
    }

    /**
     * DYJ_VALID sends effect_type 1 and uses the normal list, and DYJ_INVALID sends 0 and only
     * checks whether any invalid coupons exist.
     */
    public enum EffectType {
        DYJ_VALID,
        DYJ_INVALID
    }

}
