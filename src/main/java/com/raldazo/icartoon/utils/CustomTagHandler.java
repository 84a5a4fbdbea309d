/*
 * Html.fromHtml calls handleTag for the list tags. The handler tracks nesting on a stack and
 * writes a bullet or the next number in front of each item, tinted with the given colors.
 */
package com.raldazo.icartoon.utils;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.TextAppearanceSpan;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * 公告内容里 Html 不认识的列表标签：ul 为圆点列表，ol 为编号列表，列表符号用正文颜色。
 */
public class CustomTagHandler implements Html.TagHandler {

    private final Activity activity;
    private final ColorStateList textColors;
    /**
     * 嵌套列表：ul 记为 -1，ol 记为当前编号
     */
    private final Deque<Integer> lists = new ArrayDeque<>();

    public CustomTagHandler(Activity activity, ColorStateList textColors) {
        this.activity = activity;
        this.textColors = textColors;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if ("ul".equalsIgnoreCase(tag)) {
            if (opening) {
                // A closing tag with an empty stack is ignored.
                lists.push(-1);
            } else if (!lists.isEmpty()) {
                lists.pop();
            }
        } else if ("ol".equalsIgnoreCase(tag)) {
            if (opening) {
                lists.push(0);
            } else if (!lists.isEmpty()) {
                lists.pop();
            }
        } else if ("li".equalsIgnoreCase(tag)) {
            if (opening) {
                // Each item starts on a fresh line unless the text is empty or already ends with a
                // newline.
                if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                    output.append('\n');
                }
                String mark = "• ";
                // Inside an ol the counter on top is raised, so three items get 1., 2., 3. A ul
                // nested in an ol pushes -1, so its items get bullets and the outer count resumes
                // after it closes.
                if (!lists.isEmpty() && lists.peek() >= 0) {
                    int number = lists.pop() + 1;
                    lists.push(number);
                    mark = number + ". ";
                }
                int start = output.length();
                output.append(mark);
                // The span recolors only the mark, not the item text.
                output.setSpan(new TextAppearanceSpan(null, 0, 0, textColors, null), start, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                output.append('\n');
            }
        }
    }
}
