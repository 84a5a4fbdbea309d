/*
 * Binds an animated video's detail page as one RecyclerView list: a header built from a
 * VCDetailBean, group rows keyed by an Integer that choose between a normal comment bar, a fold
 * bar and an empty state, and one child row per CommentBean. The owning screen pushes state in
 * through setters (comment count, collect flag, playing chapter, star circle, comment title), and
 * some of them call notifyDataSetChanged so the header and group rows rebind from these fields.
 * Header taps go out through OnClickListeners, while comment-row and group-row taps go through
 * ItemClickListener. Both listener fields are read at click time, so they may be set after
 * binding. Long-pressing a comment opens one of two popup menus, and each closes itself when the
 * list scrolls.
 */
package com.raldazo.video.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHFAdapter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ChildrenCommentBean;
import com.raldazo.icartoon.model.CommentBean;
import com.raldazo.icartoon.model.CommentUserBean;
import com.raldazo.icartoon.model.CommunityStarBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserWearBadgeBean;
import com.raldazo.icartoon.ui.comment.NewCommentActivity;
import com.raldazo.icartoon.ui.community.InformationReportActivity;
import com.raldazo.icartoon.ui.gamecenter.GameDetailActivity;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.mine.UserBadgeActivity;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.ui.preview.PreViewImageActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.dialog.CommentOperatePopMenuView;
import com.raldazo.icartoon.view.draweetextview.CustomLinkMovementMethod;
import com.raldazo.video.model.VCDetailBean;
import com.raldazo.video.utils.VideoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 动画视频详情评
 **/
public class ComicVideoDetailsAdapter extends CanRVHFAdapter<CommentBean, Integer, VCDetailBean, Object> {

    /**
     * Receives every header-area tap; each header listener checks it for null when tapped, so a
     * tap before it is set does nothing.
     */
    private OnClickListeners onClickListeners;
    /**
     * Total comment count, shown both in the header badge and in the group row's count text.
     */
    private long commentCount;
    /**
     * Index of the playing chapter, 0 until set; each header bind selects it in the chapter strip
     * and scrolls the strip to it.
     */
    private int mCurrentPlayChapterIndex;
    /**
     * Selected related-video index, set to -1 by the constructor; its setter does not refresh the
     * list, so a new value appears only on the next header bind.
     */
    private int mCurrentPlayOtherRelateIndex;
    /**
     * While this is null the header hides the whole star circle block.
     */
    private CommunityStarBean mCommunityStarBean;
    /**
     * Drives the header collect icon, label and text colour; setCollect refreshes the list so the
     * change shows at once.
     */
    private boolean isCollect = false;
    /**
     * When true, group rows of type 3 hide the fold bar entirely, so no fold tap can happen.
     */
    private boolean spreadType;                       //展开方式 默认为false 点击切换到 展开

    public void setSpreadType(boolean spreadType) {
        this.spreadType = spreadType;
    }

    public boolean isSpreadType() {
        return spreadType;
    }

    public void setCommentTitle(String commentTitle) {
        this.commentTitle = commentTitle;
    }

    /**
     * Text of the comment sort selector on each group row; the constructor starts it at the
     * hot-comments string.
     */
    private String commentTitle;
    /**
     * Prefix and suffix joined around a comment's first image path; both stay empty unless
     * initImageDomain finds community data during construction.
     */
    private String imageDomain = "";
    private String imagelimit = "";
    /**
     * Becomes true the first time the fold bar is tapped and nothing in this class resets it; the
     * owner reads it through isWaterTitleGone.
     */
    private boolean isWaterTitleGone = false;
    /**
     * Pixel sizes computed once per adapter: 90 by 120 dp for the related comic cover and 64 dp
     * square for the circle avatar.
     */
    private int dp_120=PhoneHelper.getInstance().dp2Px(120);
    private int dp_90=PhoneHelper.getInstance().dp2Px(90);
    private int dp_64=PhoneHelper.getInstance().dp2Px(64);
    /**
     * One tinted arrow drawable, created once and shared by every child row that shows a reply
     * count.
     */
    private Drawable drawable=Utils.tintDrawable(mContext.getResources().getDrawable(R.mipmap.icon_dialog_zcjt1),mContext.getResources().getColor(R.color.colorPrimary));

