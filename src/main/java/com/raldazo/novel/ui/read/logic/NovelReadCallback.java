/*
 * Result callback for reader requests; onSuccess must be implemented, while onFailed does nothing
 * unless overridden.
 */
package com.raldazo.novel.ui.read.logic;

/**
 * NovelReadCenter 请求结果回调
 */
public abstract class NovelReadCallback<T> {

    public abstract void onSuccess(T result);

    public void onFailed(int errorCode) {
    }
}
