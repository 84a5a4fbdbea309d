package com.raldazo.icartoon.ui.mine.logic;

/**
 * Answer of a BadgeLogicCenter request.
 */
public interface BadgeCallback<T> {

    void onSuccess(T t);

    default void onFailed(int errorCode) {
    }
}
