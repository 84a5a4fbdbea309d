/*
 * Drop-down popup menu with five fixed TextView slots for rank types. Callers fill the slots in
 * order with add, highlight one with setSelectedRankType by matching its text, and toggle the
 * popup with show. A tap hands the tapped slot's tag to the listener and closes the popup. Each
 * slot's tag serves two purposes: it marks the slot as taken, and it is the value delivered on
 * click.
 */
package com.raldazo.icartoon.view.dialog;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;

public class RankPopMenuView extends BasePopupWindow implements View.OnClickListener {

    private BaseActivity mContext;
    /**
     * The popup drops below this view, and half of its layout width becomes the horizontal offset.
     */
    private View mAnchor;
    private LinearLayout root;
    /**
     * The slots are filled by add in this order, and each tag stays null until its slot is filled.
     */
    private TextView rankAllTv,rankDarkHorseTv,rankMonthTv,rankWeekTv,rankDayTv;
    /**
     * Typed as PopMenuView's listener interface, not the nested one declared at the end of this
     * class.
     */
    private PopMenuView.OnMenuItemClickListener menuItemClickListener;

    public RankPopMenuView(BaseActivity context, View anchor) {
        super(context);
        mContext = context;
        mAnchor = anchor;

        // Inflated with no parent because the view becomes the popup's content, not part of the
        // activity hierarchy.
        View view = mContext.getLayoutInflater().inflate(R.layout.view_rank_pop_menu, null);
        root = (LinearLayout) view.findViewById(R.id.ll_root);
        rankAllTv = (TextView) view.findViewById(R.id.rank_all_tv);
        rankDarkHorseTv = (TextView) view.findViewById(R.id.rank_dark_horse_tv);
        rankMonthTv = (TextView) view.findViewById(R.id.rank_month_tv);
        rankWeekTv = (TextView) view.findViewById(R.id.rank_week_tv);
        rankDayTv = (TextView) view.findViewById(R.id.rank_day_tv);

        rankAllTv.setOnClickListener(this);
        rankDarkHorseTv.setOnClickListener(this);
        rankMonthTv.setOnClickListener(this);
        rankWeekTv.setOnClickListener(this);
        rankDayTv.setOnClickListener(this);

        setContentView(view);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Outside touch together with a non-null background drawable lets a tap outside the popup
        // dismiss it. Focusable lets the back key close it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());

        setTouchable(true);
        setFocusable(true);
    }

