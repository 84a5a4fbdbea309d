/*
 * Lists day or time labels as a single row of tappable entries, with the entry at curPosition
 * drawn in the theme primary color and the others in white. Taps are reported through the child
 * click listener on time_root.
 */
package com.raldazo.icartoon2.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon2.R;

public class KMHUpdateTimeAdapter extends CanRVAdapter<String> {

    /**
     * Starts at 0, so the first entry is highlighted until setCurPosition is called.
     */
    private int curPosition;

    public KMHUpdateTimeAdapter(RecyclerView rv) {
        super(rv, R.layout.kmh_item_update_time);
    }

    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;

        // Rebinds every row, because both the old and the new selected entry need their color
        // changed.
        notifyDataSetChanged();

    }

    public int getCurPosition() {
        return curPosition;
    }

    @Override
    protected void setView(CanHolderHelper helper, int position,String title) {

        helper.setText(R.id.tv_time,title);

        helper.setTextColor(R.id.tv_time, App.getInstance().getResources().getColor(position == curPosition ? R.color.themePrimary : R.color.themeWhite));

        // The last entry's divider is made INVISIBLE rather than GONE, so the row keeps the same
        // width as the others.
        if (position == getItemCount()-1){
            helper.setVisibility(R.id.line, View.INVISIBLE);
        } else {
            helper.setVisibility(R.id.line, View.VISIBLE);
        }

        Utils.changeFont(mContext,helper.getTextView(R.id.tv_time));
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

        helper.setItemChildClickListener(R.id.time_root);

    }
}
