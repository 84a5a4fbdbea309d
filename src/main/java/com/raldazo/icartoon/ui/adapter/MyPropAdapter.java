/*
 * Shows the user's props with their counts, where a bean with main_type -1 draws as an add tile
 * that opens the store. For experience bottles, touch handling tells taps from holds: each quick
 * tap takes one off the count and raises a per-position tally in clickArray. 500 ms after the last
 * tap, checkClick reports that tally through onUse. A hold takes one off every 500 ms through
 * sendAnim and reports the total useNum on release. The other listed prop types report one use on
 * release. isTouch, startTime and useNum are shared across all rows.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.ExpBottleBean;
import com.raldazo.icartoon.ui.mine.StoreActivity;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.view.other.ShadowLayout;

import java.util.List;

public class MyPropAdapter extends CanRVAdapter<ExpBottleBean> {

    private OnUseBottleListener onUseBottleListener;

    /**
     * True while a press is held on an experience bottle; once it is false, the repeating step in
     * sendAnim stops.
     */
    private boolean isTouch;
    /**
     * Time of the last ACTION_DOWN, used to tell a tap (under 500 ms) from a hold.
     */
    private long startTime;
    private int useNum;    //使用数量

    /**
     * Per-position count of quick taps not yet reported; sized by setList and set back to 0 when
     * checkClick reports.
     */
    private int[] clickArray;

    private ShadowLayout selectLayout;
    private int selectPosition = -1;

    public void setOnUseBottleListener(OnUseBottleListener onUseBottleListener) {
        this.onUseBottleListener = onUseBottleListener;
    }

    public MyPropAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_my_prop);

    }

    @Override
    public void setList(List<ExpBottleBean> mList) {
        super.setList(mList);

        if (mList != null) {
            // Rebuilt with each new list, so its length matches the positions and any pending tap
            // counts are dropped.
            clickArray = new int[mList.size()];
        }

    }

    @Override
    protected void setView(CanHolderHelper helper, final int position, ExpBottleBean bean) {
        SimpleDraweeView imageView = (SimpleDraweeView) helper.getView(R.id.iv_image);
        View addLayout = helper.getView(R.id.rl_add);
        //经验瓶是添加

        if (bean.main_type == -1) {
            // main_type -1 marks the add tile, which only opens the store and skips the count and
            // touch binding.
            imageView.setVisibility(View.GONE);
            addLayout.setVisibility(View.VISIBLE);
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoreActivity.startActivity(mContext, 0, null, 2);
                }
            });
            return;
        } else {
            // Both visibilities are set again because a recycled holder may have shown the add
            // tile.
            imageView.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.GONE);
        }

        Utils.setDraweeImage(imageView, bean.img_on);
        helper.setText(R.id.tv_name, bean.name);

        final TextView numText = (TextView) helper.getView(R.id.tv_num);
        // The count shown is capped at 9999; for example 12000 shows as 9999.
        long len = bean.number > 9999 ? 9999 : bean.number;
        numText.setText(String.valueOf(len));

        // Returning true consumes every event, so the image receives the whole gesture.
        imageView.setOnTouchListener((v, ev) -> {
            try {
                switch (ev.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        LogUtil.log("MotionEvent:ACTION_DOWN");
                        if (bean.main_type == PROP_EXP_BOTTLE) {
                            // isTouch turns true only if the last press was over 500 ms ago, so
                            // quick repeated taps never start the hold loop.
                            if (System.currentTimeMillis() - startTime > 500) {
                                isTouch = true;
                            }

                            startTime = System.currentTimeMillis();
                            useNum = 0;

                            // The first hold step runs 500 ms later; if the finger has lifted by
                            // then, isTouch is false and the step does nothing.
                            sendAnim(numText, bean, position);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        LogUtil.log("MotionEvent:" + ev.getAction());
                        if (bean.main_type == PROP_EXP_BOTTLE) {
                            isTouch = false;
                            long time = System.currentTimeMillis() - startTime;
                            // Tap example: 3 bottles and a 200 ms press give count 2 and tally 1,
                            // and a check is scheduled. A second tap within 500 ms makes the tally
                            // 2, so only the later check still matches and reports onUse(bean, 2).
                            if (ev.getAction() == MotionEvent.ACTION_UP && time < 500 && bean.number > 0) {
                                bean.number--;
                                clickArray[position]++;
                                onUseBottleListener.onAnim(bean, position);
                                long num = bean.number > 9999 ? 9999 : bean.number;
                                numText.setText(mContext.getString(R.string.my_package_prop_num, String.valueOf(num)));
                                checkClick(bean, clickArray[position], position);
                            } else if (time >= 500) {
                                if (onUseBottleListener != null) {
                                    onUseBottleListener.onUse(bean, useNum);
                                }
                            }

                            // A full refresh redraws the counts after either path.
                            notifyDataSetChanged();

                        } else if (bean.main_type == PROP_MARK_TITLE || bean.main_type == PROP_SMALL_HORN
                                || bean.main_type == PROP_DISCOUNT || bean.main_type == PROP_FREE
                                || bean.main_type == PROP_BORROW) {
                            // The other listed types report one use on ACTION_UP only; a cancel
                            // and any unlisted type report nothing.
                            if (ev.getAction() == MotionEvent.ACTION_UP && onUseBottleListener != null) {
                                onUseBottleListener.onUse(bean, 1);
                            }
                        }

                        break;
                }

            } catch (Throwable e) {
                e.printStackTrace();
            }
            return true;
        });
    }

    private static final int PROP_EXP_BOTTLE = 1001;
    private static final int PROP_MARK_TITLE = 1005;
    private static final int PROP_SMALL_HORN = 1006;
    private static final int PROP_DISCOUNT = 1007;

    private static final int PROP_FREE = 1021;
    private static final int PROP_BORROW = 1022;

    @Override
    protected void setItemListener(CanHolderHelper helper) {
    }

    /**
     * 500 ms after a tap, if no further tap changed the tally, reports the total and sets the
     * tally back to 0.
     */
    private void checkClick(final ExpBottleBean bean, final int oldClick, final int position) {
        new RxTimerUtil().timer(500, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                if (mContext == null) {
                    return;
                }
                try {
                    if (oldClick == clickArray[position]) {
                        LogUtil.log("ExpBottleBean Use:" + bean.name + ";" + oldClick);
                        onUseBottleListener.onUse(bean, oldClick);
                        clickArray[position] = 0;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Every 500 ms while held and while count is above 0, uses up one bottle, raises useNum, fires
     * onAnim and schedules itself again.
     */
    private void sendAnim(final TextView numtext, final ExpBottleBean bean, final int position) {

        numtext.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (mContext == null) {
                    return;
                }
                if (isTouch && bean.number > 0) {
                    useNum++;
                    bean.number--;
                    onUseBottleListener.onAnim(bean, position);
                    sendAnim(numtext, bean, position);

                    long len = bean.number > 9999 ? 9999 : bean.number;
                    numtext.setText(mContext.getString(R.string.my_package_prop_num, String.valueOf(len)));
                }

            }
        }, 500);

    }


    /**
     * onUse reports a quantity to spend; onAnim fires once for each bottle taken off the count.
     */
    public interface OnUseBottleListener {

        void onUse(ExpBottleBean bean, int num);

        void onAnim(ExpBottleBean bean, int position);

    }
}
