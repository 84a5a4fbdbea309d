/*
 * Builds a small white rounded dialog in code that asks for a purchase count. It has a title, a
 * digits-only field and Cancel and OK buttons side by side. OK parses the field and rejects an
 * empty or non-positive value with a toast from PhoneHelper. Otherwise it dismisses and passes the
 * number to the listener set through setOnCustomBuyClickListener. The listener is read only when
 * OK is pressed, so it can be set at any time before that.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.canyinghao.candialog.CanAppCompatDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;

/**
 * 自定义购买数量：输入数量，确定后回调
 */
public class CustomBuyDialog extends CanAppCompatDialog {

    /**
     * Its text is read only when OK is pressed, so the count is taken at that moment and not
     * tracked as the user types.
     */
    private EditText etNumber;
    /**
     * May stay null; a valid OK then just closes the dialog.
     */
    private CustomBuyClickListener customBuyClickListener;

    public CustomBuyDialog(Context context) {
        super(context);
        // Sizes below are dp turned into pixels by the screen density, and the int cast truncates.
        // For example, 20 dp at density 3.0 gives 60 px, and at 1.5 gives 30 px.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(10 * density);
        content.setBackground(background);

        TextView tvTitle = new TextView(context);
        tvTitle.setText(R.string.dialog_custom_buy_custom);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTitle.setGravity(Gravity.CENTER);
        content.addView(tvTitle);

        etNumber = new EditText(context);
        etNumber.setHint("请输入购买数量");
        etNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        // 最多7位，乘以100后不超出int
        etNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        etNumber.setSingleLine(true);
        LinearLayout.LayoutParams etParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        etParams.topMargin = (int) (16 * density);
        content.addView(etNumber, etParams);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonsParams.topMargin = (int) (16 * density);
        content.addView(buttons, buttonsParams);

        TextView tvCancel = createButton(context, "取消", Color.GRAY, density);
        // Zero width with weight 1 on both buttons splits the row into equal halves, whatever the
        // length of their text.
        buttons.addView(tvCancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView tvOk = createButton(context, context.getString(R.string.dialog_custom_buy_yes), Color.parseColor("#FF8A00"), density);
        buttons.addView(tvOk, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etNumber.getText().toString().trim();
                // Empty text counts as 0 and so meets the same rejection as an entered 0. A zero
                // such as "000" parses to 0 and is rejected too.
                int number = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
                if (number <= 0) {
                    PhoneHelper.getInstance().show("请输入购买数量");
                    return;
                }
                // The dialog is already dismissed when the listener runs, so the listener sees it
                // closed.
                dismiss();
                if (customBuyClickListener != null) {
                    customBuyClickListener.onCustomBuyClick(number);
                }
            }
        });

        setContentView(content);
        // The window's default background is replaced with a transparent one, so only the rounded
        // white content is visible around its corners.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Makes a flat text button: centred colored text with 10 dp padding on every side, and no
     * background or press effect of its own.
     */
    private static TextView createButton(Context context, String text, int color, float density) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setGravity(Gravity.CENTER);
        int pad = (int) (10 * density);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    /**
     * Returns this so the call can be chained right after the constructor, for example new
     * CustomBuyDialog(ctx).setOnCustomBuyClickListener(l).show().
     */
    public CustomBuyDialog setOnCustomBuyClickListener(CustomBuyClickListener customBuyClickListener) {
        this.customBuyClickListener = customBuyClickListener;
        return this;
    }

    /**
     * Receives only a count that has passed the check on OK, so it is always greater than zero.
     */
    public interface CustomBuyClickListener {
        /**
         * 输入的数量
         */
        void onCustomBuyClick(int number);
    }
}
