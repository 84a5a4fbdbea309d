/*
 * Builds a centered popup with a transparent background that shows a reward and one action button.
 * It is filled either from a single bean through setBean, or from a list through setBeans, which
 * also feeds a recycler adapter and takes the list's first entry as the current bean. The
 * constructor inflates the layout, sizes the window, looks up every view and wires the button, so
 * the setters must run after it. The button handler and show() both read the shared bean field for
 * the link and the analytics values. show and dismiss act only while the host activity is not
 * finishing.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.canyinghao.candialog.CanAppCompatDialog;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.OperationActLotteryBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.DialogOperationActAdapter;
import com.raldazo.icartoon.utils.Utils;

import java.util.List;

/**
 * 弹窗活动
 */
public class DialogOperationAct extends CanAppCompatDialog {

    /**
     * Host activity: the inflation context, the context that launches the web page, and the object
     * checked in show and dismiss so both skip their work once it is finishing.
     */
    Activity act;
    TextView tvChristmasGiftTitle;//礼物标题
    TextView tvChristmasGiftDes;//礼物描述
    SimpleDraweeView ivChristmasGiftIcon;//礼物图标
    TextView tvChristmasGiftNum;//礼物数量
    TextView ivChristmasGiftBtn;//按钮
    ImageView ivChristmasGiftIconEmpty;//礼物图标为空时
    TextView ivChristmasGiftBtnHint;//按钮提示文案
    /**
     * Current reward, set by setBean or by setBeans from the list's first item and read by the
     * button click and by show(). It may stay null; then the click only logs and dismisses.
     */
    OperationActLotteryBean bean;
    /**
     * List last passed to setBeans; the adapter is handed the same list.
     */
    List<OperationActLotteryBean> opActLBeans;

    RelativeLayout rlBg;
    RecyclerViewEmpty recyclerView;
    DialogOperationActAdapter actAdapter;

