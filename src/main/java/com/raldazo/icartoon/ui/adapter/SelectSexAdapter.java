/*
 * Lays out rows of one or two selectable tags as colored pills. A selected tag is filled with its
 * color and has white text; an unselected one has a white fill, a colored outline and colored
 * text. Selection state lives in each UserTagBean, so rebinding a row redraws it from the bean. A
 * tap flips that flag, repaints the pill, then rescans every row to rebuild the selected ids and
 * passes them to the listener.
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
import com.raldazo.icartoon.model.UserTagBean;

import java.util.ArrayList;
import java.util.List;

public class SelectSexAdapter extends CanRVAdapter<List<UserTagBean>> {

    private int dp20;
    private int dp1;
    private Integer[] tagColors;
    /**
     * Rebuilt from scratch on every tap. The listener gets this same List instance each time, so a
     * reference it keeps is cleared and refilled by the next tap.
     */
    private List<Integer> tagSelects = new ArrayList<>();
    private OnSelectListener mOnSelectListener;

    public SelectSexAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_select_sex);
        dp20 = PhoneHelper.getInstance().dp2Px(20);
        dp1 = PhoneHelper.getInstance().dp2Px(1);
        // There are six palette entries, and a tag picks one by colorNum modulo six. For example,
        // colorNum 7 gives index 1, which is colorSelectTag2.
        tagColors = new Integer[]{mContext.getResources().getColor(R.color.colorSelectTag1),
                mContext.getResources().getColor(R.color.colorSelectTag2),
                mContext.getResources().getColor(R.color.colorSelectTag3),
                mContext.getResources().getColor(R.color.colorSelectTag4),
                mContext.getResources().getColor(R.color.colorSelectTag5),
                mContext.getResources().getColor(R.color.colorSelectTag6)};
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
    }

    @Override
    protected void setView(CanHolderHelper holder, int position, List<UserTagBean> tags) {
        // Only rows of size one and two are laid out; rows of any other size change no views.
        if (tags.size() == 1) {
            holder.setVisibility(R.id.ll_tag1, View.GONE);
            holder.setVisibility(R.id.tv_tag3, View.VISIBLE);

            TextView textView = (TextView) holder.getView(R.id.tv_tag3);
            textView.setText(tags.get(0).title);
            setTagsBg(textView, tags.get(0).colorNum, tags.get(0).isSelect);
            setTagClick(textView, tags.get(0));
        } else if (tags.size() == 2) {
            holder.setVisibility(R.id.ll_tag1, View.VISIBLE);
            holder.setVisibility(R.id.tv_tag3, View.GONE);


            TextView textView = (TextView) holder.getView(R.id.tv_tag1);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            // Math.random() is in [0, 1), so the margin runs from 0 up to just under dp20 pixels.
            // For example, if dp20 is 60px, a draw of 0.5 gives 30px. The margin is drawn again on
            // every bind, so a recycled row can shift sideways.
            params.leftMargin = (int) (Math.random() * dp20);
            textView.setLayoutParams(params);
            textView.setText(tags.get(0).title);
            setTagsBg(textView, tags.get(0).colorNum, tags.get(0).isSelect);
            setTagClick(textView, tags.get(0));

            TextView textView2 = (TextView) holder.getView(R.id.tv_tag2);
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) textView2.getLayoutParams();
            // The second tag gets a random right margin, mirroring the first tag's left margin so
            // the pair is offset from each other.
            params2.rightMargin = (int) (Math.random() * dp20);
            textView2.setLayoutParams(params2);
            textView2.setText(tags.get(1).title);
            setTagsBg(textView2, tags.get(1).colorNum, tags.get(1).isSelect);
            setTagClick(textView2, tags.get(1));
        }
    }


    @Override
    protected void setItemListener(CanHolderHelper holder) {

    }

    private void setTagsBg(TextView textView, int colorNum, boolean isSelect) {
        // colorNum must be non-negative: a negative value keeps a negative remainder and throws
        // ArrayIndexOutOfBoundsException.
        int color = tagColors[colorNum % tagColors.length];
        // The view's background must be a GradientDrawable (a shape drawable), or this cast
        // throws.
        GradientDrawable gradientDrawable = (GradientDrawable) textView.getBackground();
        if (isSelect) {
            gradientDrawable.setColor(color);
            textView.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
        } else {
            gradientDrawable.setStroke(dp1,color);
            gradientDrawable.setColor(mContext.getResources().getColor(R.color.colorWhite));
            textView.setTextColor(color);
        }
    }

    private void setTagClick(final TextView textView, final UserTagBean tag) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is changed in place, so the choice survives scrolling and rebinding
                // without a notify call.
                tag.isSelect = !tag.isSelect;
                setTagsBg(textView, tag.colorNum, tag.isSelect);
                updateSelect();
            }
        });
    }

    private void updateSelect() {
        tagSelects.clear();
        // Walks rows in list order and tags in row order, so the ids come out in display order.
        for (List<UserTagBean> tag : getList()) {
            for (UserTagBean tagBean : tag) {
                if (tagBean.isSelect) {
                    tagSelects.add(tagBean.id);
                }
            }
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelect(tagSelects);
        }
    }


    public interface OnSelectListener {
        void onSelect(List<Integer> selectTags);
    }
}
