/*
 * Shows a novel's comment count and up to three hot comments under the reader, with entry points
 * to publish a comment, open the full list and open a single comment. initView reads the novel id
 * and name from the arguments and then fires two independent requests through novelCommentCenter.
 * The count lands in commentCount and the header, and the hot list lands in commentList and is
 * fanned out to three fixed view slots by updateCommentData. Praise and delete Intents arriving on
 * the event bus change commentList and commentCount in place, then redraw one slot or the whole
 * block. Praise taps send one request at a time, guarded by isPraiseIng.
 */
package com.raldazo.novel.ui.read;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CommentBean;
import com.raldazo.icartoon.model.CommentUserBean;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.draweetextview.CustomMovementMethod;
import com.raldazo.icartoon.view.draweetextview.DraweeTextView;
import com.raldazo.novel.ui.comment.NovelCommentActivity;
import com.raldazo.novel.ui.comment.NovelCommentDetailActivity;
import com.raldazo.novel.ui.comment.NovelCommentEditActivity;
import com.raldazo.icartoon.ui.comment.CommentAuthCenter.CommentAuthCallback;
import com.raldazo.novel.ui.comment.logic.NovelCommentCenter;
import com.raldazo.novel.ui.comment.logic.request.NovelCommentPraiseRequest;
import com.raldazo.novel.ui.comment.logic.request.NovelGetCommentCountRequest;
import com.raldazo.novel.ui.comment.logic.request.NovelGetHotCommentsRequest;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each of the three hot-comment rows has its own set of bound views, suffixed 1, 2 and 3, and its
 * own update method; row k always shows commentList index k-1.
 */
public class NovelReadFooterCommentFragment extends BaseFragment {

