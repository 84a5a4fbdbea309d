package com.raldazo.icartoon.ui.circle.logic;

/**
 * Typed answer of a CircleLogicCenter list request.
 */
public interface CircleCallBackT<T> {

    void onSuccess(T t);

    void onFailed(int errorCode);
}
