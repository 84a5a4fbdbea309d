/*
 * Binds a RecyclerView list of selectable color marks. Each row's background outline takes the
 * item's own color when selected and white otherwise, and an inner swatch is filled with that
 * color. Tapping a row makes it the only selected item, notifies the optional color listener and
 * redraws the whole list.
 */
package com.raldazo.icartoon.ui.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.MarkTitleBean;

public class MarkTitleAdapter extends CanRVAdapter<MarkTitleBean> {
    private OnColorListener onColorListener;
    private String currentColor;

    /**
     * 2 dp is converted to pixels once per adapter and used as the stroke width for both selected
     * and unselected outlines.
     */
    private int strokeWidth = PhoneHelper.getInstance().dp2Px(2);

    private int colorWhite = App.getInstance().getResources().getColor(R.color.colorWhite);

    public MarkTitleAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_mark_title);
    }


    @Override
    protected void setView(CanHolderHelper helper, int position, MarkTitleBean bean) {
        RelativeLayout rlRoot = helper.getView(R.id.rl_root);
        View view = helper.getView(R.id.view);

        // The cast requires rl_root's background to be a GradientDrawable; any other drawable type
        // throws ClassCastException.
        GradientDrawable shape = (GradientDrawable) rlRoot.getBackground();
        if (bean.isSelect) {
            shape.setStroke(strokeWidth, bean.colorInt);
        } else {
            shape.setStroke(strokeWidth, colorWhite);
        }
        GradientDrawable shapeView = (GradientDrawable) view.getBackground();
        shapeView.setColor(bean.colorInt);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets only the tapped position and clears every other flag, e.g. tapping row 2 of
                // 4 leaves false, false, true, false; position is the value captured when the row
                // was bound.
                for (int i = 0; i < getList().size(); i++) {
                    getList().get(i).isSelect = position == i;
                }
                if (onColorListener != null) {
                    onColorListener.onColor(bean);
                }
                // A full refresh makes both the previously selected row and the new one redraw
                // their outlines.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }

    public interface OnColorListener {
        void onColor(MarkTitleBean markColorBean);
    }

    public void setCurrentColor(String currentColor) {
        this.currentColor = currentColor;
    }


    public void setOnColorListener(OnColorListener onColorListener) {
        this.onColorListener = onColorListener;
    }
}