    /**
     * Header text in the form "书评（n）", written by getCommentsCount and again by the delete handler
     * after it decrements commentCount.
     */
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    /**
     * Rows llItem1..llItem3 are hidden together with their dividers line1..line3 whenever their
     * slot has no comment.
     */
    @BindView(R.id.llItem1)
    LinearLayout llItem1;
    @BindView(R.id.llItem2)
    LinearLayout llItem2;
    @BindView(R.id.llItem3)
    LinearLayout llItem3;
    @BindView(R.id.ll_hot_comment_more)
    LinearLayout llHotCommentMore;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.viewSpace)
    View viewSpace;
    @BindView(R.id.rlCommentHeader)
    RelativeLayout rlCommentHeader;
    /**
     * The empty and content containers are toggled as a pair, so exactly one of them is visible
     * after each list update.
     */
    @BindView(R.id.ll_comment_empty)
    LinearLayout mLlCommentEmpty;
    @BindView(R.id.ll_comment_content)
    LinearLayout mLlCommentContent;
    @BindView(R.id.tv_publish_comment)
    TextView tvPublishComment;

    /************下面是评论三条数据**************/
    @BindView(R.id.tvComeFrom1)
    TextView tvComeFrom1;
    /**
     * Both the elite and top markers are driven by the same field, iselite == 1, in every update
     * method.
     */
    @BindView(R.id.tv_elite1)
    View tvElite1;
    @BindView(R.id.tv_top1)
    View tvTop1;
    @BindView(R.id.tv_reply1)
    TextView tvReply1;
    @BindView(R.id.ll_reply1)
    LinearLayout llReply1;
    /**
     * The count text and the thumb icon next to it both reflect issupport: highlighted when it is
     * 1 and gray otherwise.
     */
    @BindView(R.id.tv_paise1)
    TextView tvParise1;
    @BindView(R.id.iv_parise1)
    ImageView ivParise1;
    @BindView(R.id.ll_parise1)
    LinearLayout llParise1;
    @BindView(R.id.tvContent1)
    DraweeTextView tvContent1;
    @BindView(R.id.tv_user_name1)
    TextView tvUserName1;
    @BindView(R.id.userFlag1)
    SimpleDraweeView userFlag1;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.imageHead1)
    SimpleDraweeView imageHead1;

    @BindView(R.id.tvComeFrom2)
    TextView tvComeFrom2;
    @BindView(R.id.tv_elite2)
    View tvElite2;
    @BindView(R.id.tv_top2)
    View tvTop2;
    @BindView(R.id.tv_reply2)
    TextView tvReply2;
    @BindView(R.id.ll_reply2)
    LinearLayout llReply2;
    @BindView(R.id.tv_paise2)
    TextView tvParise2;
    @BindView(R.id.iv_parise2)
    ImageView ivParise2;
    @BindView(R.id.ll_parise2)
    LinearLayout llParise2;
    @BindView(R.id.tvContent2)
    DraweeTextView tvContent2;
    @BindView(R.id.tv_user_name2)
    TextView tvUserName2;
    @BindView(R.id.userFlag2)
    SimpleDraweeView userFlag2;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.imageHead2)
    SimpleDraweeView imageHead2;

    @BindView(R.id.tvComeFrom3)
    TextView tvComeFrom3;
    @BindView(R.id.tv_elite3)
    View tvElite3;
    @BindView(R.id.tv_top3)
    View tvTop3;
    @BindView(R.id.tv_reply3)
    TextView tvReply3;
    @BindView(R.id.ll_reply3)
    LinearLayout llReply3;
    @BindView(R.id.tv_paise3)
    TextView tvParise3;
    @BindView(R.id.iv_parise3)
    ImageView ivParise3;
    @BindView(R.id.ll_parise3)
    LinearLayout llParise3;
    @BindView(R.id.tvContent3)
    DraweeTextView tvContent3;
    @BindView(R.id.tv_user_name3)
    TextView tvUserName3;
    @BindView(R.id.userFlag3)
    SimpleDraweeView userFlag3;
    @BindView(R.id.tv_time3)
    TextView tvTime3;
    @BindView(R.id.imageHead3)
    SimpleDraweeView imageHead3;


    /**
     * Stores the id and name under "novel_id" and "novel_name", the only keys initView reads; for
     * example newInstance(42, "X") leads to requests scoped to ssid 42.
     */
    public static NovelReadFooterCommentFragment newInstance(int novelId, String novelName) {
        NovelReadFooterCommentFragment fragment = new NovelReadFooterCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("novel_id", novelId);
        bundle.putString("novel_name", novelName);
        fragment.setArguments(bundle);
        return fragment;
    }

    //小说详情id
    private int novelId;
    //小说名称
    private String novelName;
    //评论总数
    private long commentCount;
    //是否正在点赞评论
    private boolean isPraiseIng;
    /**
     * Created in initView, so getComment and getCommentsCount must not run before initView or this
     * field is still null.
     */
    private NovelCommentCenter novelCommentCenter;

    /**
     * Built lazily on the first getComment call and reused afterwards, so later refreshes keep the
     * novelId captured at that moment.
     */
    private NovelGetHotCommentsRequest getHotCommentsRequest;
    private NovelGetCommentCountRequest getCommentCountRequest;
    /**
     * Latest hot-comment response, replaced whole by getComment and edited in place by onCanBus;
     * indices 0..2 feed slots 1..3.
     */
    private List<CommentBean> commentList;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.novel_fragment_read_footer_comment);
        // Must exist before the two requests at the end of this method are sent.
        novelCommentCenter = new NovelCommentCenter(context);
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("novel_id")) {
                // Without the key, novelId keeps its field default of 0; the -1 default only
                // applies when the key is present but holds no int.
                novelId = args.getInt("novel_id", -1);
            }
            if (args.containsKey("novel_name")) {
                // Without the key, novelName stays null until setNovelName supplies one.
                novelName = args.getString("novel_name", "小说");
            }
        }
        // Starts in the empty state; only a non-empty hot-comment response switches to the content
        // block.
        mLlCommentEmpty.setVisibility(View.VISIBLE);
        mLlCommentContent.setVisibility(View.GONE);
        // Both requests run independently, so the count and the list may arrive in either order
        // and each updates only its own views.
        getCommentsCount();
        getComment();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    @Override
    public boolean isRegisterEventBus() {
        // Opting in here is what lets onCanBus receive the posted praise and delete Intents.
        return true;
    }

    /**
     * A null bean hides row 1 and its divider; otherwise every view in the row is refilled and
     * every listener is rebound to capture this bean, so calling it again with the same edited
     * bean redraws the praise state. It also writes to the bean, filling in commentUserBean and
     * Uname when they are missing.
     */
    public void updateCommentItem1(final CommentBean bean) {
        if (null == bean) {
            llItem1.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            return;
        } else {
            llItem1.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
        }
        //头像
        Utils.setDraweeImage(imageHead1, Utils.replaceHeaderUrl(String.valueOf(bean.useridentifier)), 0, 0, true);
        // Listeners are set or cleared on every render so nothing bound for an earlier comment
        // stays on these views.
        imageHead1.setOnClickListener(null);
        if (bean.commentUserBean == null) {
            bean.commentUserBean = new CommentUserBean();
        }
        if (TextUtils.isEmpty(bean.commentUserBean.Uname)) {
            // Fallback name built from the user id, for example useridentifier 1005 gives
            // "User_1005"; it is written back into the bean, so later renders skip this branch.
            bean.commentUserBean.Uname = "User_" + bean.useridentifier;
        }
        String userName = CommunityUtils.checkUserName(bean.commentUserBean.Uname);
        tvUserName1.setText(userName);
        tvUserName1.setOnClickListener(null);
        // The badge image is requested at 48 x 20 dp, converted to pixels for the image loader.
        int widthPx = PhoneHelper.getInstance().dp2Px(48);
        int heightPx = PhoneHelper.getInstance().dp2Px(20);
        if (TextUtils.isEmpty(bean.commentUserBean.IdUrl)) {
            userFlag1.setVisibility(View.GONE);
        } else {
            userFlag1.setVisibility(View.VISIBLE);
            Utils.setDraweeImage(userFlag1, bean.commentUserBean.IdUrl, widthPx, heightPx, new Utils.OnUpdateImageView() {
                @Override
                public void update(int imageWidth, int imageHeight, boolean isPic) {
                    // The load callback can arrive after the host is finishing, so it touches no
                    // views then.
                    if (context == null || context.isFinishing()) {
                        return;
                    }
                    // When the loaded result is not a picture the badge is hidden, so an unusable
                    // badge URL leaves no blank space.
                    if (isPic) {
                        return;
                    }
                    userFlag1.setVisibility(View.GONE);
                }
            });
        }
        tvContent1.setMovementMethod(CustomMovementMethod.getInstance());
        tvContent1.setText(bean.contentSpan);
        tvTime1.setText(DateHelper.getInstance().getRencentTime(bean.createtime));
        tvTime1.setOnClickListener(null);
        tvReply1.setText(Utils.getStringByLongNumber(bean.revertcount));
        tvParise1.setText(Utils.getStringByLongNumber(bean.supportcount));
        // issupport == 1 selects the primary color and the yellow thumb; any other value selects
        // gray for both.
        tvParise1.setTextColor(1 == bean.issupport ? getResources().getColor(R.color.novelColorPrimary) : getResources().getColor(R.color.themeBlack9));
        ivParise1.setImageResource(bean.issupport == 1 ? R.mipmap.ico_thumbs_up_yellow : R.mipmap.ico_thumbs_up_gray);
        tvElite1.setVisibility(bean.iselite == 1 ? View.VISIBLE : View.GONE);
        tvTop1.setVisibility(bean.iselite == 1 ? View.VISIBLE : View.GONE);
        // Tapping praise passes this bean to commentPraiseOrCancel, which works out the toggle
        // from bean.issupport.
        llParise1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentPraiseOrCancel(bean, tvParise1, ivParise1);
            }
        });
        // One listener opens the comment detail and is shared by the row and the content text, so
        // a tap on the text opens the detail as well.
        View.OnClickListener detailClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NovelCommentDetailActivity.startActivity(context, bean);
            }
        };
        llItem1.setOnClickListener(detailClick);
        tvContent1.setOnClickListener(detailClick);
        //来源
        if (!TextUtils.isEmpty(bean.relateInfo)) {
            // The source label is clickable only when relateInfo is non-empty; it opens the
            // comment list scoped to this comment's ssid and to RelateId parsed as an int.
            tvComeFrom1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NovelCommentActivity.startActivity(context, novelName, bean.ssid, Integer.valueOf(bean.RelateId).intValue(), bean.relateInfo);
                }
            });
            tvComeFrom1.setText(bean.relateInfo);
        } else {
            // Text and listener are both cleared so a previous comment's source cannot remain on
            // this slot.
            tvComeFrom1.setOnClickListener(null);
            tvComeFrom1.setText("");
        }
    }

    /**
     * Same steps as updateCommentItem1, applied to the slot-2 views and the row llItem2 with
     * divider line2.
     */
    public void updateCommentItem2(final CommentBean bean) {
        if (null == bean) {
            llItem2.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            return;
        } else {
            llItem2.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
        }
        //头像
        Utils.setDraweeImage(imageHead2, Utils.replaceHeaderUrl(String.valueOf(bean.useridentifier)), 0, 0, true);
        imageHead2.setOnClickListener(null);
        if (bean.commentUserBean == null) {
            bean.commentUserBean = new CommentUserBean();
        }
        if (TextUtils.isEmpty(bean.commentUserBean.Uname)) {
            bean.commentUserBean.Uname = "User_" + bean.useridentifier;
        }

        String userName = CommunityUtils.checkUserName(bean.commentUserBean.Uname);
        tvUserName2.setText(userName);
        tvUserName2.setOnClickListener(null);
        int widthPx = PhoneHelper.getInstance().dp2Px(48);
        int heightPx = PhoneHelper.getInstance().dp2Px(20);
        if (TextUtils.isEmpty(bean.commentUserBean.IdUrl)) {
            userFlag2.setVisibility(View.GONE);
        } else {
            userFlag2.setVisibility(View.VISIBLE);
            Utils.setDraweeImage(userFlag2, bean.commentUserBean.IdUrl, widthPx, heightPx, new Utils.OnUpdateImageView() {
                @Override
                public void update(int imageWidth, int imageHeight, boolean isPic) {
                    if (context == null || context.isFinishing()) {
                        return;
                    }
                    if (isPic) {
                        return;
                    }
                    userFlag2.setVisibility(View.GONE);
                }
            });
        }
        tvContent2.setMovementMethod(CustomMovementMethod.getInstance());
        tvContent2.setText(bean.contentSpan);
        tvTime2.setText(DateHelper.getInstance().getRencentTime(bean.createtime));
        tvTime1.setOnClickListener(null);
        tvReply2.setText(Utils.getStringByLongNumber(bean.revertcount));
        tvParise2.setText(Utils.getStringByLongNumber(bean.supportcount));
        tvParise2.setTextColor(1 == bean.issupport ? getResources().getColor(R.color.novelColorPrimary) : getResources().getColor(R.color.themeBlack9));
        ivParise2.setImageResource(bean.issupport == 1 ? R.mipmap.ico_thumbs_up_yellow : R.mipmap.ico_thumbs_up_gray);
        tvElite2.setVisibility(bean.iselite == 1 ? View.VISIBLE : View.GONE);
        tvTop2.setVisibility(bean.iselite == 1 ? View.VISIBLE : View.GONE);
        llParise2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentPraiseOrCancel(bean, tvParise2, ivParise2);
            }
        });
        View.OnClickListener detailClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NovelCommentDetailActivity.startActivity(context, bean);
            }
        };
        llItem2.setOnClickListener(detailClick);
        tvContent2.setOnClickListener(detailClick);
        //来源
        if (!TextUtils.isEmpty(bean.relateInfo)) {
            tvComeFrom2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NovelCommentActivity.startActivity(context, novelName, bean.ssid, Integer.valueOf(bean.RelateId).intValue(), bean.relateInfo);
                }
            });
            tvComeFrom2.setText(bean.relateInfo);
        } else {
            tvComeFrom2.setOnClickListener(null);
            tvComeFrom2.setText("");
        }
    }

    /**
     * Same steps as updateCommentItem1 for slot 3, except that the non-praised count color is read
     * from App's resources as colorBlack9.
     */
    public void updateCommentItem3(final CommentBean bean) {
        if (null == bean) {
            llItem3.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
            return;
        } else {
            llItem3.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
        }
        //头像
        Utils.setDraweeImage(imageHead3, Utils.replaceHeaderUrl(String.valueOf(bean.useridentifier)), 0, 0, true);
        imageHead3.setOnClickListener(null);
        if (bean.commentUserBean == null) {
            bean.commentUserBean = new CommentUserBean();
        }
        if (TextUtils.isEmpty(bean.commentUserBean.Uname)) {
            bean.commentUserBean.Uname = "User_" + bean.useridentifier;
        }
        String userName = CommunityUtils.checkUserName(bean.commentUserBean.Uname);
        tvUserName3.setText(userName);
        tvUserName3.setOnClickListener(null);
        int widthPx = PhoneHelper.getInstance().dp2Px(48);
        int heightPx = PhoneHelper.getInstance().dp2Px(20);
        if (TextUtils.isEmpty(bean.commentUserBean.IdUrl)) {
            userFlag3.setVisibility(View.GONE);
        } else {
            userFlag3.setVisibility(View.VISIBLE);
            Utils.setDraweeImage(userFlag3, bean.commentUserBean.IdUrl, widthPx, heightPx, new Utils.OnUpdateImageView() {
                @Override
                public void update(int imageWidth, int imageHeight, boolean isPic) {
                    if (context == null || context.isFinishing()) {
                        return;
                    }
                    if (isPic) {
                        return;
                    }
                    userFlag3.setVisibility(View.GONE);
                }
            });
        }
        tvContent3.setMovementMethod(CustomMovementMethod.getInstance());
        tvContent3.setText(bean.contentSpan);
        tvTime3.setText(DateHelper.getInstance().getRencentTime(bean.createtime));
        tvTime1.setOnClickListener(null);
        tvReply3.setText(Utils.getStringByLongNumber(bean.revertcount));
        tvParise3.setText(Utils.getStringByLongNumber(bean.supportcount));
        tvParise3.setTextColor(1 == bean.issupport ? getResources().getColor(R.color.novelColorPrimary) : App.getInstance().getResources().getColor(R.color.colorBlack9));
        ivParise3.setImageResource(bean.issupport == 1 ? R.mipmap.ico_thumbs_up_yellow : R.mipmap.ico_thumbs_up_gray);
        tvElite3.setVisibility(bean.iselite == 1 ? View.VISIBLE : View.GONE);
        tvTop3.setVisibility(bean.iselite == 1 ? View.VISIBLE : View.GONE);
        llParise3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentPraiseOrCancel(bean, tvParise3, ivParise3);
            }
        });
        View.OnClickListener detailClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NovelCommentDetailActivity.startActivity(context, bean);
            }
        };
        llItem3.setOnClickListener(detailClick);
        tvContent3.setOnClickListener(detailClick);
        //来源
        if (!TextUtils.isEmpty(bean.relateInfo)) {
            tvComeFrom3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NovelCommentActivity.startActivity(context, novelName, bean.ssid, Integer.valueOf(bean.RelateId).intValue(), bean.relateInfo);
                }
            });
            tvComeFrom3.setText(bean.relateInfo);
        } else {
            tvComeFrom3.setOnClickListener(null);
            tvComeFrom3.setText("");
        }
    }

    /**
     * Delivered on the main thread, so the handler can touch views directly; Intents without an
     * action are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(final Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "ACTION_COMMENT_PRAISE":
                // Event updates are dropped once the host is finishing.
                if (context == null || context.isFinishing()) {
                    return;
                }

                // Without "intent_id" there is nothing to match against commentList, so the event
                // is ignored.
                int id = 0;
                if (intent.hasExtra("intent_id")) {
                    id = intent.getIntExtra("intent_id", 0);
                } else {
                    return;
                }
                boolean praise = false;
                if (intent.hasExtra("intent_type")) {
                    praise = intent.getBooleanExtra("intent_type", false);
                }
                // isOther changes only the praised flag and leaves the count alone: with
                // supportcount 10 and praise true, issupport becomes 1 and the count 11, or stays
                // 10 when isOther is true.
                boolean isOther = false;
                if (intent.hasExtra("intent_other")) {
                    isOther = intent.getBooleanExtra("intent_other", false);
                }

                if (commentList == null || commentList.size() == 0) {
                    return;
                }

                // Linear search by id that stops at the first match. Position i redraws slot i+1,
                // so a match at index 3 (the list can hold four items) changes the data but no
                // visible row.
                for (int i = 0; i < commentList.size(); i++) {
                    final CommentBean commentBean = commentList.get(i);
                    if (commentBean.id == id) {
                        if (praise) {
                            commentBean.issupport = 1;
                            if (!isOther) {
                                commentBean.supportcount = commentBean.supportcount + 1;
                            }
                        } else {
                            commentBean.issupport = 0;
                            if (!isOther) {
                                commentBean.supportcount = commentBean.supportcount - 1;
                            }
                        }
                        int finalI = i;
                        switch (finalI + 1) {
                            case 1:
                                updateCommentItem1(commentBean);
                                break;

                            case 2:
                                updateCommentItem2(commentBean);
                                break;

                            case 3:
                                updateCommentItem3(commentBean);
                                break;

                            default:
                                break;

                        }
                        // Returning here skips the trailing break; at most one comment is updated
                        // per event.
                        return;
                    }
                }
                break;

            // Handled only while the host is alive; without "intent_id" the event is ignored.
            case "ACTION_COMMENT_DELETE":
                if (context != null && !context.isFinishing()) {
                    int  deleteCommentId = -1;
                    if (intent.hasExtra("intent_id")) {
                        deleteCommentId = intent.getIntExtra("intent_id", 0);
                    } else {
                        return;
                    }

                    CommentBean deleteCommentBean = null;
                    if (commentList == null || commentList.size() == 0) {
                        deleteCommentBean = null;
                    } else {
                        for (int i = 0; i < commentList.size(); i++) {
                            if (commentList.get(i).id == deleteCommentId) {
                                deleteCommentBean = commentList.get(i);
                                break;
                            }
                        }
                    }
                    //更新ui，查看评论列表数居
                    commentCount = commentCount - 1;
                    // The total is decremented even when the deleted id is not in commentList, for
                    // example 5 becomes "书评（4）".
                    tvCommentNum.setText("书评（" + Utils.getStringByLongNumber(commentCount) + "）");
                    if (deleteCommentBean != null) {
                        commentList.remove(deleteCommentBean);
                    }

                    // When the remaining local list no longer matches the total, more comments
                    // exist server-side, so the list is refetched to refill the slots; otherwise
                    // it is redrawn locally. For example, total 10 with 4 loaded gives 9 against 3
                    // and a refetch, while total 3 with 3 loaded gives 2 against 2 and a local
                    // redraw.
                    if (commentList == null || commentList.size() != commentCount) {
                        getComment();
                    } else {
                        updateCommentData();
                    }
                    // Visibility follows the current local list right away; a refetch started
                    // above sets it again when its response arrives.
                    if (commentList == null || commentList.size() == 0) {
                        mLlCommentContent.setVisibility(View.GONE);
                        mLlCommentEmpty.setVisibility(View.VISIBLE);
                    } else {
                        viewSpace.setVisibility(View.VISIBLE);
                        mLlCommentContent.setVisibility(View.VISIBLE);
                        mLlCommentEmpty.setVisibility(View.GONE);
                    }
                }

                break;
            default:
                break;
        }

    }

    /**
     * Fetches page 1 with page size 4 and content type 0 for novelId, caching the request object
     * for later refreshes.
     */
    public void getComment() {
        if (getHotCommentsRequest == null) {
            getHotCommentsRequest = new NovelGetHotCommentsRequest();
            getHotCommentsRequest.setPage(1);
            getHotCommentsRequest.setPageSize(4);
            getHotCommentsRequest.setSsid(novelId);
            getHotCommentsRequest.setContentType(0);
        }
        novelCommentCenter.getHotComments(getHotCommentsRequest, new CommentAuthCallback() {
            @Override
            public void onSuccess(final Object response) {
                // A null response or a finishing host leaves the previous list and views
                // untouched.
                if (context == null || context.isFinishing() || response == null) {
                    return;
                }
                // List replacement and all view changes are posted to the UI thread, so
                // commentList is only reassigned there.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Unchecked cast; the response replaces commentList whole, so later event
                        // edits apply to this new list.
                        commentList = (List<CommentBean>) response;
                        if (commentList == null || commentList.size() == 0) {
                            mLlCommentContent.setVisibility(View.GONE);
                            mLlCommentEmpty.setVisibility(View.VISIBLE);
                        } else {
                            viewSpace.setVisibility(View.VISIBLE);
                            mLlCommentContent.setVisibility(View.VISIBLE);
                            mLlCommentEmpty.setVisibility(View.GONE);
                            updateCommentData();
                        }

                    }
                });
            }

            @Override
            public void onFailed(int error) {
                if (context == null || context.isFinishing()) {
                    return;
                }
            }
        }, false);
    }

    /**
     * Slot k gets commentList.get(k-1) when the list has at least k items and null otherwise. For
     * example, a size of 2 shows slots 1 and 2 and hides slot 3, and a null list hides all three.
     */
    private void updateCommentData() {
        if (commentList == null || commentList.size() < (0 + 1)) {
            updateCommentItem1(null);
        } else {
            CommentBean commentItem1 = commentList.get(0);
            updateCommentItem1(commentItem1);
        }

        if (commentList == null || commentList.size() < (1 + 1)) {
            updateCommentItem2(null);
        } else {
            CommentBean commentItem2 = commentList.get(1);
            updateCommentItem2(commentItem2);
        }

        if (commentList == null || commentList.size() < (2 + 1)) {
            updateCommentItem3(null);
        } else {
            CommentBean commentItem3 = commentList.get(2);
            updateCommentItem3(commentItem3);
        }
    }

    /**
     * 评论点赞或取消点赞
     */
    private void commentPraiseOrCancel(final CommentBean bean, final TextView tvPraise, final ImageView ivPraise) {
        // Shared flag across all three slots: taps that arrive while a praise request is pending
        // are ignored, and either callback clears it.
        if (isPraiseIng) {
            return;
        }
        isPraiseIng = true;
        NovelCommentPraiseRequest novelCommentPraiseRequest = new NovelCommentPraiseRequest();
        novelCommentPraiseRequest.setCommentId(bean.id);
        novelCommentPraiseRequest.setSsid(bean.ssid);
        // Toggles the current state: issupport 0 sends status 1, and any other value sends 0.
        int status = (bean.issupport == 0 ? 1 : 0);
        novelCommentPraiseRequest.setStatus(status);
        // Both callbacks only clear the flag; the shown count and icon change when onCanBus
        // receives ACTION_COMMENT_PRAISE carrying this comment's id.
        novelCommentCenter.doCommentPraise(novelCommentPraiseRequest, new CommentAuthCallback() {
            @Override
            public void onSuccess(Object response) {
                isPraiseIng = false;
            }

            @Override
            public void onFailed(int error) {
                isPraiseIng = false;
            }
        }, false);
    }

    /**
     * Publish opens the editor for this novel with an empty final argument; more opens the full
     * comment list for novelId.
     */
    @OnClick({R.id.tv_publish_comment, R.id.ll_hot_comment_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_publish_comment:
                NovelCommentEditActivity.startActivity(context, novelId, novelName, "");
                break;
            case R.id.ll_hot_comment_more:
                NovelCommentActivity.startActivity(context, novelName, novelId);
                break;
            default:
                break;
        }
    }

    /**
     * The count request is built once with novelId and reused on later calls.
     */
    public void getCommentsCount() {
        if (getCommentCountRequest == null) {
            getCommentCountRequest = new NovelGetCommentCountRequest();
            getCommentCountRequest.setSsid(novelId);
        }

        novelCommentCenter.getCommentCounts(getCommentCountRequest, new CommentAuthCallback() {
            @Override
            public void onSuccess(final Object response) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The response is cast to Long and kept in commentCount, which the delete
                        // handler later decrements and compares with the list size.
                        commentCount = (Long) response;
                        tvCommentNum.setText("书评（" + Utils.getStringByLongNumber(commentCount) + "）");
                    }
                });
            }

            @Override
            public void onFailed(int error) {

            }
        }, false);
    }

    /**
     * Only changes the name passed to later publish, more and source clicks; the fragment
     * arguments are left unchanged.
     */
    public void setNovelName(String novelName) {
        this.novelName = novelName;
    }

    public boolean isRegisterEventBusOnCreate() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
