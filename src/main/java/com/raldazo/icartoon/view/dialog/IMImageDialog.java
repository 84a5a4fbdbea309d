/*
 * Shows a notice popup built from a MsgNoticeBodyBean: a full-width image and, unless show_type is
 * 2, a horizontal row of goods parsed from the bean's JSON goods_list. All setup happens in the
 * constructor. It binds the views, fills the image and the goods row, wires the image click and
 * then reports a view event. umengClick reads both the bean and the parsed list to label analytics
 * events, so the list must be parsed before the first report. An image click with a target_url
 * opens that URL in WebActivity and closes the dialog; the close button reports its click and
 * dismisses.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.MsgNoticeGoodsBean;
import com.raldazo.icartoon.model.db.MsgNoticeBodyBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;

import java.util.List;

public class IMImageDialog extends BaseAppCompatDialog {
    @BindView(R.id.sdv_image)
    SimpleDraweeView sdvImage;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * Kept so umengClick can read the image, URL and title for every analytics event.
     */
    MsgNoticeBodyBean mNoticeBody;
    /**
     * Stays null when show_type is 2 or parsing fails. A non-empty list switches the analytics
     * labels to the goods popup.
     */
    List<MsgNoticeGoodsBean> list;

    public IMImageDialog(Context context,MsgNoticeBodyBean noticeBodyBean) {
        super(context, R.style.book_dialog);
        mNoticeBody=noticeBodyBean;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_im_image, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Touching outside doesn't close the dialog, so it ends through the close button or
        // through an image click that has a URL.
        setCanceledOnTouchOutside(false);
        // Requests the image at screen width for both dimensions.
        Utils.setDraweeImage(sdvImage,noticeBodyBean.image, AutoLayoutConifg.getInstance().getScreenWidth(), AutoLayoutConifg.getInstance().getScreenWidth());
        // Type 2 is image-only: the goods row is hidden and never gets an adapter or a list.
        if(noticeBodyBean.show_type==2){
            recycler.setVisibility(View.GONE);
        }else{
            recycler.setVisibility(View.VISIBLE);
            recycler.setLayoutManager(new LinearLayoutManagerFix(context, RecyclerView.HORIZONTAL,false));
            CanRVAdapter<MsgNoticeGoodsBean> mAdapter=new CanRVAdapter<MsgNoticeGoodsBean>(recycler,R.layout.dialog_im_item) {
                @Override
                protected void setView(CanHolderHelper helper, int position, MsgNoticeGoodsBean msgNoticeBodyBean) {
                    // Item width depends on the total count so the row fits: one item is 280dp
                    // wide, two are 90dp, three are 93dp, and four or more are 90dp and scroll.
                    // Every item is 102dp tall.
                    if(getItemCount()==1){
                        helper.getConvertView().setLayoutParams(new RecyclerView.LayoutParams(PhoneHelper.getInstance().dp2Px(280), PhoneHelper.getInstance().dp2Px(102)));
                    }else if(getItemCount()==2){
                        helper.getConvertView().setLayoutParams(new RecyclerView.LayoutParams(PhoneHelper.getInstance().dp2Px(90), PhoneHelper.getInstance().dp2Px(102)));
                    }else if(getItemCount()==3){
                        helper.getConvertView().setLayoutParams(new RecyclerView.LayoutParams(PhoneHelper.getInstance().dp2Px(93), PhoneHelper.getInstance().dp2Px(102)));
                    }else {
                        helper.getConvertView().setLayoutParams(new RecyclerView.LayoutParams(PhoneHelper.getInstance().dp2Px(90), PhoneHelper.getInstance().dp2Px(102)));
                    }
                    // A positive amount is appended after an asterisk; for example, target_name
                    // "Coin" with amount 3 shows "Coin*3". A zero or negative amount shows the
                    // name alone.
                    if(msgNoticeBodyBean.amount>0){
                        helper.setText(R.id.tv_title,msgNoticeBodyBean.target_name+"*"+msgNoticeBodyBean.amount);
                    }else{
                        helper.setText(R.id.tv_title,msgNoticeBodyBean.target_name);
                    }
                    Utils.setDraweeImage(helper.getView(R.id.sdv),msgNoticeBodyBean.icon);
                }

                @Override
                protected void setItemListener(CanHolderHelper helper) {
                }
            };
            recycler.setAdapter(mAdapter);
            try {
                // A malformed goods_list is caught and printed, leaving the adapter without a list
                // so the dialog still shows the image.
                list = JSON.parseArray(noticeBodyBean.goods_list, MsgNoticeGoodsBean.class);
                mAdapter.setList(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Horizontal padding pairs with the item widths above: 20dp for one or three items,
            // 70dp on each side for two, and 10dp for any other count, including none.
            if(mAdapter.getItemCount()==1){
                recycler.setPadding(PhoneHelper.getInstance().dp2Px(20),0,PhoneHelper.getInstance().dp2Px(20),0);
            }else if(mAdapter.getItemCount()==2){
                recycler.setPadding(PhoneHelper.getInstance().dp2Px(70),0,PhoneHelper.getInstance().dp2Px(70),0);
            }else if(mAdapter.getItemCount()==3){
                recycler.setPadding(PhoneHelper.getInstance().dp2Px(20),0,PhoneHelper.getInstance().dp2Px(20),0);
            }else {
                recycler.setPadding(PhoneHelper.getInstance().dp2Px(10),0,PhoneHelper.getInstance().dp2Px(10),0);
            }
        }
        sdvImage.setOnClickListener(view1 -> {
            umengClick("图片跳转点击",false);
            // With no target_url the click is still reported, but the dialog stays open.
            if (!TextUtils.isEmpty(noticeBodyBean.target_url)) {
                WebActivity.startActivity(context,view1, noticeBodyBean.target_url);
                dismiss();

            }
        });

        // Runs last so that list is already parsed and the view event gets the right popup label.
        umengClick("",true);
    }

    /**
     * Bound to the close icon through IMImageDialog_ViewBinding; reports the click before
     * dismissing.
     */
    @OnClick(R.id.iv_close)
    public void click(View view) {
        umengClick("关闭按钮点击",false);
        dismiss();
    }

    /**
     * 友盟统计 弹窗事件
     *
     * @param title
     */
    private void umengClick(String title, boolean first) {
        // Any Throwable from reporting is caught, so analytics can't break showing or closing the
        // dialog.
        try {
            if (mNoticeBody != null) {
                String defTitle = "图片弹窗";
                String defClass = "com.raldazo.icartoon.view.dialog.IMImageDialog";
                // Labels start as the image popup; a non-empty goods list relabels the event as
                // the goods popup with the IMGoodsDialog class name.
                if (list != null&&!list.isEmpty()) {
                    defTitle = "奖品弹窗";
                    defClass = "com.raldazo.icartoon.view.dialog.IMGoodsDialog";
                }
                // A non-empty bean title overrides either default label.
                if(!TextUtils.isEmpty(mNoticeBody.title)){
                    defTitle=mNoticeBody.title;
                }
                // When first is true, this sends the view event, which the constructor triggers
                // once. Otherwise it sends a click event that carries title as the label of the
                // clicked element.
                if (first) {
                    UMengHelper.getInstance().onEventPopupView(defTitle, defClass, mNoticeBody.image, mNoticeBody.target_url,mNoticeBody.title);
                } else {
                    UMengHelper.getInstance().onEventPopupClick(defTitle, defClass, title, mNoticeBody.target_url, mNoticeBody.image,mNoticeBody.title);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
