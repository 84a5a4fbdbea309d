/*
 * Binds NotificationUpBean rows showing sender avatar and name, an unread tag, time, an optional
 * image, a title with HTML content, an optional H5 link title and an optional details area.
 * Optional parts are shown or hidden on every bind, and a spacer view appears only when both the
 * H5 title and details area are hidden. Taps on the row, image, H5 area and details text are
 * forwarded with the holder position to an OnClickListeners callback, which must be set before
 * holders are wired.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.NotificationUpBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.draweetextview.CustomLinkMovementMethod;
import com.raldazo.icartoon.view.draweetextview.DraweeTextView;

public class NotificationUpAdapter extends CanRVAdapter<NotificationUpBean> {

    /**
     * Receiver for all four tap kinds; stays null unless setOnClickListeners is called.
     */
    private OnClickListeners mOnClickListeners;
    private int screenWidth;
    private int screenHeight;
    public void setOnClickListeners(OnClickListeners onClickListeners){
        this.mOnClickListeners = onClickListeners;
    }

    public NotificationUpAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_notification_up);
        // Screen size is read once here and passed to image loading for every row's picture.
        screenWidth = AutoLayoutConifg.getInstance().getScreenWidth();
        screenHeight = AutoLayoutConifg.getInstance().getScreenHeight();

    }


    @Override
    protected void setView(CanHolderHelper helper, int position, NotificationUpBean bean) {
        //头像
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) helper.getView(R.id.iv_icon);
        // The avatar URL is built from the sender's user id, not taken from a field on the bean.
        String replaceHeaderUrl = Utils.replaceHeaderUrl(bean.from_user_id);
        Utils.setDraweeImage(simpleDraweeView,replaceHeaderUrl);
        //名字
        helper.setText(R.id.tv_name,bean.from_user_name);
        //未读
        int tagVisibility = "1".equals(bean.new_notice) ? View.VISIBLE : View.GONE;
        helper.setVisibility(R.id.tv_tag,tagVisibility);
        //时间
        helper.setText(R.id.tv_time, DateHelper.getInstance().getRencentTime(bean.created_time));
        //图片
        SimpleDraweeView iv_item = (SimpleDraweeView) helper.getView(R.id.iv_item);
        if(!TextUtils.isEmpty(bean.image)){
            iv_item.setVisibility(View.VISIBLE);
            // The image is loaded with the screen dimensions read in the constructor as its size.
            Utils.setDraweeImage(iv_item,bean.image,screenWidth,screenHeight);
        }else{
            iv_item.setVisibility(View.GONE);
        }
        //文本内容
        DraweeTextView tv_content = (DraweeTextView) helper.getTextView(R.id.tv_content);
        helper.setText(R.id.tv_title,bean.title);
        if(!TextUtils.isEmpty(bean.content)){
            tv_content.setVisibility(View.VISIBLE);
            // A link movement method is set so links inside the HTML content respond to taps.
            tv_content.setMovementMethod(CustomLinkMovementMethod.getInstance());
            tv_content.setText(Html.fromHtml(bean.content));
        }else{
            tv_content.setVisibility(View.GONE);
        }
        //H5标题
        TextView tv_address = helper.getTextView(R.id.tv_address);
        View under_line = helper.getView(R.id.under_line);
        // The address text and its underline are shown or hidden together.
        if(!TextUtils.isEmpty(bean.h5_title)){
            tv_address.setVisibility(View.VISIBLE);
            under_line.setVisibility(View.VISIBLE);
            tv_address.setText(bean.h5_title);
        }else{
            tv_address.setVisibility(View.GONE);
            under_line.setVisibility(View.GONE);
        }
        View rl_details = helper.getView(R.id.rl_details);
        int rlDetailsVisibility = TextUtils.isEmpty(bean.target_url) ? View.GONE : View.VISIBLE;
        helper.setVisibility(R.id.rl_details,rlDetailsVisibility);
        //没有H5标题和详情时显示底部视图
        View view = helper.getView(R.id.view);
        // This check reads visibilities set just above for the current bean, so it must stay after
        // both are set; when neither H5 title nor target_url exists, the bottom spacer is shown
        // instead.
        if(tv_address.getVisibility() == View.GONE && rl_details.getVisibility() == View.GONE){
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
        }
    }


    @Override
    protected void setItemListener(final CanHolderHelper helper) {
        // Listeners are attached only if mOnClickListeners is non-null when this runs, so setting
        // it later does not wire holders already set up.
        if(mOnClickListeners != null){

            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.noMultiClick(view);
                    // helper.mPosition is read at tap time, so the callback gets the holder's
                    // current position.
                    mOnClickListeners.onItemClick(view,helper.mPosition);
                }
            });

            helper.getView(R.id.iv_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.noMultiClick(view);
                    mOnClickListeners.onImageClick(view,helper.mPosition);
                }
            });

            helper.getView(R.id.rl_h5).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.noMultiClick(view);
                    // The tap is on the rl_h5 container but the callback receives the tv_address
                    // text view.
                    mOnClickListeners.onContactClick((TextView) helper.getView(R.id.tv_address),helper.mPosition);
                }
            });

            helper.getTextView(R.id.tv_details).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.noMultiClick(view);
                    mOnClickListeners.onDetailsClick(helper.getTextView(R.id.tv_details),helper.mPosition);

                }
            });
        }
    }

    /**
     * Callbacks receive the tapped view (or a text view inside the row) and the adapter position.
     */
    public interface OnClickListeners{
        void onImageClick(final View view,final int position);
        void onContactClick(final TextView textView, final int position);
        void onItemClick(final View view, final int position);
        void onDetailsClick(final TextView textView, final int position);
    }

}
