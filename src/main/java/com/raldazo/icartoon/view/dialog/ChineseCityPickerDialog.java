/*
 * Shows a two-column picker at the bottom of the screen: the first column lists top-level names
 * and the second lists the entries that belong to the chosen first-column item. The constructor
 * binds the views and styles the window. It then has setSelectedDate turn the two starting strings
 * into indexes, and reSetPickerData(0) fills both columns at those positions. Scrolling the first
 * column calls reSetPickerData(1), which replaces the second column's data with the matching
 * sublist. Confirm passes both selected strings and both indexes to the listener, then dismisses.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.log.util.LogUtil;
import com.canyinghao.candialog.BaseAppCompatDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.pickerview.LoopScrollListener;
import com.raldazo.icartoon.view.pickerview.LoopView;

import java.util.List;

/**
 * @Description 中国城市联动选择
 */
public class ChineseCityPickerDialog extends BaseAppCompatDialog {


    @BindView(R.id.picker_lv1)
    LoopView pickerLv1;
    @BindView(R.id.picker_lv2)
    LoopView pickerLv2;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;

    private Context context;

    private OnItemPickedListener mListener;
    /**
     * lv2 runs parallel to lv1: lv2.get(i) holds the second-column entries for lv1.get(i), and
     * every lookup below depends on that pairing.
     */
    private List<String> lv1;
    private List<List<String>> lv2;

    /**
     * Indexes found by setSelectedDate. They start at 0 and are left unchanged when a name is not
     * found, so an unknown name keeps the earlier position.
     */
    private int selectPos1;
    private int selectPos2;

    public ChineseCityPickerDialog(Context context, List<String> lv1,
                                   List<List<String>> lv2, String selectLv1,
                                   String selectLv2) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_chinese_city_picker, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        this.lv1 = lv1;
        this.lv2 = lv2;


        // Zero decor padding and MATCH_PARENT width let the picker span the full screen width at
        // the bottom edge, and the transparent window background leaves only the layout's own
        // drawing visible.
        Window win = getWindow();
        if (win != null) {
            win.setGravity(Gravity.BOTTOM);
            win.getDecorView().setPadding(0, 0, 0, 0);
            win.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.windowAnimations = R.style.DialogAnimation;
            win.setAttributes(lp);
        }

        // Both columns are filled at their starting positions before the first-column listener is
        // attached.
        setSelectedDate(selectLv1, selectLv2);
        initListener();
    }

    private void initListener() {
        pickerLv1.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                reSetPickerData(1);
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes on confirm whether or not a listener has been set.
                if (mListener != null) {
                    mListener.onItemPickCompleted(pickerLv1.getSetectItemStr(),
                            pickerLv2.getSetectItemStr(), pickerLv1.getSelectedItem(), pickerLv2.getSelectedItem());
                }
                dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    /**
     * 设置选中项
     */
    public void setSelectedDate(String selectLv1, String selectLv2) {
        // Each name is compared with equals, so it must be non-null whenever the list it is
        // searched in has entries. Example: lv1 = [A, B], lv2 = [[a1, a2], [b1]], selectLv1 "B"
        // and selectLv2 "b1" give selectPos1 = 1 and selectPos2 = 0.
        if (lv1 != null && lv1.size() > 0) {
            for (int i = 0; i < lv1.size(); i++) {
                if (selectLv1.equals(lv1.get(i))) {
                    selectPos1 = i;
                    break;
                }
            }
        }
        // The second name is searched only inside the sublist of the first-column match, so a name
        // that exists only under another item is not found.
        if (lv2 != null && lv2.size() > 0
                    && lv2.get(selectPos1) != null
                    && lv2.get(selectPos1).size() > 0) {
            for (int i = 0; i < lv2.get(selectPos1).size(); i++) {
                if (selectLv2.equals(lv2.get(selectPos1).get(i))) {
                    selectPos2 = i;
                    break;
                }
            }
        }
        reSetPickerData(0);
    }

    private void reSetPickerData(int type) {
        try {
            // Type 1 follows a first-column scroll: the second column gets the sublist for the
            // current first-column index and goes back to its top. Any other type fills both
            // columns and scrolls them to selectPos1 and selectPos2.
            if (type == 0x01) {
                pickerLv2.setDataList(lv2.get(pickerLv1.getSelectedItem()));

                pickerLv2.setInitPosition(0);
                pickerLv2.startSmoothScrollToInitPos();
            } else {
                pickerLv1.setDataList(lv1);
                pickerLv2.setDataList(lv2.get(selectPos1));

                pickerLv1.setInitPosition(selectPos1);
                pickerLv2.setInitPosition(selectPos2);

                pickerLv1.startSmoothScrollToInitPos();
                pickerLv2.startSmoothScrollToInitPos();
            }
        } catch (Exception ex) {
            // A null list or an index past the end of lv2 ends up here and is only logged; the
            // dialog stays open.
            LogUtil.e(ex);
        }
    }

    public void setOnItemPickedListener(OnItemPickedListener listener) {
        this.mListener = listener;
    }

    /**
     * value1 is the index within lv1, and value2 is the index within the lv2 sublist chosen by
     * value1.
     */
    public interface OnItemPickedListener {
        void onItemPickCompleted(String lv1Value, String lv2Value, int value1, int value2);
    }
}
