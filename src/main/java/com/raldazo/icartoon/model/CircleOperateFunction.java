/*
 * Describes one entry of a share or operate menu. operateType takes a TYPE_ code, grouped by
 * range: 1001–1005 for sharing targets, 2001–2002 for report and delete, 3001 for highlight.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class CircleOperateFunction implements Serializable {

    public static final int TYPE_SHARE_QQ = 1001;
    public static final int TYPE_SHARE_QZONE = 1002;
    public static final int TYPE_SHARE_WECHAT = 1003;
    public static final int TYPE_SHARE_WECHAT_TIMELINE = 1004;
    public static final int TYPE_SHARE_SINA = 1005;
    public static final int TYPE_OPERATE_REPORT = 2001;
    public static final int TYPE_OPERATE_DELETE = 2002;
    public static final int TYPE_OPERATE_HIGHLIGHT = 3001;
    public int operateType;
    public int operateName;
    public int operateImageResId;
}
