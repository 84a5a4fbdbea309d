/*
 * Lays out user tags in rows of one or two. A one-tag row uses tv_tag3. A two-tag row pushes the
 * left tag's left margin and the right tag's right margin by a random amount up to 50dp. Each
 * tag's rounded background is recoloured from a six-colour palette chosen by colorNum. A click
 * flips isSelect on the bean, restyles the tag, then collects the selected ids across all rows and
 * hands them to the OnSelectListener. Selection lives on the beans, so it survives rebinding.
 */
package com.raldazo.icartoon.ui.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.UserTagBean;

import java.util.ArrayList;
import java.util.List;

public class MyTagsAdapter extends CanRVAdapter<List<UserTagBean>> {
    /**
     * Cleared and refilled on every toggle; the same list instance is passed to the listener each
     * time.
     */
    private List<Integer> tagSelects = new ArrayList<>();
    /**
     * Upper bound in pixels for the random margins of two-tag rows.
     */
    private int dpRandom = PhoneHelper.getInstance().dp2Px(50);
    private int dp1 = PhoneHelper.getInstance().dp2Px(1);
    private Integer[] tagColors;

    public MyTagsAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_my_tags);

        // Exactly six colours, matching the colorNum % 6 index in setTagsBg.
        tagColors = new Integer[]{
                mContext.getResources().getColor(R.color.colorSelectTag1),
                mContext.getResources().getColor(R.color.colorSelectTag2),
                mContext.getResources().getColor(R.color.colorSelectTag3),
                mContext.getResources().getColor(R.color.colorSelectTag4),
                mContext.getResources().getColor(R.color.colorSelectTag5),
                mContext.getResources().getColor(R.color.colorSelectTag6)
        };
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, List<UserTagBean> item) {
        // Rows whose size is neither 1 nor 2 leave the recycled view as it was.
        if (item.size() == 1) {
            helper.setVisibility(R.id.ll_tag1, View.GONE);
            helper.setVisibility(R.id.tv_tag3, View.VISIBLE);

            TextView textView = (TextView) helper.getView(R.id.tv_tag3);
            textView.setText(item.get(0).title);
            setTagsBg(textView, item.get(0).colorNum, item.get(0).isSelect);
            setTagClick(textView, item.get(0));
        } else if (item.size() == 2) {
            //第一列偏左
            helper.setVisibility(R.id.ll_tag1, View.VISIBLE);
            helper.setVisibility(R.id.tv_tag3, View.GONE);

            //tag1
            TextView textView1 = (TextView) helper.getView(R.id.tv_tag1);
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) textView1.getLayoutParams();
            // Math.random() is in [0, 1), so the margin ranges from 0 to just under dpRandom. It
            // is drawn again on every bind, so a tag can shift after scrolling.
            params1.leftMargin = (int) (Math.random() * dpRandom);
            textView1.setLayoutParams(params1);
            textView1.setText(item.get(0).title);
            setTagsBg(textView1, item.get(0).colorNum, item.get(0).isSelect);
            setTagClick(textView1, item.get(0));

            //tag2
            TextView textView2 = (TextView) helper.getView(R.id.tv_tag2);
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) textView2.getLayoutParams();
            params2.rightMargin = (int) (Math.random() * dpRandom);
            textView2.setLayoutParams(params2);
            textView2.setText(item.get(1).title);
            setTagsBg(textView2, item.get(1).colorNum, item.get(1).isSelect);
            setTagClick(textView2, item.get(1));
        }
    }

    private void setTagsBg(TextView textView, int colorNum, boolean isSelect) {
        // E.g. colorNum 8 gives index 2, which is colorSelectTag3.
        int tagColor = tagColors[colorNum % 6];

        // Assumes the layout gives the tag a GradientDrawable background. A selected tag gets a
        // filled background with white text; an unselected tag gets a white fill with text in the
        // tag colour, and both keep a 1dp border.
        GradientDrawable gradientDrawable = (GradientDrawable) textView.getBackground();
        if (isSelect) {
            gradientDrawable.setStroke(dp1, tagColor);
            gradientDrawable.setColor(tagColor);
            textView.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
        } else {
            gradientDrawable.setStroke(dp1, tagColor);
            gradientDrawable.setColor(mContext.getResources().getColor(R.color.colorWhite));
            textView.setTextColor(tagColor);
        }
    }

    private void setTagClick(final TextView textView, final UserTagBean tagBean) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is reported to analytics before the selection flips.
                UMengHelper.getInstance().onEventMyPageClick("各类型标签",null,null,view);
                // The flag is stored on the bean, so rebinding that row later shows the same
                // state.
                tagBean.isSelect = !tagBean.isSelect;
                setTagsBg(textView, tagBean.colorNum, tagBean.isSelect);

                updateSelect();
            }
        });
    }

    /**
     * 更新tag选择情况
     */
    private void updateSelect() {
        // Walks every row and then every tag in adapter order, so the ids come out in display
        // order.
        tagSelects.clear();
        for (List<UserTagBean> item : getList()) {
            for (UserTagBean tagBean : item) {
                if (tagBean.isSelect) {
                    tagSelects.add(tagBean.id);
                }
            }
        }

        if (mOnSelectListener != null) {
            mOnSelectListener.onSelect(tagSelects);
        }
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }

    /**
     * Stays null until setOnSelectListener is called; updateSelect skips the callback while it is
     * null.
     */
    private OnSelectListener mOnSelectListener;

    public interface OnSelectListener {
        void onSelect(List<Integer> tagSelects);
    }
}
