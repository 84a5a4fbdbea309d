/*
 * An EditText for heading lines whose setLevel maps a level to a text size in sp and turns on the
 * bold typeface.
 */
package com.raldazo.icartoon.ui.community.editor;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A heading line of the editor; the level sets its size (1 biggest) and it is always bold.
 */
public class HeadingEditText extends AppCompatEditText {

    public HeadingEditText(Context context) {
        super(context);
    }

    public HeadingEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadingEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLevel(int level) {
        int sp;
        // Levels 1, 2 and 3 give 22, 20 and 18 sp; any other value, such as 0, 4 or a negative
        // number, falls back to 16 sp.
        switch (level) {
            case 1:
                sp = 22;
                break;
            case 2:
                sp = 20;
                break;
            case 3:
                sp = 18;
                break;
            default:
                sp = 16;
                break;
        }
        // The unit is sp, so the size follows the user's font scale setting.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        // Bold is set on every call, whatever the level.
        setTypeface(Typeface.DEFAULT_BOLD);
    }
}
