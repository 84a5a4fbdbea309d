/*
 * Binds a shelf of user book lists: each row shows one list with up to three comic covers, and a
 * footer button opens book creation. Row 0 is handled apart from the rest. It opens the
 * subscription screen, shows the clock-in tips and never gets a checkbox. In manager mode, taps
 * toggle a row's checkbox instead of navigating, and each toggle updates selectSet and reports
 * counts to onCheckAllListener. setManagerBook only sets a flag, so checkbox visibility changes on
 * the next bind while tap handling changes at once.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BookComicInfoBean;
import com.raldazo.icartoon.model.BookListBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.listener.OnCheckAllListener;
import com.raldazo.icartoon.ui.listener.BookCollectDataChangeListener;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.ui.shelves.BookDetailActivity;
import com.raldazo.icartoon.ui.shelves.CreateBookActivity;
import com.raldazo.icartoon.ui.shelves.MySubscriberActivity;
import com.raldazo.icartoon.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Header and footer data are typed as Object because setHeaderView binds nothing and setFooterView
 * never reads its data argument.
 */
public class BookCollectAdapter extends CanRVHeaderFooterAdapter<BookListBean, Object, Object> {
    private BookCollectDataChangeListener dataChangeListener;
    private boolean mIsManagerBook;
    /**
     * Beans the user has checked in manager mode. Membership goes through List.contains and
     * remove, so BookListBean equality decides duplicates, and each add is guarded so a bean
     * appears at most once.
     */
    private List<BookListBean> selectSet;
    /**
     * Cover size is converted from 105x140 dp to pixels once and passed to every Drawee image
     * request, so images load at slot size.
     */
    private final int coverWidth;
    private final int coverHeight;
    private Activity mActivity;
    /**
     * Set to the first clock-tip view of row 0 whenever that row binds with a non-null first
     * comic. It stays null until then and is replaced on each rebind.
     */
    public TextView mTvClockTips;
    private OnCheckAllListener onCheckAllListener;

    public BookCollectAdapter(RecyclerView recyclerView, Activity activity) {
        // The layout ids are the row layout, 0 for the header (none is inflated) and the footer
        // holding the create-book button.
        super(recyclerView, R.layout.item_book_collect, 0, R.layout.item_book_collect_foot);
        mActivity = activity;
        coverWidth = PhoneHelper.getInstance().dp2Px(105);
        coverHeight = PhoneHelper.getInstance().dp2Px(140);
        selectSet = new ArrayList<>();
    }

    public void setManagerBook(boolean isManagerBook) {
        mIsManagerBook = isManagerBook;
    }

    public void setOnCheckAllListener(OnCheckAllListener listener) {
        onCheckAllListener = listener;
    }

    public void clearSelect() {
        selectSet.clear();
        notifyDataSetChanged();
    }

