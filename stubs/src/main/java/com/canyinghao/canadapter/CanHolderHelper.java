// Stand-in for canadapter's CanHolderHelper (library not served): finds and caches the views of one
// row and binds values to them; child views can report clicks to the adapter's CanOnItemListener.
package com.canyinghao.canadapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CanHolderHelper {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private CanOnItemListener onItemListener;
    public int mPosition;

    public CanHolderHelper(View convertView) {
        this.convertView = convertView;
    }

    public void setOnItemListener(CanOnItemListener listener) {
        onItemListener = listener;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }

    public View getConvertView() {
        return convertView;
    }

    public Context getContext() {
        return convertView.getContext();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View v = views.get(id);
        if (v == null) {
            v = convertView.findViewById(id);
            if (v != null) {
                views.put(id, v);
            }
        }
        return (T) v;
    }

    public TextView getTextView(int id) {
        return getView(id);
    }

    public ImageView getImageView(int id) {
        return getView(id);
    }

    public CanHolderHelper setText(int id, CharSequence text) {
        getTextView(id).setText(text);
        return this;
    }

    public CanHolderHelper setText(int id, int resId) {
        getTextView(id).setText(resId);
        return this;
    }

    public CanHolderHelper setTextColor(int id, int color) {
        getTextView(id).setTextColor(color);
        return this;
    }

    public CanHolderHelper setTextColorRes(int id, int colorRes) {
        getTextView(id).setTextColor(getContext().getResources().getColor(colorRes));
        return this;
    }

    public CanHolderHelper setVisibility(int id, int visibility) {
        getView(id).setVisibility(visibility);
        return this;
    }

    public CanHolderHelper setImageResource(int id, int resId) {
        getImageView(id).setImageResource(resId);
        return this;
    }

    public CanHolderHelper setImageDrawable(int id, Drawable drawable) {
        getImageView(id).setImageDrawable(drawable);
        return this;
    }

    public CanHolderHelper setBackgroundRes(int id, int resId) {
        getView(id).setBackgroundResource(resId);
        return this;
    }

    public CanHolderHelper setBackgroundColor(int id, int color) {
        getView(id).setBackgroundColor(color);
        return this;
    }

    /** A click on the view goes to the adapter's listener as onItemChildClick(view, row position). */
    public CanHolderHelper setItemChildClickListener(int id) {
        getView(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemListener != null) {
                    onItemListener.onItemChildClick(v, mPosition);
                }
            }
        });
        return this;
    }

    public CanHolderHelper setItemChildLongClickListener(int id) {
        getView(id).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return onItemListener != null && onItemListener.onItemChildLongClick(v, mPosition);
            }
        });
        return this;
    }
}