    /**
     * Fills the first slot whose tag is null, setting its text and tag to menuName and making it
     * visible. For example, adding "A", "B" and "C" fills all, dark horse and month, and week and
     * day keep null tags. A sixth call does nothing, and a duplicate name takes another slot.
     */
    public void add(String menuName) {
        if (rankAllTv.getTag() == null) {
            rankAllTv.setText(menuName);
            rankAllTv.setTag(menuName);
            rankAllTv.setVisibility(View.VISIBLE);
        }else if (rankDarkHorseTv.getTag() == null) {
            rankDarkHorseTv.setText(menuName);
            rankDarkHorseTv.setTag(menuName);
            rankDarkHorseTv.setVisibility(View.VISIBLE);
        }else if(rankMonthTv.getTag() == null){
            rankMonthTv.setText(menuName);
            rankMonthTv.setTag(menuName);
            rankMonthTv.setVisibility(View.VISIBLE);
        }else if(rankWeekTv.getTag() == null){
            rankWeekTv.setText(menuName);
            rankWeekTv.setTag(menuName);
            rankWeekTv.setVisibility(View.VISIBLE);
        }else if(rankDayTv.getTag() == null){
            rankDayTv.setText(menuName);
            rankDayTv.setTag(menuName);
            rankDayTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Matches dataType against each slot's current text in order from all to day. The first match
     * gets themeWhite text on a themePrimary background, and the other four get themeBlack6 text
     * on themeBg. If two slots share the same text, the earlier one wins.
     */
    public void setSelectedRankType(String dataType) {
        CharSequence rankAllTvHint = rankAllTv.getText();
        CharSequence rankDarkHorseTvHint = rankDarkHorseTv.getText();
        CharSequence rankMonthTvHint = rankMonthTv.getText();
        CharSequence rankWeekTvHint = rankWeekTv.getText();
        CharSequence rankDayTvHint = rankDayTv.getText();

        // An empty or null dataType, or one that matches no slot, leaves the current colors
        // unchanged.
        if (!TextUtils.isEmpty(dataType)) {
            if (dataType.equals(rankAllTvHint)) {
                rankAllTv.setTextColor(App.getInstance().getResources().getColor(R.color.themeWhite));
                rankDarkHorseTv.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack6));
                rankMonthTv.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack6));
                rankWeekTv.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack6));
                rankDayTv.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack6));

                rankAllTv.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themePrimary));
                rankDarkHorseTv.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeBg));
                rankMonthTv.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeBg));
                rankWeekTv.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeBg));
                rankDayTv.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeBg));
            } else if (dataType.equals(rankDarkHorseTvHint)) {
                rankAllTv.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack6));
                rankDarkHorseTv.setTextColor(App.getInstance().getResources().getColor(R.color.themeWhite));
                rankMonthTv.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack6));
                rankWeekTv.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack6));
                rankDayTv.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack6));

                rankAllTv.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeBg));
                rankDarkHorseTv.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themePrimary));
                rankMonthTv.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeBg));
                rankWeekTv.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeBg));
                rankDayTv.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeBg));
            } else if (dataType.equals(rankMonthTvHint)) {
                rankAllTv.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack6));
                rankDarkHorseTv.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack6));
                rankMonthTv.setTextColor(App.getInstance().getResources().getColor(R.color.themeWhite));
                rankWeekTv.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack6));
                rankDayTv.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack6));

                rankAllTv.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeBg));
                rankDarkHorseTv.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeBg));
                rankMonthTv.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themePrimary));
                rankWeekTv.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeBg));
                rankDayTv.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeBg));
            } else if (dataType.equals(rankWeekTvHint)) {
                rankAllTv.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack6));
                rankDarkHorseTv.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack6));
                rankMonthTv.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack6));
                rankWeekTv.setTextColor(App.getInstance().getResources().getColor(R.color.themeWhite));
                rankDayTv.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack6));

                rankAllTv.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeBg));
                rankDarkHorseTv.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeBg));
                rankMonthTv.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeBg));
                rankWeekTv.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themePrimary));
                rankDayTv.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeBg));
            } else if (dataType.equals(rankDayTvHint)) {
                rankAllTv.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack6));
                rankDarkHorseTv.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack6));
                rankMonthTv.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack6));
                rankWeekTv.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack6));
                rankDayTv.setTextColor(App.getInstance().getResources().getColor(R.color.themeWhite));

                rankAllTv.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeBg));
                rankDarkHorseTv.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeBg));
                rankMonthTv.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeBg));
                rankWeekTv.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeBg));
                rankDayTv.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themePrimary));
            }
        }
    }

    /**
     * Acts as a toggle: a second call while the popup is showing closes it.
     */
    public void show() {
        if (!isShowing()) {
            // The x offset is the anchor's layout width divided by 2 in integer math. A width of
            // 200 gives 100, so the popup starts at the anchor's middle. WRAP_CONTENT (-2) gives
            // -1 and MATCH_PARENT (-1) gives 0.
            showAsDropDown(mAnchor, mAnchor.getLayoutParams().width / 2, 0);
        } else {
            dismiss();
        }
    }

    public void setOnMenuItemClickListener(PopMenuView.OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (menuItemClickListener != null) {
            // The tag is the name given to add. A slot that was never filled has a null tag, so
            // the listener would receive null.
            menuItemClickListener.onMenuItemClick((String) v.getTag());
        }
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Same shape as the listener interface the popup actually uses.
     */
    public interface OnMenuItemClickListener {
        void onMenuItemClick(String menuType);
    }
}
