package com.raldazo.icartoon.ui.community.editor.utils;

import android.text.TextUtils;
import android.widget.EditText;

import java.util.ArrayList;

public class Selection {

    int start;
    int end;

    /**
     * Arguments may come in either order; they are swapped so start is never greater than end,
     * e.g. (7, 3) becomes start 3, end 7.
     */
    public Selection(int s, int e) {
        this.start = s;
        this.end = e;
        if (this.start > this.end) {
            this.end = this.start;
            this.start = e;
        }
    }

    public Selection(EditText editText) {
        this(editText.getSelectionStart(), editText.getSelectionEnd());
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public boolean isEmpty() {
        return start == end;
    }

    public void apply(EditText editText) {
        editText.setSelection(start, end);
    }

    public Selection extendToFullLine(CharSequence text) {
        int s = this.start;
        int e = this.end;
        while (s > 0 && text.charAt(s - 1) != '\n') {
            s--;
        }
        // The end moves forward until the character at it is a newline or it reaches length, so
        // it stops as an exclusive end on the '\n' index. With "ab\ncd" and 0..0, the result is (0, 2).
        while (e < text.length() && text.charAt(e) != '\n') {
            e++;
        }
        return new Selection(s, e);
    }

    public ArrayList<Selection> buildSelectionsForLines(CharSequence text) {
        ArrayList<Selection> output = new ArrayList<>();
        int s = this.start;

        while (true) {
            // Only newlines inside [start, end) split the range, and the newline itself goes into
            // no piece. For "ab\ncd" with 0..5 this gives (0,2) and (3,5). The last piece is
            // always added, even when it is empty.
            int e = TextUtils.indexOf(text, '\n', s, end);
            if (e > -1) {
                output.add(new Selection(s, e));
            } else {
                break;
            }
            s = e + 1;
        }
        output.add(new Selection(s, end));

        return output;
    }
}
