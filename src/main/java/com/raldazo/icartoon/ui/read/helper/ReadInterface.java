/*
 * Groups two reading-page callbacks: settings dialog clicks that report the previous mode, and
 * picture definition changes.
 */
package com.raldazo.icartoon.ui.read.helper;

import android.view.View;

/**阅读页设置弹窗回调**/
public class ReadInterface {

    /**设置弹窗点击，oldMode为点击前的阅读模式**/
    public interface OnDialogListener {
        void onSettingClick(View view, int oldMode);
    }

    /**切换图片清晰度**/
    public interface OnChangePicDefinition {
        void onChange(int definition);
    }
}
