/*
 * Serializable page of rows: page_size, a float total and a list of RowsBean entries, with fields
 * only and no logic.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class WelfareActBean implements Serializable {
    public int page_size;
    public List<WelfareActBean.RowsBean> rows;
    public float total;

    /**
     * One row: title, describe, image and URL text, start and end times, a status with its text,
     * advertising settings, and a nested ShareBean of content, src, title and url.
     */
    public static class RowsBean implements Serializable {
        public WelfareActBean.RowsBean.ShareBean Share;
        public String advertiseSdkPlaceId;
        public String describe;
        public long end_time;
        public String figure_src;
        public int sdkAdvNum;
        public int sdkAdvPosition;
        public int sdkType;
        public long start_time;
        public int status;
        public String statusText;
        public String title;
        public String umengAdvId;
        public String umengAdvPostion;
        public String umengAdvType;
        public String url;

        public static class ShareBean implements Serializable {
            public String content;
            public String src;
            public String title;
            public String url;
        }
    }
}
