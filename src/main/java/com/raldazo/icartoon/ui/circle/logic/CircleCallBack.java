package com.raldazo.icartoon.ui.circle.logic;

/**
 * Answer of a CircleLogicCenter request: the parsed bean (or the ResultBean) on success, an error
 * code on failure.
 */
public interface CircleCallBack {

    void onSuccess(Object obj);

    void onFailed(int errorCode);
}
