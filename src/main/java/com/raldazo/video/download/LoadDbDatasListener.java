/*
 * Single callback returning a loaded list of DownloadMediaInfo entries on success.
 */
package com.raldazo.video.download;

import java.util.List;

public interface LoadDbDatasListener {
    /**
     * 加载成功
     * @param list
     * */
    void onLoadSuccess(List<DownloadMediaInfo> list);
}
