/*
 * Builds a list footer that inflates its own layout and shows either a progress bar while more
 * items can load or a no-more row when the list has ended. Both setNoMore and setNoVisibleMore
 * also turn the base class's load-more on or off, and isNoMore records the last flag passed to
 * either. hide and show toggle only the inner frame, leaving the footer view itself in place.
 */
package com.raldazo.icartoon.view.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.raldazo.icartoon.R;

public class UpdateLoadMoreView extends CanRecyclerViewHeaderFooter {


    @BindView(R.id.rl_loadmore)
    public RelativeLayout llLoadmore;

    @BindView(R.id.fl)
    public FrameLayout fl;

    @BindView(R.id.tv_nomore)
    public TextView tvNomore;

    @BindView(R.id.pb)
    public ProgressBar pb;

    @BindView(R.id.footer_line)
    View footerLine;

    private boolean isNoMore;


    public UpdateLoadMoreView(Context context) {
        this(context, null);
    }

    public UpdateLoadMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpdateLoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        // Inflating with this as parent attaches the children directly, which the following bind
        // needs to find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_update_loadmore, this);
        ButterKnife.bind(this,this);
    }

    /**
     * Needs layout params already assigned, usually by the parent, because getLayoutParams returns
     * null before that.
     */
    public void setHeight(int height) {

        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = height;
        setLayoutParams(lp);
    }

    public void changeText(){
        tvNomore.setText(R.string.msg_update_comic_no_more1);
    }

    /**
     * Differs from setNoMore only when noMore is true: the no-more row stays hidden too, so the
     * footer shows nothing while loading is disabled.
     */
    public void setNoVisibleMore(boolean noMore) {
        this.isNoMore = noMore;
        if (noMore) {
            llLoadmore.setVisibility(GONE);
            pb.setVisibility(GONE);
            setLoadEnable(false);

        } else {
            llLoadmore.setVisibility(GONE);
            pb.setVisibility(VISIBLE);
            setLoadEnable(true);

        }
    }

    /**
     * true shows the no-more row, hides the progress bar and disables loading; false hides the
     * row, shows the bar and re-enables loading.
     */
    public void setNoMore(boolean noMore) {
        this.isNoMore = noMore;
        if (noMore) {
            llLoadmore.setVisibility(VISIBLE);
            pb.setVisibility(GONE);
            setLoadEnable(false);

        } else {
            llLoadmore.setVisibility(GONE);
            pb.setVisibility(VISIBLE);
            setLoadEnable(true);

        }
    }

    public void hide(){
        fl.setVisibility(GONE);
    }

    public void show(){
        fl.setVisibility(VISIBLE);
    }

    public boolean isNoMore() {
        return isNoMore;
    }

    public void setNoMoreClickListener(OnClickListener clickListener){
        // A null listener is ignored, so any listener set earlier stays on the row.
        if(null==clickListener){
            return;
        }
        llLoadmore.setOnClickListener(clickListener);
    }

}
