/*
 * Shows a right-anchored, full-window, transparent dialog whose rows are text items added at
 * runtime, and reports which row was tapped by its index. add builds one clickable TextView per
 * string and keeps them in a list. setSelectedRankType then recolors those rows by matching their
 * text, so add must have run first. A row tap calls the listener with the row's index and then
 * closes the dialog, while a tap elsewhere on the root view only closes it.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;

import java.util.ArrayList;
import java.util.List;

public class DataDetailDialog extends BaseAppCompatDialog implements View.OnClickListener {
    private final Activity mActivity;
    private LinearLayout cardView;
    private OnMenuItemClickListener menuItemClickListener;
    private List<TextView> textViewList;

    public DataDetailDialog(Context context) {
        super(context);
        // The cast throws ClassCastException unless the caller passes an Activity. The activity is
        // used to inflate the rows and for the finishing check in show.
        mActivity = (Activity) context;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_data_deatil, null);
        cardView = view.findViewById(R.id.ll_card_view);
        setContentView(view);
        ButterKnife.bind(this, view);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.RIGHT);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            // MATCH_PARENT on both axes, with zero decor padding and a transparent background,
            // lets the layout decide where the visible card sits, while the root view still fills
            // the window to catch closing taps.
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
        }
        setCancelDialog(view);
    }

    /**
     * Null or empty input returns before the list is created, so textViewList stays null if no
     * earlier call built it.
     */
    public void add(String[] s) {
        if (s == null || s.length == 0) return;
        textViewList = new ArrayList<>();
        int id = R.layout.dialog_data_deatil_item;
        for (int i = 0; i < s.length; i++) {
            View view = LayoutInflater.from(mActivity).inflate(id, null);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setText(s[i]);
            // The tag holds the row's index, which onClick casts back to int; for example, with
            // {"Day", "Week"}, tapping "Week" reports 1.
            tvTitle.setTag(i);
            tvTitle.setOnClickListener(this);
            // Each row has a fixed size of 104 by 40 dp, converted to pixels for the current
            // screen.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(PhoneHelper.getInstance().dp2Px(104.0F), PhoneHelper.getInstance().dp2Px(40.0F));
            cardView.addView(view, layoutParams);
            textViewList.add(tvTitle);
        }
    }

    /**
     * Example: after add({"Day", "Week"}), passing "Week" gives the second row white text on the
     * theme color and the first row the plain colors. An empty string leaves all colors unchanged,
     * and null input throws.
     */
    public void setSelectedRankType(String rankType) {
        if (rankType.isEmpty()) return;
        for (TextView textView : textViewList) {
            if (textView.getText().toString().equals(rankType)) {
                textView.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
                textView.setBackgroundColor(getContext().getResources().getColor(R.color.themePrimary));
            } else {
                textView.setTextColor(App.getInstance().getResources().getColor(R.color.themeDateDetailBlack6));
                textView.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeWhite));
            }
        }
    }

    private void setCancelDialog(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // Showing over a finishing activity is skipped because its window is going away.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // Skips dismissal when the dialog is not showing.
        if (mActivity == null || !isShowing()) {
            return;
        }
        super.dismiss();
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    /**
     * The listener runs before the dialog closes, and a tap still closes the dialog when no
     * listener is set.
     */
    @Override
    public void onClick(View v) {
        if (menuItemClickListener != null) {
            menuItemClickListener.onMenuItemClick((int) v.getTag());
        }
        if (isShowing()) {
            dismiss();
        }
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }
}
