/*
 * Shows a bottom-anchored dialog with a comic video's details and a horizontal list of related
 * authors. The constructor sizes the window like the comment dialog, fills the header from the
 * supplied VCDetailBean, sets up the author list, and immediately requests the authors; the reply
 * fills the adapter and tapping an author opens their home page. show and dismiss are both skipped
 * while the host activity is finishing, and outside touches are swallowed.
 */
package com.raldazo.video.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ComicVideoAuthorBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.video.model.VCDetailBean;
import com.raldazo.video.ui.adapter.ComicVideoAuthorAdapter;

import java.util.List;

/**
 * 漫画视频-详情及相关作者
 */
public class ComicVideoDetailsDialog extends BaseAppCompatDialog {

    @BindView(R.id.iv_comic_cover)
    SimpleDraweeView ivComicCover;
    @BindView(R.id.tv_comic_name)
    TextView tv_comic_name;
    @BindView(R.id.tv_video_play_num)
    TextView tv_video_play_num;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.tv_introduction_content)
    TextView tv_introduction_content;
    @BindView(R.id.recycler_view)
    RecyclerViewEmpty recycler_view;
    @BindView(R.id.nsv_content)
    NestedScrollView nsvContent;
    @BindView(R.id.detail_loading_progress)
    View detailLoadingProgress;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.iv_loading_circle)
    SimpleDraweeView ivLoadingCircle;
    /**
     * Pixel sizes converted once from 120, 90 and 64 dp; the 90×120 pair is the cover's 3:4 decode
     * size.
     */
    private int mDp120;
    private int mDp90;
    private final BaseActivity mActivity;
    private VCDetailBean mDetailBean;
    private String mAuthorId;
    private ComicVideoAuthorAdapter mAuthorAdapter;
    private int mDp64;
    /**
     * Recreated on each showLoadingPre and set to null by hideLoadingPre.
     */
    private RotateAnimation mRotateAnimation;

    /**
     * Only replaces the stored bean; the header text was built in the constructor and the author
     * request already started, so neither is refreshed by this call.
     */
    public void setDetailBean(VCDetailBean mDetailBean) {
        this.mDetailBean = mDetailBean;
    }

    /**
     * mDetailBean must be non-null with a non-null cover, because both are dereferenced below
     * before getAuthor's own null check; context must be a BaseActivity.
     */
    public ComicVideoDetailsDialog(Context context, int topDistance, VCDetailBean mDetailBean) {
        super(context, R.style.loadingDialogTransparent);
        try {
            Window window = getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawableResource(R.color.colorTransparent);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = AutoLayoutConifg.getInstance().getScreenHeight() - topDistance;
                layoutParams.windowAnimations = R.style.DialogAnimationNoAlpha;
                window.setAttributes(layoutParams);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        this.mActivity = (BaseActivity) context;
        this.mDetailBean = mDetailBean;
        View parent = LayoutInflater.from(context).inflate(R.layout.dialog_comic_video_details, null);
        ButterKnife.bind(this, parent);
        mDp120 = PhoneHelper.getInstance().dp2Px(120);
        mDp90 = PhoneHelper.getInstance().dp2Px(90);
        mDp64 = PhoneHelper.getInstance().dp2Px(64);
        Utils.setDraweeImage(ivComicCover, mDetailBean.getAnim_cover_image().getThree_four(), mDp90, mDp120, true);
        if (!TextUtils.isEmpty(mDetailBean.getAnim_name())) {
            tv_comic_name.setText(mDetailBean.getAnim_name());
        }
        // Builds the play-count line: the formatted view count (or "0" without statistics), four
        // spaces, then the update rule when present.
        StringBuilder playNumBuilder = new StringBuilder();
        if (mDetailBean.getStatistic() != null) {
            playNumBuilder.append(mActivity.getResources().getString(R.string.video_play_num, Utils.getStringByLongNumber(mDetailBean.getStatistic().getAnim_view())));
        } else {
            playNumBuilder.append(mActivity.getResources().getString(R.string.video_play_num, "0"));
        }
        playNumBuilder.append("    ");
        if (!TextUtils.isEmpty(mDetailBean.getUpdate_rule())) {
            playNumBuilder.append(mDetailBean.getUpdate_rule());
        }
        tv_video_play_num.setText(playNumBuilder.toString());
        StringBuilder tagBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(mDetailBean.getCopyright_type_cn())) {
            tagBuilder.append(mDetailBean.getCopyright_type_cn());
            tagBuilder.append(" | ");
        }
        if (mDetailBean.getClasses() != null && mDetailBean.getClasses().size() > 0) {
            for (VCDetailBean.ClassesBean bean : mDetailBean.getClasses()) {
                tagBuilder.append(bean.getClass_name());
                tagBuilder.append("·");
            }
            tv_tag.setText(tagBuilder.toString().substring(0,tagBuilder.toString().length()-1));
        } else if (tagBuilder.length() > 0) {
            tv_tag.setText(mDetailBean.getCopyright_type_cn());
        }
        if (!TextUtils.isEmpty(mDetailBean.getAnim_desc())) {
            tv_introduction_content.setText(mDetailBean.getAnim_desc());
        }


        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setContentView(parent);
        initRecyclerView();
        // The request starts in the constructor, while the dialog is not yet showing. A failure
        // that arrives before show() hides the loading overlay but shows no toast.
        getAuthor();
    }

    private void initRecyclerView() {
        mAuthorAdapter = new ComicVideoAuthorAdapter(recycler_view, R.layout.item_dialog_cv_details);
        // Horizontal layout so authors scroll sideways within the details view.
        LinearLayoutManagerFix linearLayoutManagerFix = new LinearLayoutManagerFix(mActivity);
        linearLayoutManagerFix.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_view.setLayoutManager(linearLayoutManagerFix);
        recycler_view.setAdapter(mAuthorAdapter);
        // Each author tap opens that user's home page using the user_id supplied by the adapter.
        mAuthorAdapter.setOnClickListeners(new ComicVideoAuthorAdapter.OnClickListeners() {
            @Override
            public void onItemClick(View view, String user_id) {
                UserHomeUpActivity.startActivity(mActivity, user_id);
            }
        });

    }

    /**
     * Only the close button has an action; taps on the cover are received but ignored.
     */
    @OnClick({R.id.iv_close, R.id.iv_comic_cover})
    public void click(View view) {
        int i = view.getId();
        if (i == R.id.iv_close) {
            dismiss();
        } else if (i == R.id.iv_comic_cover) {
        }
    }

    /**
     * Null check covers calls made after the bindings have been cleared.
     */
    public void scrollToTop() {
        if (nsvContent != null) {
            nsvContent.scrollTo(0, 0);
        }
    }

    /**
     * 获取相关作者
     */
    private void getAuthor() {
        if (mDetailBean == null) {
            return;
        }
        showLoadingPre();
        // Requests role_type 4 for this comic's id with cache type 0, tagged with the activity.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getcomicinfo_role"))
                .add("comic_id", "" + mDetailBean.getAnim_id())
                .add("role_type", "4")
                .setTag(mActivity)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // Replies that arrive while the activity is finishing are ignored.
                        if (mActivity.isFinishing()) {
                            return;
                        }
                        // The loading overlay is hidden on any reply that passes the finishing
                        // check, whatever its status.
                        hideLoadingPre();
                        ResultBean resultBean = Utils.getResultBean(response);
                        // Only status 0 is treated as success; an empty or unparseable list leaves
                        // the adapter unchanged, and parse errors are only logged.
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                List<ComicVideoAuthorBean> list = JSON.parseArray(resultBean.data, ComicVideoAuthorBean.class);
                                if (list != null && list.size() > 0) {
                                    mAuthorAdapter.setList(list);
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    @Override
                    public void onFailure(int httpcode, int apicode, String msg) {
                        hideLoadingPre();
                        if (!isShowing()) {
                            return;
                        }
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });
    }

    /**
     * 显示loading并开始动画
     */
    private void showLoadingPre() {
        detailLoadingProgress.setVisibility(View.VISIBLE);
        tvMsg.setText(mActivity.getString(R.string.refreshing));
        // One full turn about the view's centre every 900 ms, repeated until hideLoadingPre clears
        // it.
        mRotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setDuration(900);
        ivLoadingCircle.startAnimation(mRotateAnimation);
    }

    /**
     * 隐藏loading并停止动画
     */
    private void hideLoadingPre() {
        // Clearing the animation stops the infinite rotation started in showLoadingPre.
        detailLoadingProgress.setVisibility(View.GONE);
        ivLoadingCircle.clearAnimation();
        mRotateAnimation = null;
    }

    @Override
    public void show() {
        if (mActivity != null && !mActivity.isFinishing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // Dismissing is skipped while the host activity is finishing.
        if (mActivity != null && !mActivity.isFinishing()) {
            super.dismiss();
        }
    }

    /**
     * 拦截弹窗外部的触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside touches reach here only because of WATCH_OUTSIDE_TOUCH; returning true consumes
        // them.
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置窗口动画
     */
    private void setWindowAnimation() {
        // Restores the same slide style the constructor applies.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.windowAnimations = R.style.DialogAnimationNoAlpha;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * 延迟取消窗口动画
     */
    private void cancelWindowAnimation() {
        Window window = getWindow();
        if (window != null) {
            //延迟300毫秒后取消窗口动画
            RxTimerUtil.getInstance().timer(300, aLong -> {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.windowAnimations = R.style.DialogAnimationNoChange;
                window.setAttributes(layoutParams);
            });
        }
    }

}
