package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.canyinghao.canadapter.much.CanRVMuchAdapter;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.ui.adapter.listener.ScreenPageListener;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import java.util.List;

/**
 * Recommendation list adapter; pixel sizes are computed once here, so a later change in screen
 * density or width is not picked up.
 */
public class RecommendAdapter extends CanRVMuchAdapter {

    public RecommendAdapter(RecyclerView view, Activity activity, ScreenPageListener... listeners) {
        super(view);
        this.mActivity = activity;

        // Card size of 105 by 140 dp, a 3:4 portrait ratio.
        w = PhoneHelper.getInstance().dp2Px(105.0F);
        h = PhoneHelper.getInstance().dp2Px(140.0F);
        withBig = AutoLayoutConifg.getInstance().getScreenWidth();
        // Banner height is half the screen width, a 2:1 box; integer division drops the remainder,
        // so 1081 px gives 540 px.
        hightBig = withBig / 2;
        auto_inter_0 = PhoneHelper.getInstance().dp2Px(2.0F);
        auto_inter_1 = PhoneHelper.getInstance().dp2Px(10.0F);
        auto_inter_2 = PhoneHelper.getInstance().dp2Px(18.0F);
        auto_outer_0 = PhoneHelper.getInstance().dp2Px(0.0F);
        auto_outer_1 = PhoneHelper.getInstance().dp2Px(10.0F);
        auto_outer_2 = PhoneHelper.getInstance().dp2Px(18.0F);
        textPadingLeftRight = PhoneHelper.getInstance().dp2Px(6.0F);

        // Only the first listener is used and any others are ignored. A passed-in listener is not
        // added to this RecyclerView, so whoever passes it must register it on the list.
        if (listeners != null && listeners.length > 0) {
            screenPageListener = listeners[0];
        } else {
            // no shared listener given: track the list's scrolling here
            screenPageListener = new ScreenPageListener();
            view.addOnScrollListener(screenPageListener);
        }
    }

    private View.OnClickListener mOnClickListener;
    private final int w;
    private final int h;
    private final int withBig;
    private final int hightBig;
    private final int auto_inter_0;
    private final int auto_inter_1;
    private final int auto_inter_2;
    private final int auto_outer_0;
    private final int auto_outer_1;
    private final int auto_outer_2;
    private final int textPadingLeftRight;
    private int bookCollectFooterLayoutId;
    private int historyFooterLayoutId;
    private List advList;
    /**
     * Page numbering starts at 1, not 0.
     */
    private int screenPage = 1;
    private boolean showNoData;
    private Activity mActivity;
    private ScreenPageListener screenPageListener;
    private int notifyDataAdd;
    private boolean isTitleWhite;
    private boolean isCircle;
    private String relatedCommicID;


    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }


    public void setBookCollectLayoutId(int titleLayoutId) {
        this.bookCollectFooterLayoutId = titleLayoutId;
    }

    public void setHistoryFooterLayoutId(int titleLayoutId) {
        this.historyFooterLayoutId = titleLayoutId;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Only ever incremented here; nothing shown resets it.
     */
    public void addNotifyDataAdd() {
        notifyDataAdd += 1;
    }

    public boolean getShowNoData() {
        return showNoData;
    }

    public void setShowNoData(boolean showNoData) {
        this.showNoData = showNoData;
    }

    public void setTitleWhite(boolean white) {
        isTitleWhite = white;
    }

    public void setCircle(boolean circle) {
        isCircle = circle;
    }

    public void setRelatedCommicID(String relatedCommicID) {
        this.relatedCommicID = relatedCommicID;
    }


    public int getAuto_outer_0() {
        return auto_outer_0;
    }

    public int getAuto_outer_1() {
        return auto_outer_1;
    }

    public int getAuto_outer_2() {
        return auto_outer_2;
    }

}
