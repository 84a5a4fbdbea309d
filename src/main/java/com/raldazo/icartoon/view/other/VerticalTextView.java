/*
 * A TextSwitcher that cycles through a list of styled lines, slides each new line upward, and
 * reports switches and clicks by list index. Callers set the style with setText(float,int,int) and
 * then call setTextStillTime, which installs the factory and animations and builds the single
 * Runnable that advances the list. setTextListStart supplies the lines, and startAutoScroll and
 * stopAutoScroll drive the loop. The view tag doubles as the run flag, and the Runnable reposts
 * itself every time milliseconds while the tag is FLAG_START_AUTO_SCROLL.
 */
package com.raldazo.icartoon.view.other;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;

import java.util.ArrayList;

public class VerticalTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private Context mContext;
    private float textSize = 28.0f;
    private int padding = 5;
    private int textColor = Color.BLACK;
    private long time = 3000;
    private final static int FLAG_START_AUTO_SCROLL = 0;//向上不断滚动的FLAG
    private final static int FLAG_STOP_AUTO_SCROLL = 1;//停止不断滚动的FLAG
    private Runnable runnable;
    private OnItemClickListener itemClickListener;
    private ArrayList<SpannableStringBuilder> textListStart;
    /**
     * Counts the advances since the list was last set, where -1 means nothing has been shown yet;
     * the item on screen is currentId modulo the list size.
     */
    private int currentId = -1;
    private boolean isSetAnim = false;

    public VerticalTextView(Context context) {
        this(context, null);
        this.mContext = context;
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        textColor = App.getInstance().getResources().getColor(R.color.themeBlack4);
        textListStart = new ArrayList<>();
    }

    /**
     * Must be called before setTextStillTime, because setFactory builds the switcher's child
     * TextViews immediately and later values never reach them.
     */
    public void setText(float textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
    }

    public void setAnim() {
        setFactory(this);
        try {
            Animation animIn = AnimationUtils.loadAnimation(getContext(), R.anim.activity_switch_push_up_in);
            Animation animOut = AnimationUtils.loadAnimation(getContext(), R.anim.activity_switch_push_up_out);
            setInAnimation(animIn);
            setOutAnimation(animOut);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setTextStillTime(long time) {
        this.time = time;
        // Only the first call sets up the factory, the animations and the runnable; later calls
        // only change the delay, which the runnable reads again on each repost.
        if (!isSetAnim) {
            setAnim();
            runnable = new Runnable() {
                @Override
                public void run() {
                    Object object = getTag();
                    if (object instanceof Integer) {
                        int flag = (int) object;
                        if (flag == FLAG_START_AUTO_SCROLL) {
                            if (textListStart.size() > 0) {
                                currentId++;
                                // With three lines, currentId goes 0, 1, 2, 3, which shows items
                                // 0, 1, 2, 0.
                                setText(textListStart.get(currentId % textListStart.size()));
                                if (itemClickListener != null) {
                                    itemClickListener.onSwitch(currentId % textListStart.size());
                                }
                            }
                            // Reposts even when the list is empty, so the loop keeps polling until
                            // it is stopped.
                            postDelayed(runnable, time);
                        } else if (flag == FLAG_STOP_AUTO_SCROLL) {
                            removeCallbacks(runnable);
                        }
                    }
                }
            };
            isSetAnim = true;
        }
    }

    public void setTextListStart(ArrayList<SpannableStringBuilder> textList) {
        textListStart.clear();
        textListStart.addAll(textList);
        // Resetting to -1 makes the next tick show item 0.
        currentId = -1;
    }

    public void startAutoScroll() {
        setTag(FLAG_START_AUTO_SCROLL);
        removeCallbacks(runnable);
        // Runs the first step at once instead of after a delay; runnable stays null until
        // setTextStillTime has been called.
        runnable.run();
    }

    public void stopAutoScroll() {
        setTag(FLAG_STOP_AUTO_SCROLL);
        removeCallbacks(runnable);
    }

    @Override
    public View makeView() {
        TextView t = new TextView(mContext);
        t.setGravity(Gravity.CENTER_VERTICAL);
        t.setMaxLines(1);
        t.setPadding(padding, padding, padding, padding);
        t.setTextColor(textColor);
        // The text size is half the stored value, so the default of 28 gives 14 scaled pixels.
        t.setTextSize(this.textSize / 2);
        t.setClickable(true);
        t.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks that come before the first advance, or while the list is empty, are
                // ignored.
                if (itemClickListener != null && textListStart.size() > 0 && currentId != -1) {
                    itemClickListener.onItemClick(currentId % textListStart.size());
                }
            }
        });
        return t;
    }

    public interface OnItemClickListener {
        void onItemClick(int id);
        void onSwitch(int id);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public boolean isEmpty() {
        // Also returns true before setTextStillTime has run, because no runnable exists yet.
        return runnable == null || textListStart == null || textListStart.isEmpty();
    }
}
