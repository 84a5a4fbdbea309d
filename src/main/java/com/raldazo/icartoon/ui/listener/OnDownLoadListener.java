package com.raldazo.icartoon.ui.listener;

import com.canyinghao.canadapter.CanHolderHelper;
import com.raldazo.icartoon.model.db.DownLoadItemBean;

/**
 * Download events of one chapter, drawn into the row that currently shows it. The row holder is
 * swapped with setHelper when the row is bound again.
 */
public abstract class OnDownLoadListener {

    private CanHolderHelper helper;

    public OnDownLoadListener(CanHolderHelper helper) {
        this.helper = helper;
    }

    public CanHolderHelper getHelper() {
        return helper;
    }

    public void setHelper(CanHolderHelper helper) {
        this.helper = helper;
    }

    public abstract void onDownLoadProgress(CanHolderHelper helper, DownLoadItemBean itemBean, int progressPosition, int count);

    public abstract void onDownLoadSuccess(CanHolderHelper helper, DownLoadItemBean itemBean);

    public abstract void onDownLoadPause(CanHolderHelper helper, DownLoadItemBean itemBean);

    public abstract void onDownLoadFail(CanHolderHelper helper, DownLoadItemBean itemBean);
}