    /**
     * Besides registering the layouts, the constructor sets the related-video index to -1 and the
     * default sort title. Image domain and limit are read only here, so a login after construction
     * does not change comment image URLs.
     */
    public ComicVideoDetailsAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.item_video_comment_new, R.layout.item_video_comment_group_new,
                R.layout.comic_video_details_header, 0);
        mCurrentPlayOtherRelateIndex = -1;
        initImageDomain();
        commentTitle = mContext.getString(R.string.comment_comments_hot);
    }

    /**
     * Refreshes the list so both the header badge and the group row count text pick up the new
     * total.
     */
    public void setCommentsCount(long count) {
        commentCount = count;
        notifyDataSetChanged();
    }

    public void setCommunityStarBean(CommunityStarBean communityStarBean) {
        this.mCommunityStarBean = communityStarBean;
    }

    /**
     * The refresh rebinds the header, which builds a new chapter strip adapter, selects this index
     * and scrolls to it.
     */
    public void setCurrentPlayChapterIndex(int currentPlayChapterIndex) {
        this.mCurrentPlayChapterIndex = currentPlayChapterIndex;
        notifyDataSetChanged();
    }

    public void setCurrentPlayOtherRelateIndex(int currentPlayOtherRelateIndex) {
        this.mCurrentPlayOtherRelateIndex = currentPlayOtherRelateIndex;
    }

    /**
     * Refreshes so the header collect button switches icon, text and colour.
     */
    public void setCollect(boolean collect) {
        isCollect = collect;
        notifyDataSetChanged();
    }

    public boolean getCollect() {
        return isCollect;
    }

    /**
     * The Integer bean selects the row form: 3 shows the fold bar (unless spreadType is set), 4
     * shows the empty placeholder, and any other value shows the normal comment bar. Whatever the
     * form, the count text, sort title and sort tap are bound afterwards.
     */
    @Override
    protected void setGroupView(CanHolderHelper holder, int position, int viewtype, Integer bean) {
        if (bean == 3) {
            holder.setVisibility(R.id.ll_group_normal, View.GONE);
            holder.setVisibility(R.id.ll_empty, View.GONE);
            if (spreadType){
                holder.setVisibility(R.id.ll_group_fold, View.GONE);
            }else {
                holder.setVisibility(R.id.ll_group_fold, View.VISIBLE);
                // A fold tap with no ItemClickListener does nothing; otherwise it records
                // isWaterTitleGone before asking the listener to expand or collapse.
                holder.getView(R.id.ll_group_fold).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener == null) {
                            return;
                        }
                        isWaterTitleGone=true;
                        listener.itemFoldOr();
                    }
                });
            }
        } else if(bean == 4){
            holder.setVisibility(R.id.ll_group_normal, View.GONE);
            holder.setVisibility(R.id.ll_group_fold, View.GONE);

            //无评论显示暂无评论
            holder.setVisibility(R.id.ll_empty, View.VISIBLE);
            // Placeholder image size depends on the platform flag checked first: isMht gives 86 by
            // 86 dp, isSmh 120 by 120, isIym 89 by 70, and any other platform 150 by 110.
            ImageView imageView = holder.getImageView(R.id.iv_empty);
            int emptyImageWidth;
            int emptyImageHeight;
            if (PlatformBean.isMht()) {
                emptyImageWidth = PhoneHelper.getInstance().dp2Px(86);
                emptyImageHeight = PhoneHelper.getInstance().dp2Px(86);
            }else if(PlatformBean.isSmh()) {
                emptyImageWidth = PhoneHelper.getInstance().dp2Px(120);
                emptyImageHeight = PhoneHelper.getInstance().dp2Px(120);
            } else if(PlatformBean.isIym()){
                emptyImageWidth = PhoneHelper.getInstance().dp2Px(89);
                emptyImageHeight = PhoneHelper.getInstance().dp2Px(70);
            } else{
                emptyImageWidth = PhoneHelper.getInstance().dp2Px(150);
                emptyImageHeight = PhoneHelper.getInstance().dp2Px(110);
            }
            imageView.getLayoutParams().width = emptyImageWidth;
            imageView.getLayoutParams().height = emptyImageHeight;
        }else {
            holder.setVisibility(R.id.ll_group_normal, View.VISIBLE);
            holder.setVisibility(R.id.ll_group_fold, View.GONE);
            holder.setVisibility(R.id.ll_empty, View.GONE);
        }
        // Runs for every group form, so fold and empty rows also carry the current count,
        // formatted by getStringByLongNumber.
        holder.setText(R.id.tv_comments, mContext.getString(R.string
                .comment_comments_count, Utils.getStringByLongNumber(commentCount)));
        holder.setText(R.id.tv_title_type,commentTitle);
        // The sort selector hands its own view to onSelectType, so the listener can anchor a menu
        // on it.
        holder.getView(R.id.ll_title_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onSelectType(v);
                }
            }
        });
    }


    /**
     * Leaves both fields empty when there is no user or no community data, so comment image URLs
     * are then built from the bare path alone.
     */
    private void initImageDomain() {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null || userBean.community_data == null) {
            return;
        }
        imageDomain = userBean.community_data.imagedomain;
        imagelimit = userBean.community_data.imagelimit;
    }

    /**
     * Rebuilds the whole header on every bind: name and counters, the action buttons, the chapter
     * strip, the related comic, related videos and star circle. Because setters call
     * notifyDataSetChanged, inner strip adapters are created again on each such refresh.
     */
    @Override
    protected void setHeaderView(final CanHolderHelper holder, int position, final VCDetailBean data) {
        // An empty name leaves whatever text the view already shows.
        if (!TextUtils.isEmpty(data.getAnim_name())) {
            holder.getTextView(R.id.tv_comic_video_name).setText(data.getAnim_name());
        }
        // Badge rule: 0 sets "0" but hides it while keeping its space, 1 to 99 show the number,
        // and anything else falls to the last branch, so 250 shows "99+".
        if (commentCount == 0) {
            holder.setText(R.id.tv_comment_num, "0");
            holder.setVisibility(R.id.tv_comment_num, View.INVISIBLE);
        }else  if(commentCount>0 && commentCount <100){
            holder.setText(R.id.tv_comment_num, String.valueOf(commentCount));
            holder.setVisibility(R.id.tv_comment_num, View.VISIBLE);
        }else {
            holder.setText(R.id.tv_comment_num, "99+");
            holder.setVisibility(R.id.tv_comment_num, View.VISIBLE);
        }
        // With no statistic object the play count reads as "0".
        if (data.getStatistic() != null) {
            holder.getTextView(R.id.tv_video_play_num).setText(mContext.getString(R.string.video_play_num, Utils.getStringByLongNumber(data.getStatistic().getAnim_view())));
        }else{
            holder.getTextView(R.id.tv_video_play_num).setText(mContext.getString(R.string.video_play_num, "0"));
        }

        TextView textView = holder.getTextView(R.id.tv_video_type);
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(data.getCopyright_type_cn())) {
            sb.append(data.getCopyright_type_cn());
            sb.append(" | ");
        }
        if (data.getClasses() != null && data.getClasses().size() > 0) {
            for (VCDetailBean.ClassesBean classesBean : data.getClasses()) {
                sb.append(classesBean.getClass_name());
                sb.append("·");
            }
            // Removes exactly the last character, which is the separator appended after the final
            // class name.
            textView.setText(sb.toString().substring(0, sb.toString().length() - 1));
        } else if (sb.length() > 0) {
            textView.setText(data.getCopyright_type_cn());
        }
        // The update rule is written only when the anim name is non-empty.
        if (!TextUtils.isEmpty(data.getAnim_name())) {
            holder.getTextView(R.id.tv_video_update_time).setText(data.getUpdate_rule());
        }
        // Serialize type 1 uses the "updated to" wording and any other value the "total chapters"
        // wording. The number is the chapter list size, or getItemCount() minus one when the list
        // is missing or empty.
        if (data.mChapterList != null && data.mChapterList.size() > 0) {
            holder.setText(R.id.tv_all, data.getSerialize_type() == 1 ? mContext.getString(R.string
                    .video_update_to, data.mChapterList.size()) : mContext.getString(R.string
                    .video_total_chapters, data.mChapterList.size()));
        } else {
            holder.setText(R.id.tv_all, data.getSerialize_type() == 1 ? mContext.getString(R.string
                    .video_update_to, getItemCount()- 1) : mContext.getString(R.string.video_total_chapters,getItemCount()- 1));
        }
        if (data.getAnim_allow_down() == 0) {
            holder.getImageView(R.id.iv_cache).setImageResource(R.mipmap.icon_playpage_xiazai_jin_28);
            holder.getTextView(R.id.tv_cache).setText(R.string.video_limited_copyright);
            holder.getTextView(R.id.tv_cache).setTextColor(mContext.getResources().getColor(R.color.colorBlackB6));
        }else {
            holder.getImageView(R.id.iv_cache).setImageResource(R.mipmap.icon_playpage_xiazai_28);
            holder.getTextView(R.id.tv_cache).setText(R.string.video_cache);
            holder.getTextView(R.id.tv_cache).setTextColor(mContext.getResources().getColor(R.color.colorBlack3));
        }
        if (!isCollect) {
            holder.getImageView(R.id.iv_collect).setImageResource(R.mipmap.icon_playpage_shoucang_28);
            holder.getTextView(R.id.tv_collect).setText(R.string.video_collection);
            holder.getTextView(R.id.tv_collect).setTextColor(mContext.getResources().getColor(R.color.colorBlack3));
        }else {
            holder.getImageView(R.id.iv_collect).setImageResource(R.mipmap.icon_playpage_yishoucang_28);
            holder.getTextView(R.id.tv_collect).setText(R.string.video_has_collected);
            holder.getTextView(R.id.tv_collect).setTextColor(mContext.getResources().getColor(R.color.colorBlackB6));
        }
        // This view hosts the horizontal chapter strip; when there are no chapters it is left as
        // it was.
        final RecyclerViewEmpty recyclerView = (RecyclerViewEmpty) holder.getView(R.id.details_recycler_view);

        if (data.mChapterList != null && data.mChapterList.size() > 0) {
            // The item layout with a title is used only when VideoUtils.isHasTitleOrName returns
            // true for the chapter list.
            ComicVideoChapterInfoAdapter mChapterInfoAdapter = VideoUtils.isHasTitleOrName(data.mChapterList) ?
                    new ComicVideoChapterInfoAdapter(recyclerView, R.layout.item_comic_vedio_info) :
                    new ComicVideoChapterInfoAdapter(recyclerView, R.layout.item_comic_vedio_info_no_title);
            LinearLayoutManager gridLayoutManager = new LinearLayoutManagerFix(mContext);
            gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(mChapterInfoAdapter);
            mChapterInfoAdapter.setList(data.mChapterList);

            // Selection and scroll both use mCurrentPlayChapterIndex, so after
            // setCurrentPlayChapterIndex the playing chapter is highlighted and brought into view.
            mChapterInfoAdapter.setSelectPosition(mCurrentPlayChapterIndex);
            recyclerView.scrollToPosition(mCurrentPlayChapterIndex);
            mChapterInfoAdapter.setOnClickListeners((v, index) -> {
                if (onClickListeners != null) {
                    onClickListeners.onAllChapterItemClick(v, index);
                }
            });
        }
        final VCDetailBean.RelateComicBean mRelateComicBean = data.getRelate_comic();
        // Without a related comic, both its heading and block are hidden.
        if (mRelateComicBean != null) {
            holder.getTextView(R.id.tv_original).setVisibility(View.VISIBLE);
            holder.getView(R.id.rl_original).setVisibility(View.VISIBLE);
            // The cover URL comes from the comic id through replaceFrontUrl_3_4 and loads at 90 by
            // 120 dp.
            Utils.setDraweeImage((SimpleDraweeView) holder.getView(R.id.original_image), Utils.replaceFrontUrl_3_4(mRelateComicBean.getComic_id()),
                    dp_90, dp_120);
            if (!TextUtils.isEmpty(mRelateComicBean.getComic_name())) {
                holder.getTextView(R.id.tv_original_name).setText(mRelateComicBean.getComic_name());
            }
            holder.getTextView(R.id.tv_original_renqi).setText(mContext.getString(R.string.video_original_comic_hot, Utils.getStringByLongNumber(mRelateComicBean.getTotal_heat())));
            if (!TextUtils.isEmpty(mRelateComicBean.getLastchapter_title())) {
                holder.getTextView(R.id.tv_original_update).setText(mContext.getString(R.string.video_original_comic_update, mRelateComicBean.getLastchapter_title()));
            }
            // The go-to button and the cover both report the same comic id, so either tap opens
            // the same comic.
            holder.getView(R.id.tv_original_goto).setOnClickListener(view -> {
                if (onClickListeners != null) {
                    onClickListeners.onGoToSeeClick(view, mRelateComicBean.getComic_id());
                }
            });
            holder.getView(R.id.original_image).setOnClickListener(view -> {
                if (onClickListeners != null) {
                    onClickListeners.onGoToSeeClick(view, mRelateComicBean.getComic_id());
                }
            });
        } else {
            holder.getTextView(R.id.tv_original).setVisibility(View.GONE);
            holder.getView(R.id.rl_original).setVisibility(View.GONE);
        }
        List<VCDetailBean.OtherRelateBean> mOtherRelateBeans = data.getOther_relate();
        // The related-video block shows only when the list has entries; its selection uses
        // mCurrentPlayOtherRelateIndex, which is -1 until the owner sets it.
        if (mOtherRelateBeans != null && mOtherRelateBeans.size() > 0) {
            holder.getView(R.id.ll_about_video).setVisibility(View.VISIBLE);
            final RecyclerViewEmpty about_recyclerView = (RecyclerViewEmpty) holder.getView(R.id.about_recycler_view);
            ComicVideoAboutAdapter mAboutAdapter = new ComicVideoAboutAdapter(recyclerView, R.layout.item_comic_vedio_about_vedio);
            LinearLayoutManager gridLayoutManager2 = new LinearLayoutManagerFix(mContext);
            gridLayoutManager2.setOrientation(RecyclerView.HORIZONTAL);
            about_recyclerView.setLayoutManager(gridLayoutManager2);
            about_recyclerView.setAdapter(mAboutAdapter);
            mAboutAdapter.setList(mOtherRelateBeans);
            mAboutAdapter.setSelectPosition(mCurrentPlayOtherRelateIndex);
            mAboutAdapter.setOnClickListeners((v, index) -> {
                if (onClickListeners != null) {
                    onClickListeners.onAllAboutVideoItemClick(v, index);
                }
            });
            holder.getView(R.id.ll_select_about_all).setOnClickListener(view -> {
                if (onClickListeners != null) {
                    onClickListeners.onAllAboutVideoClick(view);
                }
            });
        } else {
            holder.getView(R.id.ll_about_video).setVisibility(View.GONE);
        }

        // The recommend block is hidden, yet its "all" button and three rows still get listeners,
        // with fixed indices 1, 2 and 3.
        holder.getView(R.id.rl_more_recommend).setVisibility(View.GONE);
        holder.getView(R.id.ll_select_recommend_all).setOnClickListener(view -> {
            if (onClickListeners != null) {
                onClickListeners.onAllMoreRecommendClick(view);
            }
        });

        holder.getView(R.id.rl_recommend_1).setOnClickListener(view -> {
            if (onClickListeners != null) {
                onClickListeners.onAllMoreRecommendItemClick(view, 1);
            }
        });

        holder.getView(R.id.rl_recommend_2).setOnClickListener(view -> {
            if (onClickListeners != null) {
                onClickListeners.onAllMoreRecommendItemClick(view, 2);
            }
        });

        holder.getView(R.id.rl_recommend_3).setOnClickListener(view -> {
            if (onClickListeners != null) {
                onClickListeners.onAllMoreRecommendItemClick(view, 3);
            }
        });

        // The star circle block is shown only after setCommunityStarBean has supplied a bean.
        if (mCommunityStarBean == null) {
            holder.getView(R.id.ll_circle).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.ll_circle).setVisibility(View.VISIBLE);
            String url;
            // Avatar URL choice: with no Image, it is built through replaceFrontUrl_1_1 from the
            // related comic id, or the anim id when no comic is related. Otherwise Image is
            // wrapped in the community domain and limit read fresh from the user bean, or used
            // bare when there is none.
            if (TextUtils.isEmpty(mCommunityStarBean.Image)) {
                url = data.getRelate_comic()!=null ? Utils.replaceFrontUrl_1_1(String.valueOf(data.getRelate_comic().getComic_id())) : Utils.replaceFrontUrl_1_1(String.valueOf(data.getAnim_id()));
            }else {
                UserBean userBean = App.getInstance().getUserBean();
                if (userBean == null || userBean.community_data == null) {
                    url = mCommunityStarBean.Image;
                } else {
                    url = userBean.community_data.imagedomain + mCommunityStarBean.Image + userBean.community_data.imagelimit;
                }
            }
            // The avatar loads at 64 by 64 dp.
            Utils.setDraweeImage((SimpleDraweeView) holder.getView(R.id.iv_circle_avatar), url,dp_64,dp_64,true);
            holder.getTextView(R.id.tv_circle_name).setText(mCommunityStarBean.Name);
            holder.getTextView(R.id.tv_circle_people).setText(mContext.getString(R.string.video_star_follow_count,
                    Utils.getStringByLongNumber(mCommunityStarBean.FocusNum)));
            // The whole circle row and its go-to button both report the circle Id.
            holder.getView(R.id.rl_circle).setOnClickListener(view -> {
                if (onClickListeners != null) {
                    onClickListeners.onCircleClick(view, mCommunityStarBean.Id);
                }
            });
            holder.getView(R.id.tv_circle_goto).setOnClickListener(view -> {
                if (onClickListeners != null) {
                    onClickListeners.onCircleClick(view, mCommunityStarBean.Id);
                }
            });
        }
        holder.getView(R.id.ll_comic_video_details).setOnClickListener(view -> {
            if (onClickListeners != null) {
                onClickListeners.onDetailClick(view);
            }
        });
        holder.getView(R.id.rl_comment).setOnClickListener(view -> {
            if (onClickListeners != null) {
                onClickListeners.onCommentClick(view);
            }
        });
        // Taps are swallowed when downloads are not allowed, matching the greyed button bound
        // above.
        holder.getView(R.id.rl_cache).setOnClickListener(view -> {
            if (data.getAnim_allow_down() == 0) {
                return;
            }
            if (onClickListeners != null) {
                onClickListeners.onCacheClick(view);
            }
        });

        holder.getView(R.id.rl_share).setOnClickListener(view -> {
            if (onClickListeners != null) {
                onClickListeners.onShareClick(view);
            }
        });

        holder.getView(R.id.rl_collect).setOnClickListener(view -> {
            if (onClickListeners != null) {
                onClickListeners.onCollectionClick(view);
            }
        });

        holder.getView(R.id.ll_select_all).setOnClickListener(view -> {
            if (onClickListeners != null) {
                onClickListeners.onAllChapterClick(view);
            }
        });
    }

    @Override
    protected void setChildView(final CanHolderHelper holder, int position, int group, final CommentBean bean) {
        final View moreItemView = holder.getView(R.id.ll_item);
        // Recycled rows may have been hidden or shown as ads, so the row is made visible and both
        // ad containers hidden before anything else.
        holder.getConvertView().setVisibility(View.VISIBLE);
        holder.setVisibility(R.id.ll_item, View.VISIBLE);
        holder.setVisibility(R.id.ll_ad, View.GONE);
        holder.setVisibility(R.id.fl_ad, View.GONE);

        // The avatar and the user name both open the commenter's home page by useridentifier.
        View.OnClickListener onClickHead = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserHomeUpActivity.startActivity(mContext, String.valueOf(bean.useridentifier));
            }
        };

        // 长按
        View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A comment with ssidtype 0 shown inside a BaseActivity gets the operate menu; any
                // other case gets the small copy, delete and report popup.
                if (bean.ssidtype == 0 && mContext instanceof BaseActivity) {
                    showTipPopupWindowUp((BaseActivity) mContext, bean, moreItemView);
                } else {
                    showTipPopupWindow(bean, moreItemView, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int id = v.getId();
                            if (id == R.id.tip_text1) {
                                // Copy strips every "[url:...]" token with no whitespace inside,
                                // e.g. "nice [url:p1] pic" is copied as "nice  pic".
                                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context
                                        .CLIPBOARD_SERVICE);
                                cmb.setPrimaryClip(ClipData.newPlainText("text", bean.content.replaceAll
                                        ("\\[url:[\\S]+?\\]", "")));
                                PhoneHelper.getInstance().show(R.string.msg_copy_success);
                            } else if (id == R.id.tip_text2) {
                                // Delete is forwarded only when the hosting context is one of
                                // these two activities; in any other context the tap has no
                                // further effect.
                                if (mContext instanceof NewCommentActivity) {
                                    ((NewCommentActivity) mContext).commentDel(bean);
                                } else if (mContext instanceof GameDetailActivity) {
                                    ((GameDetailActivity) mContext).commentDel(bean);
                                }

                            } else if (id == R.id.tip_text3) {
                                // The report id is null when the comment id is 0; the report
                                // screen is always opened with type 2.
                                String ssid = bean == null || bean.id == 0 ? null : String.valueOf(bean.id);
                                InformationReportActivity.startActivity(mContext, ssid, 2);
                            }
                        }
                    });
                }

                // Returning true consumes the long press, so the row's click listener is not also
                // fired when the finger lifts.
                return true;
            }
        };

        // 回复
        View.OnClickListener onClickReplay = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comment taps do nothing until setItemClickListener has been called.
                if (listener == null) {
                    return;
                }
                listener.itemReply(bean, v);
            }
        };

        // 内容
        View.OnClickListener onClickContent = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                listener.onClickContent(bean, v);
            }
        };

        // 赞
        View.OnClickListener onClickPraise = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                listener.itemPraise(bean, v);
            }
        };

        SimpleDraweeView img_avatar = (SimpleDraweeView) holder.getView(R.id.image);

        String userAvatar = String.valueOf(bean.useridentifier);
        // The avatar URL is derived from the user identifier alone, through replaceHeaderUrl.
        Utils.setDraweeImage(img_avatar, Utils.replaceHeaderUrl(userAvatar), 0, 0, true);

        // 用户信息
        setCommentUserInfo(holder,bean);

        TextView tv_content = holder.getTextView(R.id.tv_content);
        // A LinkMovementMethod makes the link spans in the prepared contentSpan respond to taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(bean.contentSpan);
        holder.setText(R.id.tv_time, DateHelper.getInstance().getRencentTime(bean.createtime));

        // Any istop value above 0 shows the god-comment label.
        if (bean.istop > 0) {
            holder.setVisibility(R.id.tv_god_comment, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.tv_god_comment, View.GONE);
        }
        //设备信息
        holder.setText(R.id.tv_device,bean.device_tail);

        //徽章信息
        setBadgeView(holder, bean);

        // 回复
        if (bean.revertcount == 0 && Utils.isEmpty(bean.childrenCommentBeans)) {
            // The reply block is hidden only when the count is 0 and there are no child comments.
            holder.setVisibility(R.id.ll_content_reply, View.GONE);
        } else {
            holder.setVisibility(R.id.ll_content_reply, View.VISIBLE);
            // Both preview lines start hidden, then the first one or two child comments are shown,
            // each opening the reply screen on tap.
            holder.setVisibility(R.id.tv_content_reply1, View.GONE);
            holder.setVisibility(R.id.tv_content_reply2, View.GONE);
            if (Utils.isNotEmpty(bean.childrenCommentBeans)) {
                if (bean.childrenCommentBeans.size() > 0) {
                    ChildrenCommentBean childrenCommentBean = bean.childrenCommentBeans.get(0);
                    TextView view = holder.getTextView(R.id.tv_content_reply1);
                    view.setMovementMethod(CustomLinkMovementMethod .getInstance());
                    view.setVisibility(View.VISIBLE);
                    view.setText(childrenCommentBean.contentSpan);
                    view.setOnClickListener(onClickReplay);
                }
                if (bean.childrenCommentBeans.size() > 1) {
                    ChildrenCommentBean childrenCommentBean = bean.childrenCommentBeans.get(1);
                    TextView view = holder.getTextView(R.id.tv_content_reply2);
                    view.setMovementMethod(CustomLinkMovementMethod.getInstance());
                    view.setVisibility(View.VISIBLE);
                    view.setText(childrenCommentBean.contentSpan);
                    view.setOnClickListener(onClickReplay);
                }
            } else {
                // 接口没给回复数据，时候隐藏下边的
                holder.setVisibility(R.id.ll_content_reply, View.GONE);
            }

            // The "view all" line and its arrow show only for a positive reply count, formatted by
            // getStringByLongNumber.
            if (bean.revertcount == 0) {
                holder.setVisibility(R.id.tv_content_reply_count, View.GONE);
            } else {
                holder.setVisibility(R.id.tv_content_reply_count, View.VISIBLE);
                holder.setText(R.id.tv_content_reply_count, mContext.getString(R.string
                        .new_circle_comment_sum_all, Utils.getStringByLongNumber((bean.revertcount))));
                //设置箭头图标
                holder.setImageDrawable(R.id.tv_content_reply_arrow, drawable);
            }

        }
        // 回复查看全部
        holder.getView(R.id.tv_content_reply_count).setOnClickListener(onClickReplay);
        // Clearing the block's listener leaves taps inside the reply area to the preview lines and
        // the count line only.
        holder.getView(R.id.ll_content_reply).setOnClickListener(null);


        // 楼层
        holder.setVisibility(R.id.tv_floor, View.GONE);

        // 赞
        if (bean.supportcount <= 0) {
            // INVISIBLE rather than GONE keeps the count's space, so the praise icon does not
            // shift when the count moves from 0 to 1.
            holder.setVisibility(R.id.tv_parise, View.INVISIBLE);
        } else {
            holder.setVisibility(R.id.tv_parise, View.VISIBLE);
        }
        holder.setText(R.id.tv_parise, Utils.getStringByLongNumber(bean.supportcount));
        holder.getView(R.id.ll_parise).setOnClickListener(onClickPraise);

        img_avatar.setOnClickListener(onClickHead);
        holder.getView(R.id.tv_userName).setOnClickListener(onClickHead);

        // Long press works on both the row and the content text, and a plain tap on either opens
        // the content callback.
        moreItemView.setOnLongClickListener(onLongClickListener);
        tv_content.setOnLongClickListener(onLongClickListener);

        tv_content.setOnClickListener(onClickContent);
        moreItemView.setOnClickListener(onClickContent);
        //是否点赞
        if (1 == bean.issupport) {
            // A liked comment (issupport 1) gets the platform's liked icon and the primary colour;
            // every other value shows the plain icon in grey-blue.
            if(PlatformBean.isSmh()) {
                holder.setImageResource(R.id.iv_parise, R.mipmap.smh_icon_pinglun_yidianzan_xs);
            }else {
                holder.setImageResource(R.id.iv_parise, R.mipmap.icon_pinglun_yidianzan_xs);
            }
            holder.setTextColorRes(R.id.tv_parise, R.color.colorPrimary);
        } else {
            holder.setImageResource(R.id.iv_parise, R.mipmap.icon_pinglun_dianzan_xs);
            holder.setTextColorRes(R.id.tv_parise, R.color.colorBlueAFB9BC);
        }

        // 图片
        setLettersImage(holder, bean);
        // The divider is always hidden in this list.
        holder.setVisibility(R.id.line, View.GONE);
    }

    /**
     * Fills up to four badge slots from the user's worn badges; a longer list shows only its first
     * four, because the loop runs over the four slots. The same count also sets the space reserved
     * beside the user name.
     */
    private void setBadgeView(final CanHolderHelper holder, final CommentBean commentBean) {
        final UserWearBadgeBean userWearBadgeBean=commentBean.userWearBadgeBean;

        List<SimpleDraweeView> imageList=new ArrayList<>();
        int BadgeCount=0;
        SimpleDraweeView sdv_badge_1 = (SimpleDraweeView) holder.getView(R.id.sdv_badge_1);
        SimpleDraweeView sdv_badge_2 = (SimpleDraweeView) holder.getView(R.id.sdv_badge_2);
        SimpleDraweeView sdv_badge_3 = (SimpleDraweeView) holder.getView(R.id.sdv_badge_3);
        SimpleDraweeView sdv_badge_4 = (SimpleDraweeView) holder.getView(R.id.sdv_badge_4);
        imageList.add(sdv_badge_1);
        imageList.add(sdv_badge_2);
        imageList.add(sdv_badge_3);
        imageList.add(sdv_badge_4);
        // With no badge bean or an empty list the count stays 0, which hides all four slots and
        // clears the container's tap.
        if(userWearBadgeBean!=null && Utils.isNotEmpty(userWearBadgeBean.list)){
            BadgeCount=userWearBadgeBean.list.size();
        }

        final LinearLayout ll_badge=(LinearLayout) holder.getView(R.id.ll_badge);
        TextView tv_userName=(TextView) holder.getView(R.id.tv_userName);
        if(BadgeCount==0){
            ll_badge.setOnClickListener(null);
        }else{
            // A badge tap sends a logged-out viewer to login with request code 101; a logged-in
            // viewer opens the badge page with the commenter's id, name and avatar URL.
            ll_badge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserBean userBean= App.getInstance().getUserBean();
                    String useridentifier=String.valueOf(commentBean.useridentifier);
                    String userNmae=commentBean.commentUserBean!=null?commentBean.commentUserBean.Uname:"";
                    String headUrl= Utils.replaceHeaderUrl(useridentifier);
                    if(userBean==null){
                        LoginAccountUpActivity.startActivity(null,mContext,101);
                    }else {
                        UserBadgeActivity.startActivity(mContext,useridentifier,userNmae,headUrl,userBean);
                    }
                }
            });
        }

        // Reserved width in dp is summed: 38 when user info exists, 36 for a top comment, 30 for
        // the first badge and 26 for each further one. setChildView calls setCommentUserInfo
        // first, which always creates the user bean, so the 38 is always counted there. E.g. a top
        // comment with three badges gives 38+36+30+26+26 = 156 dp.
        int padding=0;
        if(commentBean.commentUserBean!=null){
            padding=padding+PhoneHelper.getInstance().dp2Px(38);
        }
        if(commentBean.istop>0){
            padding=padding+PhoneHelper.getInstance().dp2Px(36);
        }
        if(BadgeCount>0){
            padding=padding+PhoneHelper.getInstance().dp2Px(30);
        }
        if(BadgeCount>1){
            padding=padding+PhoneHelper.getInstance().dp2Px(26);
        }
        if(BadgeCount>2){
            padding=padding+PhoneHelper.getInstance().dp2Px(26);
        }
        if(BadgeCount>3){
            padding=padding+PhoneHelper.getInstance().dp2Px(26);
        }
        // The same width is used as the name's right padding and as the badge container width, so
        // the badges sit inside the space the name leaves free.
        tv_userName.setPadding(0,0, padding,0);
        ll_badge.getLayoutParams().width=padding;

        for(int i=0;i<imageList.size();i++){
            SimpleDraweeView simpleDraweeView=imageList.get(i);
            if(i<BadgeCount){
                String url=userWearBadgeBean.list.get(i).badge_image;
                Utils.setDraweeImage(simpleDraweeView,url);
                simpleDraweeView.setVisibility(View.VISIBLE);
            }else{
                simpleDraweeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The images field is a JSON array of path strings; only the first entry is shown, and a null
     * or empty list hides both image views.
     */
    private void setLettersImage(CanHolderHelper holder, CommentBean bean) {
        List<String> list = JSON.parseArray(bean.images, String.class);
        if (list == null || list.size() == 0) {
            holder.setVisibility(R.id.fl_image, View.GONE);
            holder.setVisibility(R.id.image_one, View.GONE);
            return;
        }
        holder.setVisibility(R.id.fl_image, View.VISIBLE);
        holder.setVisibility(R.id.image_one, View.VISIBLE);
        SimpleDraweeView draweeView = (SimpleDraweeView) holder.getView(R.id.image_one);
        String url2 = list.get(0);
        // Everything from the first "&" on is dropped, e.g. "c/p.png&w=1" becomes "c/p.png",
        // before the domain and limit are joined around it.
        int endIndex = url2.indexOf("&");
        if (endIndex >= 0 && endIndex < url2.length()) {
            url2 = url2.substring(0, endIndex);
        }
        final String url = imageDomain + url2 + imagelimit;
        Utils.setCommentImageUpdate(draweeView, url);
        // A tap opens the preview screen with a one-item list under "ARRAY_LIST", holding the same
        // full URL that was loaded.
        draweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add(url);
                Utils.startActivityScale(v, mContext, new Intent(mContext, PreViewImageActivity.class).putExtra
                        ("ARRAY_LIST", arrayList));
            }
        });
    }
    /**
     * Changes the bean itself: a missing user bean is created and an empty name is replaced by
     * "User_" plus the identifier, e.g. "User_42". Later readers of the bean, such as the badge
     * tap, then see that generated name.
     */
    private void setCommentUserInfo(CanHolderHelper holder, CommentBean bean) {
        //判断用户信息是否存在
        if (bean.commentUserBean == null){
            bean.commentUserBean=new CommentUserBean();
        }
        String strUserName = "";
        if (TextUtils.isEmpty(bean.commentUserBean.Uname)) {
            strUserName = "User_" + bean.useridentifier;
            bean.commentUserBean.Uname = strUserName;
        } else {
            strUserName = bean.commentUserBean.Uname;
        }
        //显示用户名
        holder.setText(R.id.tv_userName, strUserName);

        SimpleDraweeView userFlag = (SimpleDraweeView)holder.getView(R.id.iv_user_flag);
        TextView textView=holder.getTextView(R.id.tv_user_level);
        if(bean.commentUserBean!=null){
            textView.setText(String.valueOf(bean.commentUserBean.Ulevel));
            textView.setVisibility(View.VISIBLE);
            int width=PhoneHelper.getInstance().dp2Px(27);
            int height=PhoneHelper.getInstance().dp2Px(13);

            // With no IdUrl the identity flag is hidden; otherwise it loads at 27 by 13 dp and is
            // hidden again if the load reports failure, unless the context is gone.
            if(TextUtils.isEmpty(bean.commentUserBean.IdUrl)){
                userFlag.setVisibility(View.GONE);
            }else{
                userFlag.setVisibility(View.VISIBLE);
                Utils.setDraweeImage(userFlag,bean.commentUserBean.IdUrl,width,height,new Utils.OnUpdateImageView() {
                    @Override
                public void update(int with, int height, boolean succeed) {
                        if(mContext==null){
                            return;
                        }
                        if(!succeed){
                            userFlag.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }else{
            textView.setVisibility(View.GONE);
            userFlag.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a small popup over the pressed row, with copy, report and, only on the viewer's own
     * comment, delete. Every button closes the popup and then hands the tapped view to the given
     * listener, which tells the actions apart by view id. The content text is highlighted while
     * the popup is open.
     */
    private PopupWindow showTipPopupWindow(final CommentBean bean, final View parent, final View.OnClickListener
    message) {
        PopupWindow popupWindow = null;
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popuw_content_top_arrow_layout,
                    null);
            popupWindow = new PopupWindow(view, PhoneHelper.getInstance().dp2Px(124), PhoneHelper.getInstance()
                    .dp2Px(46), false);
            final PopupWindow finalPopupWindow = popupWindow;
            TextView tip_text3 = (TextView) view.findViewById(R.id.tip_text3);
            tip_text3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalPopupWindow.dismiss();
                    message.onClick(v);
                }
            });
            // Report and its divider are always shown in this popup.
            tip_text3.setVisibility(View.VISIBLE);
            view.findViewById(R.id.line_report).setVisibility(View.VISIBLE);
            TextView tip_text1 = (TextView) view.findViewById(R.id.tip_text1);

            tip_text1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalPopupWindow.dismiss();
                    message.onClick(v);
                }
            });


            TextView tip_text2 = (TextView) view.findViewById(R.id.tip_text2);
            View line = view.findViewById(R.id.line);

            // Delete and its divider appear only when the comment's user identifier equals the
            // logged-in Uid parsed as a long.
            UserBean userBean = App.getInstance().getUserBean();
            try {
                if (userBean != null && bean.useridentifier == Long.parseLong(userBean.Uid)) {
                    tip_text2.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    tip_text2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finalPopupWindow.dismiss();
                            message.onClick(v);
                        }
                    });
                } else {
                    tip_text2.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            final View tvContent = parent.findViewById(R.id.tv_content);
            // Any list scroll closes the popup, because it is anchored to a row that would move
            // away from it.
            final RecyclerView.OnScrollListener onScrollListener = new RecyclerView
                    .OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    finalPopupWindow.dismiss();
                }
            };

            mRecyclerView.addOnScrollListener(onScrollListener);
            // Dismissal removes the scroll listener again, so listeners do not pile up across long
            // presses, and clears the content highlight.
            finalPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mRecyclerView.removeOnScrollListener(onScrollListener);
                    if (tvContent == null) {
                        return;
                    }
                    tvContent.setBackgroundResource(R.color.colorTransparent);
                }
            });
            // The empty background, with outside touch enabled, lets a tap outside the popup close
            // it, while focusable false leaves input with the list.
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.setOutsideTouchable(true); // 设置可允许在外点击消失
            // 设置可触摸，否则无法点击
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(false);
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // 这里如果返回true的话，touch事件将被拦截
                    // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss

                    return false;
                }
            });
            try {
                // The x offset is half the screen width minus half the 124 dp popup width, and the
                // y offset of minus the row height lifts the popup to the row's top. E.g. a 1080
                // px screen at 3x density gives 540 - 186 = 354 px.
                popupWindow.showAsDropDown(parent, AutoLayoutConifg.getInstance().getScreenWidth() / 2 - PhoneHelper
                        .getInstance().dp2Px(124) / 2, -parent.getHeight());
                if (tvContent != null) {
                    tvContent.setBackgroundResource(R.color.themeBg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mRecyclerView.removeOnScrollListener(onScrollListener);
                if (tvContent != null) {
                    tvContent.setBackgroundResource(R.color.colorTransparent);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
        return popupWindow;
    }

    /**
     * Same show, scroll-dismiss and highlight handling as showTipPopupWindow, but with the shared
     * comment operate menu for comic-type comments and a 248 dp width used to centre it.
     */
    private PopupWindow showTipPopupWindowUp( final BaseActivity baseActivity, final CommentBean bean, final
    View parent) {
        CommentOperatePopMenuView popupWindow = null;
        try {
            popupWindow= new CommentOperatePopMenuView(baseActivity, "TYPE_COMMIC", bean.ssid, bean);
            popupWindow.setIrreStr(R.string.del_ctcle_reason_irrelevant_comic);
            final CommentOperatePopMenuView finalPopupWindow = popupWindow;
            final View tvContent = parent.findViewById(R.id.tv_content);
            final RecyclerView.OnScrollListener onScrollListener = new RecyclerView
                    .OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    finalPopupWindow.dismiss();
                }
            };

            mRecyclerView.addOnScrollListener(onScrollListener);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mRecyclerView.removeOnScrollListener(onScrollListener);
                    if (tvContent == null) {
                        return;
                    }
                    tvContent.setBackgroundResource(R.color.colorTransparent);
                }
            });
            try {
                popupWindow.showAsDropDown(parent, AutoLayoutConifg.getInstance().getScreenWidth() / 2 - PhoneHelper
                        .getInstance().dp2Px(248) / 2, -parent.getHeight());
                if (tvContent != null) {
                    tvContent.setBackgroundResource(R.color.themeBg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mRecyclerView.removeOnScrollListener(onScrollListener);
                if (tvContent != null) {
                    tvContent.setBackgroundResource(R.color.colorTransparent);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
        return popupWindow;
    }
    /**
     * Receives comment-row and group-row actions; every use checks it for null at tap time.
     */
    private ItemClickListener listener;

    // 点击事件
    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The footer type carries no data, so nothing is bound.
     */
    @Override
    protected void setFooterView(CanHolderHelper holder, int position, Object bean) {
    }

    public void setOnClickListeners(OnClickListeners onClickListeners) {
        this.onClickListeners = onClickListeners;
    }

    public boolean isWaterTitleGone() {
        return isWaterTitleGone;
    }

    /**
     * Callbacks for the comment list: reply, sort switch, praise, fold or expand, and content tap;
     * each receives the tapped view.
     */
    public interface ItemClickListener {
        void itemReply(CommentBean bean, View view);  //回复
        void onSelectType(View view);  //切换类型
        void itemPraise (CommentBean bean, View view);// 点赞
        void itemFoldOr ();// 展开或收缩
        void onClickContent(CommentBean bean, View view);  //点击评论内容

    }

    /**
     * Callbacks for the header. The index-taking methods receive the strip position for chapters
     * and related videos, and the fixed values 1 to 3 for recommend rows. onCircleClick gets the
     * star circle Id, and onGoToSeeClick the related comic id.
     */
    public interface OnClickListeners {
        void onAllChapterItemClick(View view, int index);

        void onAllAboutVideoItemClick(View view, int index);

        void onAllMoreRecommendItemClick(View view, int index);

        void onAllChapterClick(View view);

        void onDetailClick(View view);

        void onCommentClick(View view);

        void onCacheClick(View view);

        void onShareClick(View view);

        void onCollectionClick(View view);

        void onAllAboutVideoClick(View view);

        void onAllMoreRecommendClick(View view);

        void onCircleClick(View view, int circleId);

        void onGoToSeeClick(View view, String comicId);
    }
}
