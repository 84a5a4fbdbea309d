/*
 * Builds the whole sheet in code: a top bar with the cancel label at the left and the confirm
 * label at the right. Below it is one row that splits its width equally among the requested number
 * of LoopView wheels. The dialogs read cancel, confirm and wheels directly to attach clicks and
 * data.
 */
package com.raldazo.icartoon.view.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The body of the picker sheets: a bar with cancel and confirm, and wheels side by side. */
class PickerSheetLayout extends LinearLayout {
    final TextView cancel;
    final TextView confirm;
    final LoopView[] wheels;

    PickerSheetLayout(Context context, int wheelCount, String textCancel, String textConfirm,
                      int btnTextSize, int colorCancel, int colorConfirm) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // 15 dp in pixels, used as the padding of the buttons and of the wheel row.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        cancel = button(context, textCancel == null ? "取消" : textCancel, btnTextSize, colorCancel, pad);
        confirm = button(context, textConfirm == null ? "确定" : textConfirm, btnTextSize, colorConfirm, pad);
        if (colorConfirm == Color.WHITE) confirm.setBackgroundColor(getResources().getColor(com.raldazo.icartoon.R.color.colorPrimary)); // white words need the theme colour under them
        bar.addView(cancel);
        // A zero-width spacer with weight 1 takes the free space and pushes confirm to the right
        // edge.
        bar.addView(new android.view.View(context), new LayoutParams(0, 1, 1));
        bar.addView(confirm);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setPadding(pad, 0, pad, pad);
        wheels = new LoopView[wheelCount];
        for (int i = 0; i < wheelCount; i++) {
            wheels[i] = new LoopView(context);
            // Width 0 with weight 1 gives every wheel the same share of the row.
            row.addView(wheels[i], new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static TextView button(Context context, String text, int textSizeSp, int color, int pad) {
        TextView tv = new TextView(context);
        tv.setText(text);
        // A size of 0 or less means 16 sp and a colour of 0 means dark grey, so builders that
        // never set them still get readable buttons.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp > 0 ? textSizeSp : 16);
        tv.setTextColor(color != 0 ? color : 0xff333333);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }
}
