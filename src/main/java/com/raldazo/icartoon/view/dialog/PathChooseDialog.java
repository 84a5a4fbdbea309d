/*
 * Shows a cancelable dialog that lists storage locations as tappable rows, each with a formatted
 * title and size, the path, and a chosen or unchosen mark. The constructor inflates the frame and
 * finds the title and item container, so setItems and setTitleStr work any time after
 * construction. Both return the dialog, so calls can be chained. A row tap is passed to the
 * caller's listener together with this dialog; the dialog does not dismiss itself.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.SDCardChooseBean;

import java.util.List;

public class PathChooseDialog extends BaseAppCompatDialog {
    private TextView tvTitle;
    private LinearLayout llItems;

    public PathChooseDialog(Context context) {
        super(context);
        initView();
    }

    public void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_path_choose, null);
        // Width is the screen width minus the dimen_100 resource in pixels, e.g. 1080 - 100 = 980
        // on a screen where it resolves to 100px; height wraps content.
        int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels - getContext().getResources().getDimension(R.dimen.dimen_100));
        setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvTitle = findViewById(R.id.tv_title);
        llItems = findViewById(R.id.ll_items);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public PathChooseDialog setItems(String selectPath, List<SDCardChooseBean> list, final OnItemClickListener itemClickListener) {
        // Existing rows are cleared first, so repeated calls replace the list instead of appending
        // to it; an empty list leaves no rows.
        llItems.removeAllViews();
        for (final SDCardChooseBean chooseBean : list) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_path_item_choose, null);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvSizeStr = view.findViewById(R.id.tv_path);
            ImageView imageView = view.findViewById(R.id.iv_down);
            tvTitle.setText(getContext().getString(R.string.sdcard_size, chooseBean.title, chooseBean.sizeStr));
            tvSizeStr.setText(chooseBean.path);
            // A row is marked chosen only on an exact path match; a null or empty selectPath
            // leaves every row unchosen.
            if (!TextUtils.isEmpty(selectPath) && selectPath.equals(chooseBean.path)) {
                imageView.setImageResource(R.mipmap.pay_type_choose);
            } else {
                imageView.setImageResource(R.mipmap.pay_type_un_choose);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(PathChooseDialog.this, chooseBean);
                    }
                }
            });
            llItems.addView(view);
        }
        return PathChooseDialog.this;
    }

    public PathChooseDialog setTitleStr(CharSequence titleStr) {
        tvTitle.setText(titleStr);
        return PathChooseDialog.this;
    }

    public interface OnItemClickListener {
        void onClick(Dialog dialog, SDCardChooseBean chooseBean);
    }

    @Override
    public void show() {
        // Any Throwable thrown while showing the window is printed and swallowed, so show never
        // throws to the caller.
        try {
            super.show();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