    public DialogOperationAct(Activity context) {
        super(context);
        this.act = context;
        int layout=R.layout.dialog_valentines_day_act;
        if (PlatformBean.isKmh()) {
            layout=R.layout.dialog_valentines_day_act;
        }else {
            if (PlatformBean.isIym()) {
                layout=R.layout.dialog_valentines_day_act;
            }
        }
        // Inflated with a null parent, so the root's own layout params are not applied; the window
        // attributes set below decide the size instead.
        View view = LayoutInflater.from(act).inflate(layout, null);// 得到加载view
        setContentView(view);
        Window window = this.getWindow();
        if (null != window) {
            window.setGravity(Gravity.CENTER);// 设置对话框置中显示
            // Removing decor padding and using a transparent window background lets the layout's
            // own shape form the visible popup. The WRAP_CONTENT width and height make the window
            // only as large as that content.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;// 设置窗口高度为包裹内容
            window.setAttributes(lp);
        }
        tvChristmasGiftTitle = (TextView) view.findViewById(R.id.tv_christmas_gift_title);
        tvChristmasGiftDes = (TextView) view.findViewById(R.id.tv_christmas_gift_des);
        ivChristmasGiftIcon = (SimpleDraweeView) view.findViewById(R.id.iv_christmas_gift_icon);
        tvChristmasGiftNum = (TextView) view.findViewById(R.id.tv_christmas_gift_num);
        ivChristmasGiftBtn = (TextView) view.findViewById(R.id.iv_christmas_gift_btn);
        ivChristmasGiftIconEmpty = (ImageView) view.findViewById(R.id.iv_christmas_gift_icon_empty);
        ivChristmasGiftBtnHint = (TextView) view.findViewById(R.id.iv_christmas_gift_btn_hint);

        rlBg = (RelativeLayout) view.findViewById(R.id.rl_bg);
        recyclerView = view.findViewById(R.id.recycler);
        ivChristmasGiftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {
                    // 埋点：按钮点击，商品名为奖品名，商品id为按钮跳转链接
                    String buttonlink = "", rewardname = "";
                    // Without a bean there is no link to open, but the click is still logged with
                    // an empty link and name, and the dialog is still dismissed.
                    if (bean != null) {
                        buttonlink = bean.buttonlink;
                        rewardname = bean.rewardname;
                        WebActivity.startActivity(act, v, bean.buttonlink);
                    }
                    UMengHelper.getInstance().onEventPopupClick("爆奖弹窗按钮-点击", DialogOperationAct.this.getClass().getName(), "", buttonlink, rewardname);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Outside the try, so the dialog closes even when the web page launch or the
                // analytics call throws.
                dismiss();

            }
        });
    }

    //更新状态
    public void setBean(OperationActLotteryBean bean) {
        // Stored before the checks so the click handler and show() see it even when no view gets
        // updated. A null bean leaves the views as they were.
        this.bean = bean;
        if (bean == null) {
            return;
        }
        // findViewById returns null for ids the inflated layout lacks; in that case nothing is
        // filled in.
        if (null == tvChristmasGiftTitle || null == tvChristmasGiftDes || null == ivChristmasGiftBtn ||
                null == ivChristmasGiftIcon || null == tvChristmasGiftNum) {
            return;
        }
        // The count starts at 0, and a value that fails to parse is caught and leaves it at 0. For
        // example, 3 shows "x3", while 0 or an unparseable value hides the label below.
        int rewardnumber = 0;
        try {
            rewardnumber = Integer.valueOf(bean.rewardnumber);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        tvChristmasGiftTitle.setText(bean.rewardname);
        if (!TextUtils.isEmpty(bean.rewarddesc)) {
            tvChristmasGiftDes.setText(bean.rewarddesc);
            tvChristmasGiftDes.setVisibility(View.VISIBLE);
        } else {
            tvChristmasGiftDes.setVisibility(View.GONE);
        }

        // With a picture URL the remote image is loaded and the placeholder is hidden; without one
        // the placeholder is shown instead, so only one of the two is visible.
        if (!TextUtils.isEmpty(bean.rewardpic)) {
            ivChristmasGiftIcon.setVisibility(View.VISIBLE);
            ivChristmasGiftIconEmpty.setVisibility(View.GONE);
            Utils.setDraweeImage(ivChristmasGiftIcon, bean.rewardpic, 0, 0);
        } else {
            ivChristmasGiftIcon.setVisibility(View.GONE);
            ivChristmasGiftIconEmpty.setVisibility(View.VISIBLE);
        }
        if (rewardnumber > 0) {
            tvChristmasGiftNum.setText("x" + rewardnumber);
            tvChristmasGiftNum.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so the surrounding layout does
            // not shift.
            tvChristmasGiftNum.setVisibility(View.INVISIBLE);
        }
        // Empty button text keeps whatever text the layout or an earlier call set. Non-empty text
        // goes to both the button and its hint.
        if (!TextUtils.isEmpty(bean.buttontxt)) {
            ivChristmasGiftBtnHint.setText(bean.buttontxt);
            ivChristmasGiftBtn.setText(bean.buttontxt);
        }
    }

    //弹窗列表数据
    public void setBeans(List<OperationActLotteryBean> opActLBeans) {
        // Switches the dialog to list mode. The recycler shows every item through the adapter, the
        // single-item description, icons and count are hidden, and only the title and button text
        // come from the first item.
        this.opActLBeans = opActLBeans;
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
            // Each call builds a new layout manager and adapter. The divider is transparent and
            // 7dp tall, so it only adds spacing between rows.
            recyclerView.setLayoutManager(new LinearLayoutManagerFix(getContext()));
            recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).color(Color.TRANSPARENT).size(PhoneHelper.getInstance().dp2Px(7.0F)).build());
            actAdapter = new DialogOperationActAdapter(recyclerView);
            recyclerView.setAdapter(actAdapter);
            actAdapter.setList(opActLBeans);

        }

        // INVISIBLE keeps these views' space in the layout while the list is shown.
        if (null != tvChristmasGiftDes) {
            tvChristmasGiftDes.setVisibility(View.INVISIBLE);
        }
        if (null != ivChristmasGiftIcon) {
            ivChristmasGiftIcon.setVisibility(View.INVISIBLE);
        }
        if (null != ivChristmasGiftIconEmpty) {
            ivChristmasGiftIconEmpty.setVisibility(View.INVISIBLE);
        }
        if (null != tvChristmasGiftNum) {
            tvChristmasGiftNum.setVisibility(View.INVISIBLE);
        }
        // When Utils.isEmpty reports no items, bean keeps its earlier value, so the button keeps
        // any link set before.
        if (!Utils.isEmpty(opActLBeans)) {
            // The first item becomes the bean that the button opens and that show() reports.
            bean = opActLBeans.get(0);
            if (null != tvChristmasGiftTitle) {
                tvChristmasGiftTitle.setText(bean.rewardname);
            }
            if (null != ivChristmasGiftBtnHint && null != ivChristmasGiftBtn && !TextUtils.isEmpty(bean.buttontxt)) {
                ivChristmasGiftBtnHint.setText(bean.buttontxt);
                ivChristmasGiftBtn.setText(bean.buttontxt);
            }
        }
    }

    @Override
    public void show() {
        // The analytics view event is sent after super.show(), with the current bean's link and
        // name, or empty strings when there is no bean. Its errors are caught so they cannot stop
        // the dialog from showing.
        if (act != null && !act.isFinishing()) {
            super.show();
            try {
                // 埋点：弹窗展示，商品名为奖品名，商品id为按钮跳转链接
                String buttonlink = "", rewardname = "";
                if (bean != null) {
                    buttonlink = bean.buttonlink;
                    rewardname = bean.rewardname;
                }
                UMengHelper.getInstance().onEventPopupView("爆奖弹窗", getClass().getName(), "", buttonlink, rewardname);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void dismiss() {
        // Skips dismissal when the activity is finishing or the dialog is not showing, so a second
        // call after the dialog has closed does nothing.
        if (act != null && !act.isFinishing() && this.isShowing()) {
            super.dismiss();
        }
    }

}
