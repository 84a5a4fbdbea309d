package com.raldazo.icartoon.ui.community.logic;

/**
 * Answer of a CommunityLogicCenter request: the result on success, an error code on failure.
 */
public interface CommunityCallBack<T> {

    void onSuccess(T t);

    void onFailed(int errorCode);
}
