/*
 * Single callback that receives the ReadBean whose picture failed to load.
 */
package com.raldazo.icartoon.ui.read.helper;

import com.raldazo.icartoon.model.ReadBean;

/**阅读图片加载失败回调**/
public interface ReadPicLoadFailListener {
    void onFail(ReadBean bean);
}
