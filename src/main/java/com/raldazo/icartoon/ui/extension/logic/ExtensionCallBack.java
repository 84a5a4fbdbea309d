/*
 * Base callback whose success and failure hooks do nothing unless overridden.
 */
package com.raldazo.icartoon.ui.extension.logic;

public class ExtensionCallBack<T> {

    public void onSuccess(T t) {

    }

    public void onFailed(int errCode) {

    }
}
