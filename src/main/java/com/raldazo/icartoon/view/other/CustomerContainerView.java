/*
 * Truncates a comment in the inflated TextView to mLinesLimit lines and appends a suffix string
 * when it wraps further. setCommendInfo stores the full text and lifts the line cap. The next
 * onMeasure lays it out. If the text runs past the limit, onMeasure cuts the original so the
 * suffix ends the last allowed line, then measures again with the changed text.
 */
package com.raldazo.icartoon.view.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldazo.icartoon.R;

public class CustomerContainerView extends RelativeLayout {

    private TextView mCommendTextView;
    // 评论默认显示行数
    private int mLinesLimit = 1;
    private String mOriStr;
    private String mEndStr;

    public CustomerContainerView(Context context) {
        this(context,null);
    }

    public CustomerContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomerContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs,defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr){
        inflate(context, R.layout.view_commend_container,this);
        mCommendTextView = findViewById(R.id.commend_ctv_commend);
    }

    /**
     * @param oriStr 要显示的原始文本
     * @param endStr 文本高度超出后显示的文本
     */
    public void setCommendInfo(String oriStr, String endStr){
        mOriStr = oriStr;
        mEndStr = endStr;
        // Lift the cap first so the following measure pass counts the real number of wrapped lines
        // rather than an earlier truncated count.
        mCommendTextView.setMaxLines(Integer.MAX_VALUE);
        mCommendTextView.setText(mOriStr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int lineCount = mCommendTextView.getLineCount();
        if (lineCount > mLinesLimit){
            mCommendTextView.setMaxLines(mLinesLimit);
            int lineEnd = mCommendTextView.getLayout().getLineEnd(mLinesLimit - 1);
            // Keeps the characters that fit in the allowed lines minus room for the suffix, e.g.
            // lineEnd 20 and a 5-char suffix keep 15 chars plus suffix; Math.max stops a negative
            // index when the suffix is longer.
            String suffixStr = mOriStr.substring(0, Math.max(0, lineEnd - mEndStr.length())) + mEndStr;
            mCommendTextView.setText(suffixStr);
        } else if (mCommendTextView.getMaxLines() != mLinesLimit){
            mCommendTextView.setMaxLines(Integer.MAX_VALUE);
            mCommendTextView.setText(mOriStr);
        }
        // Text or max lines may have changed above, so the view is measured again to report the
        // final size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Read only in onMeasure, so the new limit applies at the next measure pass.
     */
    public void setLinesLimit(int limitCount){
        this.mLinesLimit = limitCount;
    }
}
