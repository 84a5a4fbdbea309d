/*
 * Builds the detail screen for one free-reading history record as a single list. Position 0 is
 * always the book header, position 1 is the share panel only for action type 38 while unread, and
 * every other position is a user who received the free read. The caller supplies actionType,
 * isRead and the share click listener at construction, then the book through setBookData and the
 * users through setList or addMoreList. Either list call sets isUpdateData and rebinds, and
 * getItemCount needs that flag before it shows a second row for unread records. Each row type has
 * its own ViewHolder, which finds its views once and binds them in displayData.
 */
package com.raldazo.icartoon.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.FreeReadingHistoryBean;
import com.raldazo.icartoon.model.FreeReadingHistoryGetPersonBean;
import com.raldazo.icartoon.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FreeReadingHistoryDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row kinds returned by getItemViewType; onCreateViewHolder inflates a different layout for
     * each.
     */
    private final int VIEW_TYPE_BOOK_INFO = 0;
    private final int VIEW_TYPE_SHARE_INFO = 1;
    private final int VIEW_TYPE_USER_INFO = 2;

    private Context context;
    private FreeReadingHistoryBean bookData;
    /**
     * Shared by all five share buttons, so the caller tells them apart by the clicked view it
     * receives.
     */
    private View.OnClickListener listener;
    /**
     * Starts as an empty ArrayList; setList replaces it with the caller's own list, so later
     * addMoreList calls append into that list and getList returns it.
     */
    private List<FreeReadingHistoryGetPersonBean> userData;

    private int actionType, isRead;
    /**
     * False until setList or addMoreList first runs; only the unread branch of getItemCount reads
     * it.
     */
    private boolean isUpdateData = false;

    public FreeReadingHistoryDetailAdapter(Context context, int actionType, int isRead, View.OnClickListener listener) {
        this.context = context;
        this.actionType = actionType;
        this.isRead = isRead;
        this.listener = listener;
        this.userData = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Stays null only for a view type other than the three constants, and getItemViewType
        // never returns such a type.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == VIEW_TYPE_BOOK_INFO) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_free_reading_history_detail_header, viewGroup, false);
            viewHolder = new BookInfoViewHolder(view);
        } else if (viewType == VIEW_TYPE_SHARE_INFO) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_free_reading_history_detail_share, viewGroup, false);
            viewHolder = new ShareInfoViewHolder(view);
        } else if (viewType == VIEW_TYPE_USER_INFO) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_free_reading_history_get_person, viewGroup, false);
            viewHolder = new UserInfoViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // User rows start at position 1, so position i reads userData.get(i - 1); example: with 5
        // users, position 5 binds the fifth user. The header is skipped while bookData is null.
        if (viewHolder instanceof BookInfoViewHolder) {
            if (bookData != null) {
                ((BookInfoViewHolder) viewHolder).displayData(bookData);
            }
        } else if (viewHolder instanceof ShareInfoViewHolder) {
            ((ShareInfoViewHolder) viewHolder).displayData();
        } else if (viewHolder instanceof UserInfoViewHolder) {
            ((UserInfoViewHolder) viewHolder).displayData(userData.get(i - 1), i);
        }
    }

    @Override
    public int getItemCount() {
        // Unread rows: 1 (the header) until setList or addMoreList is called, then 2 (action 40
        // stays at 1 while it has no users). Read rows: 1 if there are no users, otherwise users
        // plus the header. Example: 5 users give 6. Action 39 always gives 1. Any other action or
        // isRead value gives 0.
        if (actionType == 38 || actionType == 40) {
            if (isRead == 0) {
                if (isUpdateData && (actionType == 38 || !userData.isEmpty())) {
                    return 2;
                } else {
                    return 1;
                }
            } else if (isRead == 1) {
                if (userData.isEmpty()) {
                    return 1;
                } else {
                    return userData.size() + 1;
                }
            }
        } else if (actionType == 39) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: action 40 unread with users gives 2 rows, and position 1 becomes a user row,
        // not the share panel.
        if (position == 0) {
            return VIEW_TYPE_BOOK_INFO;
        } else if (position == 1) {
            if (actionType == 38 && isRead == 0) {
                return VIEW_TYPE_SHARE_INFO;
            }
        }
        return VIEW_TYPE_USER_INFO;
    }

    /**
     * Stores the book without notifying; the header shows it only at its next bind.
     */
    public void setBookData(FreeReadingHistoryBean data) {
        bookData = data;
    }

    /**
     * Keeps the caller's list by reference rather than copying it.
     */
    public void setList(List<FreeReadingHistoryGetPersonBean> userData) {
        isUpdateData = true;
        this.userData = userData;
        notifyDataSetChanged();
    }

    public void addMoreList(List<FreeReadingHistoryGetPersonBean> userData) {
        isUpdateData = true;
        // Appends into whatever list setList last stored, or into the initial empty list.
        this.userData.addAll(userData);
        notifyDataSetChanged();
    }

    public List<FreeReadingHistoryGetPersonBean> getList() {
        return this.userData;
    }

    public class BookInfoViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdvBookCover;
        TextView tv_get_source;
        TextView tv_date;
        TextView tv_book_name;
        TextView tv_book_chapter;
        ImageView iv_get_status;

        public BookInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            sdvBookCover = itemView.findViewById(R.id.sdv_book_cover);
            iv_get_status = itemView.findViewById(R.id.iv_get_status);
            tv_get_source = itemView.findViewById(R.id.tv_get_source);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_book_name = itemView.findViewById(R.id.tv_book_name);
            tv_book_chapter = itemView.findViewById(R.id.tv_book_chapter);
        }

        public void displayData(FreeReadingHistoryBean bookData) {
            // The cover URL is derived from the comic id.
            Utils.setDraweeImage(sdvBookCover, Utils.replaceFrontUrl_3_4(bookData.getComic_id()));
            tv_get_source.setText(bookData.getAction_name());
            // The create time is formatted by DateHelper and inserted into the free_read_inv_time
            // string.
            tv_date.setText(context.getString(R.string.free_read_inv_time, DateHelper.getInstance().getTimeString10(bookData.getCreate_time())));
            tv_book_name.setText(bookData.getComic_name());
            tv_book_chapter.setText(bookData.getChapter_name());
            if (bookData.getIsread() == 0) {
                iv_get_status.setImageResource(R.mipmap.icon_free_no);
            } else {
                iv_get_status.setImageResource(R.mipmap.icon_free_yes);
            }

            // Tapping the cover opens the comic's detail screen with the fixed source tag other.
            sdvBookCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.startDetailActivity(v, context, bookData.getComic_id(), bookData.getComic_name(), false, "other");
                }
            });
        }
    }

    public class ShareInfoViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llShareQQ;
        LinearLayout llShareQQZone;
        LinearLayout llShareWechat;
        LinearLayout llShareCircle;
        LinearLayout llShareWeibo;

        public ShareInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            llShareQQ = itemView.findViewById(R.id.ll_share_qq);
            llShareQQZone = itemView.findViewById(R.id.ll_share_qqzone);
            llShareWechat = itemView.findViewById(R.id.ll_share_wechat);
            llShareCircle = itemView.findViewById(R.id.ll_share_circle);
            llShareWeibo = itemView.findViewById(R.id.ll_share_weibo);
        }

        /**
         * All five buttons get the constructor's listener on each bind.
         */
        public void displayData() {
            llShareQQ.setOnClickListener(listener);
            llShareQQZone.setOnClickListener(listener);
            llShareWechat.setOnClickListener(listener);
            llShareCircle.setOnClickListener(listener);
            llShareWeibo.setOnClickListener(listener);
        }
    }

    public class UserInfoViewHolder extends RecyclerView.ViewHolder {

        View llTopTitle;
        SimpleDraweeView sdvUserCover;
        TextView tvUserName;
        TextView tvUserGetDate;

        public UserInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            llTopTitle = itemView.findViewById(R.id.ll_top_title);
            sdvUserCover = itemView.findViewById(R.id.sdv_user_cover);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvUserGetDate = itemView.findViewById(R.id.tv_user_get_date);
        }

        public void displayData(FreeReadingHistoryGetPersonBean data, int index) {
            // index is the adapter position, so only the first user row shows the section title
            // above it.
            if (index == 1) {
                llTopTitle.setVisibility(View.VISIBLE);
            } else {
                llTopTitle.setVisibility(View.GONE);
            }
            // The avatar URL is derived from the receiver's user id.
            Utils.setDraweeImage(sdvUserCover, Utils.replaceHeaderUrl(data.getRecv_userid()));
            tvUserName.setText(data.getUname());
            tvUserGetDate.setText(DateHelper.getInstance().getTimeString10(data.getCreate_time()));

        }
    }
}
