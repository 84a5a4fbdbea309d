package com.raldazo.icartoon.ui.mine.logic;

/**
 * Answer of a StoreLogicCenter request.
 */
public interface StoreCallback<T> {

    void onSuccess(T t);

    default void onFailed(int errorCode) {
    }
}
