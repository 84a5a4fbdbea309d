/*
 * Shows a full-screen guide overlay with two channel tag items (each a text and an image) and an
 * edit label, all positioned below the status bar. Values given to the four setters are kept in
 * fields and applied at once only if the views already exist. onCrate applies whatever values were
 * stored before it ran, so the setters work whether they are called before or after creation. A
 * click on the dialog dismisses it, and any dismissal records a flag in SetConfigBean.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.candialog.CanManagerDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BookItemBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.utils.NavigationBarUtils;
import com.raldazo.icartoon.utils.Utils;

/**
 *  引导页
 */

public class TabChooseGuidePop extends CanBaseDialog {
    SimpleDraweeView iv_other_item;
    SimpleDraweeView iv_my_item;
    TextView tv_channel_edt;
    RelativeLayout ll_item_root;
    LinearLayout ll_my_channel;
    LinearLayout ll_other_mychannel;
    TextView tv_my_tag;
    TextView tv_other_tag;
    /**
     * Stored tag and layout values. Each stays null until its setter runs, and onCrate reads them
     * to fill views that do not exist before it.
     */
    BookItemBean otherTagBean;
    BookItemBean myTagBean;
    RelativeLayout.LayoutParams llMyChannelP;
    RelativeLayout.LayoutParams llOtherMychannelP;


    /**
     * Stores the bean. Only when both the bean and the views are present does it show the bean's
     * value as text and load an image from its key, passed through Utils.replaceSortUrl. Before
     * onCrate the views are null, so only the field is set.
     */
    public void setOtherTagBean(BookItemBean otherTagBean) {
        this.otherTagBean = otherTagBean;
        if(null!=otherTagBean&&null!=tv_other_tag){
            tv_other_tag.setText(otherTagBean.value);
        }
        if(null!=otherTagBean&&null!=iv_other_item){
            Utils.setDraweeImage(iv_other_item,  Utils.replaceSortUrl(otherTagBean.key),0,0,true);
        }
    }

    /**
     * Same pattern as setOtherTagBean, applied to the my-tag text and image.
     */
    public void setMyTagBean(BookItemBean myTagBean) {
        this.myTagBean = myTagBean;
        if(null!=myTagBean&&null!=tv_my_tag){
            tv_my_tag.setText(myTagBean.value);
        }
        if(null!=myTagBean&&null!=iv_my_item){
            Utils.setDraweeImage(iv_my_item, Utils.replaceSortUrl(myTagBean.key),0,0,true);
        }
    }

    /**
     * Stores the params and applies them to the channel row if that row exists. Once applied, they
     * replace the default top margin that onCrate gives this row.
     */
    public void setLlMyChannelP(RelativeLayout.LayoutParams llMyChannelP) {
        this.llMyChannelP = llMyChannelP;
        if(null!=llMyChannelP&&null!=ll_my_channel){
            ll_my_channel.setLayoutParams(llMyChannelP);
        }
    }

    /**
     * Works like setLlMyChannelP for the other channel row. That row is looked up near the end of
     * onCrate, so params set earlier are applied there.
     */
    public void setLlOtherMychannelP(RelativeLayout.LayoutParams llOtherMychannelP) {
        this.llOtherMychannelP = llOtherMychannelP;
        if(null!=llOtherMychannelP&&null!=ll_other_mychannel){
            ll_other_mychannel.setLayoutParams(llOtherMychannelP);
        }
    }

    /**
     * Shows the dialog only when it is not already showing, so repeated calls have no extra
     * effect.
     */
    public void showPop() {
        if (!isShow()) {
            show();
        }
    }
    public TabChooseGuidePop(Activity mContext) {
        super(mContext);

    }
    @Override
    protected void onCrate() {
        // Zero side margins and a MATCH_PARENT height make the overlay cover the full width and
        // height.
        setLeftRightMargin(0);
        setDialogHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        try {
            setContentView(R.layout.pop_tab_choose_guide);

            ll_item_root = (RelativeLayout) findViewById(R.id.ll_item_root);
            ll_my_channel = (LinearLayout) findViewById(R.id.ll_my_channel);
            iv_other_item = (SimpleDraweeView) findViewById(R.id.iv_other_item);
            iv_my_item = (SimpleDraweeView) findViewById(R.id.iv_my_item);
            tv_channel_edt = (TextView) findViewById(R.id.tv_channel_edt);


            //只要是要显示在状态栏之下，必须加此高度
            int statusH = ((BaseActivity)getContext()).getStatusBarHeight();
            // A 40x20 dp box pinned to the right. If dp2Px(12) gives 36 and statusH is 72,
            // topMargin is 108 px.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(PhoneHelper.getInstance().dp2Px(40),
                    PhoneHelper.getInstance().dp2Px(20));
            layoutParams.topMargin = PhoneHelper.getInstance().dp2Px(12) + statusH;  //距离状态栏的大小为12
            layoutParams.rightMargin = PhoneHelper.getInstance().dp2Px(18);  //距离右边的大小为18
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tv_channel_edt.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Default placement of the my-channel row, 91 dp below the status bar. It is replaced
            // further down when llMyChannelP was set before creation.
            layoutParams1.topMargin = PhoneHelper.getInstance().dp2Px(91) + statusH;
            ll_my_channel.setLayoutParams(layoutParams1);

            // Bundled images, shown until a tag bean supplies an image URL below.
            Utils.setDraweeImage(iv_my_item, "res:///"+R.mipmap.ic_guide_tab_luoli);
            Utils.setDraweeImage(iv_other_item,"res:///"+R.mipmap.ic_guide_tab_rexue);

            //选中
            tv_other_tag = (TextView) findViewById(R.id.tv_other_tag);
            tv_my_tag = (TextView) findViewById(R.id.tv_my_tag);

            // Applies beans stored before creation, since the setters could not reach views that
            // did not yet exist.
            if(null!=otherTagBean){
                tv_other_tag.setText(otherTagBean.value);
                Utils.setDraweeImage(iv_other_item,  Utils.replaceSortUrl(otherTagBean.key),0,0,true);
            }

            if(null!=myTagBean){
                tv_my_tag.setText(myTagBean.value);
                Utils.setDraweeImage(iv_my_item, Utils.replaceSortUrl(myTagBean.key),0,0,true);
            }

            if(null!=llMyChannelP){
                ll_my_channel.setLayoutParams(llMyChannelP);
            }

            ll_other_mychannel = (LinearLayout) findViewById(R.id.ll_other_mychannel);
            if(null!=llOtherMychannelP){
                ll_other_mychannel.setLayoutParams(llOtherMychannelP);
            }

            // Pads the root by the navigation bar height so the items are not covered. This is
            // skipped when the bar height is 0 or SetConfigBean.isHideKey returns true.
            int bottomBarHeight = NavigationBarUtils.getNavigationBarHeight(mContext);
            if(bottomBarHeight>0&&!SetConfigBean.isHideKey(mContext)){
                ll_item_root.setPadding(0,0,0,bottomBarHeight);
            }
        }catch (Throwable t){
            // A failure during setup is only printed. The dialog still gets its listeners and can
            // be shown.
            t.printStackTrace();
        }
        // A click on the dialog closes it.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Any dismissal, whether by click or otherwise, writes false through
        // SetConfigBean.putShowTabChooseGuide.
        setOnDismissListener(new CanDialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(CanManagerDialog dialog) {
                //不再显示
                SetConfigBean.putShowTabChooseGuide(mContext,false);
            }
        });
    }
}
