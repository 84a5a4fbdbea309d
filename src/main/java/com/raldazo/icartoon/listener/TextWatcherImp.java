package com.raldazo.icartoon.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Every callback is left empty, so a subclass overrides only the text events it needs.
 */
public class TextWatcherImp implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