    /**
     * Starts at index 1 so the row 0 entry is never selected, matching setChildView, which shows
     * no checkbox at position 0. For example, a list of 4 beans selects 3.
     */
    public void selectorAll() {
        selectSet.clear();
        for (int i = 1; i < getList().size(); i++) {
            selectSet.add(getList().get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live selection list rather than a copy, so a caller that edits it changes what
     * later binds show as checked.
     */
    public List<BookListBean> getSelectorAll() {
        if (selectSet == null) {
            selectSet = new ArrayList<>();
        }
        return selectSet;
    }

    @Override
    protected void setChildView(CanHolderHelper helper, final int position, final BookListBean bean) {
        // bean.title is dereferenced here, so every bean must carry a non-null title. The NORMAL
        // style span covers the whole title.
        SpannableString spannableString = new SpannableString(bean.title);
        StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
        spannableString.setSpan(styleSpan, 0, bean.title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.getTextView(R.id.tv_book_title).setText(spannableString);

        SimpleDraweeView ivComicCover1 = (SimpleDraweeView) helper.getView(R.id.iv_comic_cover_1);
        SimpleDraweeView ivComicCover2 = (SimpleDraweeView) helper.getView(R.id.iv_comic_cover_2);
        SimpleDraweeView ivComicCover3 = (SimpleDraweeView) helper.getView(R.id.iv_comic_cover_3);
        ImageView mIvFreeTag1 = (ImageView) helper.getView(R.id.iv_free_tag_1);
        ImageView mIvFreeTag2 = (ImageView) helper.getView(R.id.iv_free_tag_2);
        ImageView mIvFreeTag3 = (ImageView) helper.getView(R.id.iv_free_tag_3);

        // Captured as final so the row click handler and every jump2Detail handler toggle this
        // same checkbox. Its change listener then updates the selection.
        final AppCompatCheckBox checkBox = (AppCompatCheckBox) helper.getView(R.id.iv_selector_comic);
        helper.getView(R.id.rl_book_info).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // mIsManagerBook is read at tap time, not bind time, so switching modes changes
                // tap behaviour without a rebind.
                if (mIsManagerBook) {
                    checkBox.toggle();
                } else {
                    if (position == 0) { //跳转我的订阅
                        MySubscriberActivity.startActivity(mActivity);
                    } else {
                        BookDetailActivity.startActivity(mActivity, bean);
                    }
                }
            }
        });

        // Rows are recycled, so both branches set the label and tip visibility. Otherwise a view
        // last used for row 0 would keep showing clock tips elsewhere.
        if (position == 0) {
            helper.setText(R.id.tv_empty_book, mActivity.getString(R.string.empty_collect));
            helper.setVisibility(R.id.tv_clock_tips1, View.VISIBLE);
            helper.setVisibility(R.id.tv_clock_tips2, View.VISIBLE);
            helper.setVisibility(R.id.tv_clock_tips3, View.VISIBLE);
        } else {
            helper.setText(R.id.tv_empty_book, mActivity.getString(R.string.my_empty_book_menu));
            helper.setVisibility(R.id.tv_clock_tips1, View.GONE);
            helper.setVisibility(R.id.tv_clock_tips2, View.GONE);
            helper.setVisibility(R.id.tv_clock_tips3, View.GONE);
        }
        List<BookComicInfoBean> comic_info = bean.comic_info;
        // A null comic_info shows a count of 0 whatever comic_num holds. An empty but non-null
        // list shows comic_num instead.
        if (comic_info == null) {
            helper.setVisibility(R.id.tv_empty_book, View.VISIBLE);
            helper.setText(R.id.tv_book_comic_num, String.valueOf(0));
            setEmptyListener(helper.getView(R.id.tv_empty_book));
        } else {
            helper.setText(R.id.tv_book_comic_num, String.valueOf(bean.comic_num));
            if (comic_info.isEmpty()) {
                helper.setVisibility(R.id.tv_empty_book, View.VISIBLE);
                setEmptyListener(helper.getView(R.id.tv_empty_book));
            } else {
                helper.setVisibility(R.id.tv_empty_book, View.GONE);
                // All three slots are hidden before filling, so a recycled row that had three
                // covers and now has one shows no leftovers. INVISIBLE keeps their layout space,
                // and a null entry leaves its slot hidden.
                helper.setVisibility(R.id.rl_comic_1, View.INVISIBLE);
                helper.setVisibility(R.id.rl_comic_2, View.INVISIBLE);
                helper.setVisibility(R.id.rl_comic_3, View.INVISIBLE);

                if (1 <= comic_info.size()) {
                    BookComicInfoBean comic_info1 = comic_info.get(0);
                    if (comic_info1 != null) {
                        // The free tag is set in both states on every bind because the ImageView
                        // may come from another row.
                        if (App.getInstance().isShowFreeTag(comic_info1.comic_id)) {
                            mIvFreeTag1.setVisibility(View.VISIBLE);
                        } else {
                            mIvFreeTag1.setVisibility(View.GONE);
                        }
                        isUpate(comic_info1.isUpdate, helper.getView(R.id.tv_comic_upadte1));
                        Utils.setDraweeImage(ivComicCover1, Utils.replaceFrontUrl_3_4(comic_info1.comic_id), coverWidth, coverHeight);
                        helper.setText(R.id.tv_chapter_name_1, comic_info1.last_chapter_name);
                        helper.setText(R.id.tv_comic_title_1, comic_info1.comic_name);
                        helper.setVisibility(R.id.rl_comic_1, View.VISIBLE);
                        // Covers pass isClockTips=false and the clock tips pass true. Both go
                        // through jump2Detail, which toggles in manager mode or opens the detail
                        // screen.
                        jump2Detail(helper.getView(R.id.iv_comic_cover_1), comic_info1.comic_id, comic_info1.comic_name, checkBox, false);
                        if (position == 0) {
                            TextView clock = helper.getTextView(R.id.tv_clock_tips1);
                            jump2Detail(clock, comic_info1.comic_id, comic_info1.comic_name, checkBox, true);
                            // mTvClockTips is assigned before the event is posted, so subscribers
                            // can reach the view. The event is posted on every bind of row 0 that
                            // has a first comic, not just once.
                            mTvClockTips = clock;
                            EventBus.getDefault().post(new Intent("ACTION_SHOW_BOOK_GUIDE"));
                            setClockText(clock, comic_info1);
                        }
                    }
                }

                if (2 <= comic_info.size()) {
                    BookComicInfoBean comic_info1 = comic_info.get(1);
                    if (comic_info1 != null) {
                        if (App.getInstance().isShowFreeTag(comic_info1.comic_id)) {
                            mIvFreeTag2.setVisibility(View.VISIBLE);
                        } else {
                            mIvFreeTag2.setVisibility(View.GONE);
                        }
                        isUpate(comic_info1.isUpdate, helper.getView(R.id.tv_comic_upadte2));
                        Utils.setDraweeImage(ivComicCover2, Utils.replaceFrontUrl_3_4(comic_info1.comic_id), coverWidth, coverHeight);
                        helper.setText(R.id.tv_chapter_name_2, comic_info1.last_chapter_name);
                        helper.setText(R.id.tv_comic_title_2, comic_info1.comic_name);
                        helper.setVisibility(R.id.rl_comic_2, View.VISIBLE);
                        jump2Detail(helper.getView(R.id.iv_comic_cover_2), comic_info1.comic_id, comic_info1.comic_name, checkBox, false);
                        if (position == 0) {
                            TextView clock = helper.getTextView(R.id.tv_clock_tips2);
                            jump2Detail(clock, comic_info1.comic_id, comic_info1.comic_name, checkBox, true);
                            setClockText(clock, comic_info1);
                        }
                    }
                }

                if (3 <= comic_info.size()) {
                    BookComicInfoBean comic_info1 = comic_info.get(2);
                    if (comic_info1 != null) {
                        if (App.getInstance().isShowFreeTag(comic_info1.comic_id)) {
                            mIvFreeTag3.setVisibility(View.VISIBLE);
                        } else {
                            mIvFreeTag3.setVisibility(View.GONE);
                        }
                        isUpate(comic_info1.isUpdate, helper.getView(R.id.tv_comic_upadte3));
                        Utils.setDraweeImage(ivComicCover3, Utils.replaceFrontUrl_3_4(comic_info1.comic_id), coverWidth, coverHeight);
                        helper.setText(R.id.tv_chapter_name_3, comic_info1.last_chapter_name);
                        helper.setText(R.id.tv_comic_title_3, comic_info1.comic_name);
                        helper.setVisibility(R.id.rl_comic_3, View.VISIBLE);
                        jump2Detail(helper.getView(R.id.iv_comic_cover_3), comic_info1.comic_id, comic_info1.comic_name, checkBox, false);
                        // Only the third slot also wires ll_title3 to the same detail or toggle
                        // handler.
                        jump2Detail(helper.getView(R.id.ll_title3), comic_info1.comic_id, comic_info1.comic_name, checkBox, true);
                        if (position == 0) {
                            TextView clock = helper.getTextView(R.id.tv_clock_tips3);
                            jump2Detail(clock, comic_info1.comic_id, comic_info1.comic_name, checkBox, true);
                            setClockText(clock, comic_info1);
                        }
                    }
                }
            }
        }

        // A checkbox appears only in manager mode and never on row 0.
        if (mIsManagerBook && 0 != position) {
            helper.setVisibility(R.id.iv_selector_comic, View.VISIBLE);

            // The listener is installed before setChecked below. setChecked uses selectSet's own
            // state, so the add or remove inside becomes a no-op, and a state change still reports
            // counts to onCheckAllListener.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        if (!selectSet.contains(bean)) {
                            selectSet.add(bean);
                        }
                    } else {
                        if (selectSet.contains(bean)) {
                            selectSet.remove(bean);
                        }
                    }

                    int selectSize = selectSet.size();
                    // getItemCount minus one discounts row 0, which can't be selected. For
                    // example, with getItemCount 5 and 4 beans selected, isSelectorAll is true.
                    boolean isSelectorAll = selectSize >= getItemCount() - 1;
                    boolean isSelector = selectSize > 0;
                    if (onCheckAllListener != null) {
                        onCheckAllListener.onCheckAll(selectSize, isSelectorAll, isSelector);
                    }
                }
            });

            checkBox.setChecked(selectSet.contains(bean));
        } else {
            helper.setVisibility(R.id.iv_selector_comic, View.GONE);
            // Clearing the listener stops a recycled checkbox from adding or removing the bean it
            // showed earlier when its state is changed here.
            checkBox.setOnCheckedChangeListener(null);
        }
    }

    private void setClockText(TextView clock, BookComicInfoBean comic_info1) {
        // DateHelper maps clockTime to a status. Statuses 2 and 3 pick their own background, text
        // and colour, and any other value falls to the default style. Only case 3 formats
        // clockDays into its string.
        int clockStatus = DateHelper.getInstance().getClockStatus(comic_info1.clockTime);
        switch (clockStatus) {
            case 2:
                clock.setBackgroundResource(R.drawable.shape_subscriber_clock_rect_bg_night);
                clock.setText(R.string.clock_subscriber_desc_rect_night);
                clock.setTextColor(App.getInstance().getResources().getColor(R.color.colorWhite));
                break;
            case 3:
                clock.setBackgroundResource(R.drawable.shape_subscriber_clock_rect_bg_continue);
                clock.setText(mContext.getString(R.string.clock_subscriber_desc_rect_continue, String.valueOf(comic_info1.clockDays)));
                clock.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack9));
                break;
            default:
                clock.setBackgroundResource(R.drawable.shape_subscriber_clock_rect_bg_day);
                clock.setText(R.string.clock_subscriber_desc_rect_day);
                clock.setTextColor(App.getInstance().getResources().getColor(R.color.colorWhite));
                break;
        }
    }


    /**
     * @param isUpdate 判断是否更新
     */
    private void isUpate(boolean isUpdate, View view) {
        // Shared by all three update badges. Both states are set because the badge view may be
        // recycled from a row where it was visible.
        if (isUpdate) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 没有数据时候：拦截点击，不做处理
     */
    private void setEmptyListener(final View view) {
        // The listener stays attached after the row later gets comics, but the label is GONE then,
        // so it receives no taps.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Each call replaces the view's previous click listener. In browse mode the tapped view and
     * comic id go to Utils.startDetailActivityDoClock.
     */
    private void jump2Detail(final View view, final String comicId, final String comicName, final AppCompatCheckBox checkBox, final boolean isClockTips) {
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mIsManagerBook) {
                    checkBox.toggle();
                } else {
                    Utils.startDetailActivityDoClock(view, mContext, comicId);
                }
            }
        });
    }

    /**
     * No header layout is inflated, so there is nothing to bind.
     */
    @Override
    protected void setHeaderView(CanHolderHelper helper, int position, Object o) {
    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int position, Object o) {
        helper.getView(R.id.ll_create_book).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Footer taps do nothing in manager mode. Otherwise they go to login when no user
                // is signed in, a limit toast when full, and the create screen when neither
                // applies.
                if (!mIsManagerBook) {
                    UserBean userBean = App.getInstance().getUserBean();
                    if (userBean == null) {
                        LoginAccountActivity.startActivity(mActivity, "LOGIN_SUCCESS_2_CREATE_BOOK");
                    } else {
                        if (isBookFull()) {
                            PhoneHelper.getInstance().show(R.string.most_book_menu_number);
                        } else {
                            Utils.startActivity(v, mActivity, new Intent(mActivity, CreateBookActivity.class));
                        }
                    }
                }
            }
        });
    }

    public void setDataChangeListener(BookCollectDataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    @Override
    public void setList(List<BookListBean> list) {
        // The listener runs before super.setList, so it learns whether the incoming list is empty
        // while the adapter still holds the old list.
        if (null != dataChangeListener) {
            dataChangeListener.onBookCollectDataChangeListener(isEmptyData(list));
        }
        super.setList(list);
    }

    /**
     * The list counts as empty when it is null or has no entries, or when it holds exactly one
     * bean that is null or has no comics. For example, [row0 with empty comic_info] gives true,
     * while any two-entry list gives false.
     */
    public boolean isEmptyData(List<BookListBean> list) {
        boolean result = false;
        if (null == list || list.size() == 0) {
            result = true;
        } else if (list.size() == 1) {
            BookListBean bookListBean = list.get(0);
            if (null == bookListBean || bookListBean.comic_info == null || bookListBean.comic_info.size() == 0) {
                result = true;
            }
        }
        return result;
    }

    private boolean isBookFull() {
        boolean isFull = false;
        UserBean userBean = App.getInstance().getUserBean();
        // Defaults to 10 when nobody is signed in and otherwise uses the user's limitbook. With a
        // limit of 10, getItemCount 11 is full and 10 is not.
        int maxLimit = 10;
        if (null != userBean) {
            maxLimit = userBean.limitbook;
        }
        if (getItemCount() > maxLimit) {
            isFull = true;
        }
        return isFull;
    }
}
