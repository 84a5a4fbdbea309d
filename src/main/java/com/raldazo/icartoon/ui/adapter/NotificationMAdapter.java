/*
 * Binds a notification screen as one header row followed by NotificationBean child rows, using the
 * base adapter's header/footer support with no footer content. The header shows the latest system
 * notice with its time and an unread marker driven by isRead, which callers set through setRead
 * and a header tap clears. Each child row is rendered by its naction value: follow (3), comic
 * update (26) and free-read share (38) get coloured text and their own tap target, and every other
 * action hides the row. Child rows clear their title, visibility and click listener before the
 * switch so recycled rows never keep a previous binding.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.NotificationBean;
import com.raldazo.icartoon.ui.im.BroadcastChatActivity;
import com.raldazo.icartoon.ui.mine.NotificationUpActivity;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.utils.Utils;

public class NotificationMAdapter extends CanRVHeaderFooterAdapter<NotificationBean,NotificationBean,Object> {
    /**
     * When true the header shows the tab_tip marker; set from outside via setRead and reset to
     * false when the header item is tapped.
     */
    private boolean isRead;

    /** 有未读消息 */
    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public NotificationMAdapter(RecyclerView recyclerView) {
        // Child layout, header layout and a footer layout id of 0; setFooterView binds nothing.
        super(recyclerView,R.layout.item_notification_m,R.layout.item_notification_header,0);
    }

    @Override
    protected void setChildView(final CanHolderHelper helper, int position, final NotificationBean bean) {
        // Status 11 gets the white background and any other status the theme background; both
        // branches set a colour so a recycled row never keeps the old one.
        if (bean.nstatus==11){
           helper.setBackgroundColor(R.id.ll_item, App.getInstance().getResources().getColor( R.color.themeWhite));
        }else {
            helper.setBackgroundColor(R.id.ll_item, App.getInstance().getResources().getColor( R.color.themeBg));
        }

        // The two trailing spaces separate the time from the message, and because time.length()
        // counts them, the grey span below also covers the spaces.
        String time = DateHelper.getInstance().getRencentTime(bean.ntime)+"  ";

        // Rows are recycled, so visibility, title and listener are reset here: the default case
        // may have hidden this row and an earlier case may have set a listener for another
        // notification.
        helper.setVisibility(R.id.ll_item,View.VISIBLE);
        helper.setText(R.id.tv_title,"");
        helper.getConvertView().setOnClickListener(null);

        switch (bean.naction){
            // 关注
            case 3: {
                // With no userinfo the case returns before binding, so the row keeps the cleared
                // title and no click listener.
                if (bean.userinfo == null) {
                    return;
                }
                // The user name is wrapped in angle brackets before being formatted into the
                // follow message.
                String content = mContext.getString(R.string.notify_focus,"<"+bean.userinfo.Uname+">");
                SpannableString string = new SpannableString(time+content);
                int themeBlackB6 = App.getInstance().getResources().getColor(R.color.themeBlackB6);
                string.setSpan(new ForegroundColorSpan(themeBlackB6), 0, time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_title,string);
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // bean.userinfo is read when the tap happens, not at bind time.
                        UserHomeUpActivity.startActivity(mContext,String.valueOf(bean.userinfo.Uid));
                    }
                });
            }               break;
            // 漫画更新
            case 26: {
                if (bean.comicinfo == null) {
                    return;
                }
                // Without comicinfo the case returns early, leaving the cleared title and no
                // listener.
                String content = mContext.getString(R.string.notify_update,bean.comicinfo.comic_name,bean.comicinfo.last_chapter);
                SpannableString string = new SpannableString(time+content);
                int themeBlackB6 = App.getInstance().getResources().getColor(R.color.themeBlackB6);
                string.setSpan(new ForegroundColorSpan(themeBlackB6), 0, time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_title,string);
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startDetailActivity(v, mContext,bean.comicinfo.comic_id, "", false, "notify");
                    }
                });
            }
            break;
            // 赠送阅读分享
            case 38: {
                // ncontent is concatenated as is; a null value would appear as the text "null".
                String content = bean.ncontent + mContext.getString(R.string.free_read_share_notify_desc);
                String noticeText =time+content;
                SpannableString string = new SpannableString(noticeText);
                int themeBlackB6 = App.getInstance().getResources().getColor(R.color.themeBlackB6);
                int themePrimary = App.getInstance().getResources().getColor(R.color.themePrimary);
                string.setSpan(new ForegroundColorSpan(themeBlackB6), 0, time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Only the final six characters of the combined text get themePrimary, so changing
                // the length of the appended description string changes what is highlighted.
                string.setSpan(new ForegroundColorSpan(themePrimary), noticeText.length()-6, noticeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_title,string);
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ntid is passed as the comic id and ntarget as the chapter id.
                        goToRead(String.valueOf(bean.ntid),String.valueOf(bean.ntarget));
                    }
                });
            }
            break;
            // Unknown actions hide the row, which is why ll_item is made visible again at the top
            // of each bind.
            default: {
                helper.setVisibility(R.id.ll_item,View.GONE);
            }
            break;
        }
    }

    private void goToRead(String comicId,String chapterId){
        Utils.toRead(comicId,chapterId,true,mContext);
    }

    @Override
    protected void setHeaderView(CanHolderHelper helper, int position, NotificationBean bean) {
        // An ntime of 0 is treated as no time, so the label is hidden instead of formatted.
        if ( bean.ntime== 0) {
            helper.setVisibility(R.id.tv_time, View.GONE);
        } else {
            helper.setVisibility(R.id.tv_time, View.VISIBLE);
            helper.setText(R.id.tv_time, DateHelper.getInstance().getRencentTime(bean.ntime));
        }

        if (isRead) {
            helper.setVisibility(R.id.tab_tip, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.tab_tip, View.GONE);
        }

        if (TextUtils.isEmpty(bean.ncontent)){
            helper.setText(R.id.tv_content,R.string.notify_empty);
        }else {
            // The parsed HTML is cached on the bean, so later binds of the same bean skip
            // Html.fromHtml.
            if (TextUtils.isEmpty(bean.csContent))bean.csContent= Html.fromHtml(bean.ncontent) ;

            if (!TextUtils.isEmpty(bean.csContent))helper.setText(R.id.tv_content, bean.csContent);
        }


        helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMengHelper.getInstance().onEventMyPageClick("看漫娘",null,null,v);
                // Clearing the flag does not rebind the header, so the marker stays until the
                // header is bound again.
                isRead = false;
                // The cast requires the adapter's context to be an Activity; any other context
                // throws ClassCastException on tap.
                Utils.startActivity(v, (Activity) mContext,new Intent(mContext, NotificationUpActivity.class));
            }
        });
        helper.getView(R.id.ll_horn_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMengHelper.getInstance().onEventMyPageClick("喇叭消息",null,null,v);
                // Unlike the header item tap, no view is passed to Utils.startActivity here.
                Utils.startActivity(null,(Activity)mContext,new Intent(mContext, BroadcastChatActivity.class));
            }
        });
    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int position, Object o) {

    }
}
