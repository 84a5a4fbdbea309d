/*
 * Binds the chat-contact list, where each row has a swipe-open delete menu, and tracks the one
 * open menu in mMenu so it can be closed when another row is touched or a row is tapped. An empty
 * list is never shown as empty: setList, removeItem and clear each put in a placeholder bean with
 * contactsId -1, which draws as a hidden row while the loading view is shown. Row taps, delete
 * taps and taps on the stranger row's avatar go to the registered IonSlidingViewClickListener.
 * Other avatar taps open that contact's home page. Contact id 0 is drawn as the combined
 * stranger-messages row, with its own title, icon and sender-prefixed preview.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.ui.im.model.ImMsgContactsBean;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.SildingDeleteView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import java.util.ArrayList;
import java.util.List;

public class MyMessageAdapter extends CanRVAdapter<ImMsgContactsBean> implements SildingDeleteView.IonSlidingButtonListener {

    /**
     * Gets row clicks and delete clicks; when null, those taps do nothing beyond closing an open
     * menu.
     */
    private IonSlidingViewClickListener mIDeleteBtnClickListener;
    /**
     * The swipe menu that is open now, set by onMenuIsOpen and cleared by closeMenu; null means no
     * menu is open.
     */
    private SildingDeleteView mMenu = null;
    /**
     * A reusable placeholder row; its contactsId of -1 is what setView checks to hide it.
     */
    private ImMsgContactsBean headerBean;
    /**
     * Shown while the list holds only the placeholder, and hidden once setList gets real items.
     */
    private ProgressLoadingView loadingView;
    /**
     * Pixel size of the official badge, 48 by 20 dp, converted once when the adapter is built.
     */
    private int width = PhoneHelper.getInstance().dp2Px(48);
    private int height = PhoneHelper.getInstance().dp2Px(20);

    /**
     * The placeholder is only prepared here; it enters the list through setList, removeItem or
     * clear.
     */
    public MyMessageAdapter(RecyclerView recyclerView, ProgressLoadingView loadingView) {
        super(recyclerView, R.layout.item_my_im_message);
        headerBean = new ImMsgContactsBean();
        headerBean.contactsId = -1;
        this.loadingView = loadingView;
    }

    public void setmIDeleteBtnClickListener(IonSlidingViewClickListener mIDeleteBtnClickListener) {
        this.mIDeleteBtnClickListener = mIDeleteBtnClickListener;
    }

    @Override
    protected void setView(CanHolderHelper helper, final int position, final ImMsgContactsBean bean) {
        try {
            // The placeholder row is collapsed to GONE and skips all other binding.
            if (bean.contactsId == -1) {
                helper.getConvertView().setVisibility(View.GONE);
                return;
            }
            // Visibility has to be set back because a recycled holder may have been hidden for the
            // placeholder.
            helper.getConvertView().setVisibility(View.VISIBLE);
            //滑动菜单
            ((SildingDeleteView) helper.getView(R.id.silding_delete_view)).setSlidingButtonListener(this);
            helper.getView(R.id.layout_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap while any menu is open only closes that menu and does not open the
                    // conversation.
                    if (menuIsOpen()) {
                        closeMenu();
                    } else {
                        if (mIDeleteBtnClickListener != null)
                            mIDeleteBtnClickListener.onItemClick(v, position, bean);
                    }
                }
            });
            helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The open menu is closed first, and the delete is still reported to the
                    // listener afterwards.
                    if (menuIsOpen()) {
                        closeMenu();
                    }
                    if (mIDeleteBtnClickListener != null) {
                        mIDeleteBtnClickListener.onDeleteBtnCilck(v, position, bean);
                    }
                }
            });
            if (null == bean) {
                return;
            }
            SimpleDraweeView iconView = (SimpleDraweeView) helper.getView(R.id.iv_icon);
            FrameLayout flMsgNum = (FrameLayout) helper.getView(R.id.fl_msg_num);
            TextView tvMsgNum = (TextView) helper.getView(R.id.tv_msg_num);
            // Badge example: count 0 hides it (INVISIBLE keeps the space), count 5 shows "5", and
            // 99 or more shows "99+".
            flMsgNum.setVisibility(bean.count == 0 ? View.INVISIBLE : View.VISIBLE);
            tvMsgNum.setText(bean.count >= 99 ? "99+" : bean.count + "");
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stranger row has no home page, so its avatar tap is reported as a row
                    // tap.
                    if (bean.contactsId == 0) {
                        if (mIDeleteBtnClickListener != null) {
                            mIDeleteBtnClickListener.onItemClick(v, position, bean);
                        }
                    } else {
                        UserHomeUpActivity.startActivity(mContext, String.valueOf(bean.contactsId));
                    }
                }
            });
            String name = "消息";
            // Stranger row: gray badge, no do-not-disturb tag, the fixed title "陌生人消息", and a
            // preview prefixed with the sender's name.
            if (bean.contactsId == 0) {
                flMsgNum.setBackgroundResource(R.drawable.radius_msg_gray);
                helper.setVisibility(R.id.iv_msg_disturb_tag, View.GONE);
                name = "陌生人消息";
                helper.setText(R.id.tv_name, name);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                // Preview prefix: the user's Uname, or "消息" when there is no user, replaced by "我"
                // when firstMsgBean was sent by self; for example "我:" followed by the content.
                name = bean.user == null ? "消息" : bean.user.Uname;
                if (null != bean.firstMsgBean && bean.firstMsgBean.isSendMsg()) {//如果是自己发送的
                    name = "我";
                }
                // An empty Uname leaves the preview with no "name:" prefix.
                if (!TextUtils.isEmpty(name)) {
                    spannableStringBuilder.append(name + ":");
                }
                spannableStringBuilder.append(bean.contentSpannable);
                helper.setText(R.id.tv_msg, spannableStringBuilder);
                // Which stranger icon is shown depends on PlatformBean.isKmh().
                if (PlatformBean.isKmh()) {
                    iconView.setImageResource(R.mipmap.icon_im_stranger_up);
                } else {
                    iconView.setImageResource(R.mipmap.icon_im_stranger);
                }
            } else {
                // Ordinary contact: the name falls back to "消息" when there is no user, and the
                // avatar URL is built from the contact id.
                name = (null != bean.user) ? bean.user.Uname : "消息";
                helper.setText(R.id.tv_msg, bean.contentSpannable);
                helper.setText(R.id.tv_name, name);
                Utils.setDraweeImage(iconView, Utils.replaceHeaderUrl(bean.contactsId + ""), 0, 0, true);
                // Muted (is_disturb) contacts get a gray badge and a visible disturb tag; all
                // others get a red badge with the tag hidden.
                if (bean.is_disturb) {
                    flMsgNum.setBackgroundResource(R.drawable.radius_msg_gray);
                    helper.setVisibility(R.id.iv_msg_disturb_tag, View.VISIBLE);
                } else {
                    flMsgNum.setBackgroundResource(R.drawable.radius_msg_red);
                    helper.setVisibility(R.id.iv_msg_disturb_tag, View.GONE);
                }
            }
            helper.setText(R.id.tv_msg_time, DateHelper.getInstance().getRencentTime(bean.create_time));
            SimpleDraweeView imageOfficial = (SimpleDraweeView) helper.getView(R.id.iv_msg_offical_tag);
            // The official badge shows only for ordinary contacts whose user has a non-empty
            // IdUrl, and loads at width by height.
            if (bean.contactsId == 0 || bean.user == null || TextUtils.isEmpty(bean.user.IdUrl)) {
                imageOfficial.setVisibility(View.GONE);
            } else {
                imageOfficial.setVisibility(View.VISIBLE);
                Utils.setDraweeImage(imageOfficial, bean.user.IdUrl, width, height);
            }
        } catch (Throwable e) {
            // A failure in binding is printed, and the row is left partly bound.
            e.printStackTrace();
        }
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
    }

    @Override
    public void onMenuIsOpen(View view) {
        // Called by SildingDeleteView when a row's menu opens, so it can be closed later.
        mMenu = (SildingDeleteView) view;
    }

    @Override
    public void onDownOrMove(SildingDeleteView sildingViewGroup) {
        // Touching another row while a menu is open closes that menu; touching the same row leaves
        // it open.
        if (menuIsOpen()) {
            if (mMenu != sildingViewGroup) {
                closeMenu();
            }
        }
    }

    @Override
    public void removeItem(ImMsgContactsBean o) {
        // If the removal empties the list, the placeholder goes straight into mList and the
        // loading view is shown.
        super.removeItem(o);
        if (getItemCount() == 0) {
            if (null == headerBean) {
                headerBean = new ImMsgContactsBean();
            }
            headerBean.contactsId = -1;
            mList.add(headerBean);
            if(null != loadingView){
                loadingView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setList(List<ImMsgContactsBean> mList) {
        // A new list is built, so the placeholder is added to it and not to the caller's list.
        List<ImMsgContactsBean> newBeanList = new ArrayList<>();
        // Null or empty input gives a one-item list holding only the placeholder, with the loading
        // view shown; otherwise the items are copied and the loading view is hidden.
        if (mList == null || mList.size() == 0) {
            if (null == headerBean) {
                headerBean = new ImMsgContactsBean();
            }
            headerBean.contactsId = -1;
            newBeanList.add(headerBean);
            if(null != loadingView){
                loadingView.setVisibility(View.VISIBLE);
            }
        } else {
            newBeanList.addAll(mList);
            if(null != loadingView){
                loadingView.setVisibility(View.GONE);
            }
        }

        super.setList(newBeanList);
    }

    @Override
    public void clear() {
        // After clearing, the placeholder is put back, so the item count is 1 and not 0.
        mList.clear();
        if (null == headerBean) {
            headerBean = new ImMsgContactsBean();
        }
        headerBean.contactsId = -1;
        mList.add(headerBean);
        if(null != loadingView){
            loadingView.setVisibility(View.VISIBLE);
        }
        notifyDataSetChanged();
    }

    /**
     * 关闭菜单
     */
    public void closeMenu() {
        // Expects an open menu; callers check menuIsOpen() first.
        mMenu.closeMenu();
        mMenu = null;
    }

    /**
     * 判断当前是否有菜单打开
     */
    public Boolean menuIsOpen() {
        if (mMenu != null) {
            return true;
        }
        return false;
    }

    /**
     * Callbacks for row taps (stranger-row avatar taps included) and delete-button taps, each
     * given the adapter position and bean.
     */
    public interface IonSlidingViewClickListener {
        void onItemClick(View view, int position, ImMsgContactsBean bean);

        void onDeleteBtnCilck(View view, int position, ImMsgContactsBean bean);
    }


}
