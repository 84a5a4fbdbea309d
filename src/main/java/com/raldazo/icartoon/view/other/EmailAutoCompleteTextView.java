/*
 * Refills the dropdown adapter after every text change. Each suggestion is the typed name joined
 * to one domain from a fixed list; empty or all-digit input leaves the list empty.
 * AutoCompleteTextView's own filtering decides which candidates are shown.
 */
package com.raldazo.icartoon.view.other;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系方式输入框：输入邮箱时在下拉中补全常用邮箱后缀，纯数字（手机号、QQ号）不提示
 */
public class EmailAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    private static final String[] EMAIL_SUFFIXES = {"qq.com", "163.com", "126.com", "sina.com", "gmail.com", "hotmail.com", "outlook.com", "sohu.com", "yahoo.com"};

    private ArrayAdapter<String> adapter;

    public EmailAutoCompleteTextView(Context context) {
        this(context, null);
    }

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.autoCompleteTextViewStyle);
    }

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<String>());
        setAdapter(adapter);
        // With a threshold of 1, suggestions can appear after the first character.
        setThreshold(1);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSuggestions(s.toString());
            }
        });
    }

    /**
     * 按@前的部分生成候选，由AutoCompleteTextView按前缀筛选
     */
    private void updateSuggestions(String text) {
        List<String> list = new ArrayList<>();
        int at = text.indexOf('@');
        // 没有@且全为数字时视为手机号或QQ号
        if (text.length() > 0 && (at >= 0 || !text.matches("\\d+"))) {
            String name = at >= 0 ? text.substring(0, at) : text;
            if (name.length() > 0) {
                for (String suffix : EMAIL_SUFFIXES) {
                    list.add(name + "@" + suffix);
                }
            }
        }
        // Cleared first, so suggestions from earlier text never remain.
        adapter.clear();
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
