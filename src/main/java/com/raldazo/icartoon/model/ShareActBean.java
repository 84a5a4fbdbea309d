/*
 * Models the share-activity config: a top-level desc and act_type plus a list of activities. Each
 * activity has a time window, share text, images and limit labels. Neither it nor its nested
 * classes implement Serializable.
 */
package com.raldazo.icartoon.model;

import java.util.List;

/**
 * Item's Label
 * Use for SHARE_ACT's CONFIG
 * "sus_content":{"act_type":1,"desc":"分享活动公示示例","list":[{"id":1,"act_type":2,
 * "name":"分享漫画","receive_type":1,"start_time":1524499200,"end_time":1533571199,
 * "description":"<p>\r\n\tZZZZ12121212<img src=\"http://dev.example:9035/upload/ueditor/upload/image/20180424/1524493466525029.png\" title=\"1524493466525029.png\" alt=\"asdfde2.png\"/>\r\n</p>",
 * "images":{"banner_image":"/upload/ueditor/upload/image/20180424/1524493237366140.png","activity_image":"/upload/ueditor/upload/image/20180424/1524493244401587.jpg"},"share_title":"逆命之徒","share_image":"/upload/ueditor/upload/image/20180424/1524493292467690.jpg","share_content":"逆命之徒，为同伴，为敬仰，为仇恨，为自由，逐鹿异域。","common_limit":["一般","邀请送{下拉}月票","单本","邀请送{点击多选弹层}月票"],"order_num":10000}]}
 */

public class ShareActBean {

    /**
     * desc : 分享活动公示示例
     * list : [{"id":1,"act_type":2,"name":"分享漫画","receive_type":1,"start_time":1524499200,"end_time":1533571199,"description":"<p>\r\n\tZZZZ12121212<img src=\"http://dev.example:9035/upload/ueditor/upload/image/20180424/1524493466525029.png\" title=\"1524493466525029.png\" alt=\"asdfde2.png\"/>\r\n</p>","images":{"banner_image":"/upload/ueditor/upload/image/20180424/1524493237366140.png","activity_image":"/upload/ueditor/upload/image/20180424/1524493244401587.jpg"},"share_title":"逆命之徒","share_image":"/upload/ueditor/upload/image/20180424/1524493292467690.jpg","share_content":"逆命之徒，为同伴，为敬仰，为仇恨，为自由，逐鹿异域。","common_limit":["一般","邀请送{下拉}月票","单本","邀请送{点击多选弹层}月票"],"order_num":10000}]
     * act_type : 1
     */

    public String desc;
    /**
     * Separate from each ListBean.act_type; in the sample the outer value is 1 and the listed
     * activity's is 2.
     */
    public int act_type;
    public List<ListBean> list;

    /**
     * Static nested, so it can be created without a ShareActBean instance, unlike
     * TakeCashRecordBean.PagerBean.
     */
    public static class ListBean {
        /**
         * id : 1
         * act_type : 2
         * name : 分享漫画
         * receive_type : 1
         * start_time : 1524499200
         * end_time : 1533571199
         * description : <p>
         *     ZZZZ12121212<img src="http://dev.example:9035/upload/ueditor/upload/image/20180424/1524493466525029.png" title="1524493466525029.png" alt="asdfde2.png"/>
         * </p>
         * images : {"banner_image":"/upload/ueditor/upload/image/20180424/1524493237366140.png","activity_image":"/upload/ueditor/upload/image/20180424/1524493244401587.jpg"}
         * share_title : 逆命之徒
         * share_image : /upload/ueditor/upload/image/20180424/1524493292467690.jpg
         * share_content : 逆命之徒，为同伴，为敬仰，为仇恨，为自由，逐鹿异域。
         * common_limit : ["一般","邀请送{下拉}月票","单本","邀请送{点击多选弹层}月票"]
         * order_num : 10000
         */

        public int id;
        public int act_type;
        public String name;
        public int receive_type;
        /**
         * start_time and end_time are longs, while every other numeric field here is int.
         */
        public long start_time;
        public long end_time;
        /**
         * In the sample this is an HTML fragment with an embedded img tag, not plain text.
         */
        public String description;
        /**
         * images is a nested object with two paths, whereas share_image is a single string.
         */
        public ImageBean images;
        public String share_title;
        /**
         * The sample value is a path beginning with /upload with no host, unlike the full
         * addresses in ShareActInfoBean.
         */
        public String share_image;
        public String share_content;
        public int order_num;
        /**
         * Each entry is a label string; the sample keeps braces such as {下拉} as literal text
         * inside the string.
         */
        public List<String> common_limit;

        public static class ImageBean {
            /**
             * banner_image : /upload/ueditor/upload/image/20180424/1524493237366140.png
             * activity_image : /upload/ueditor/upload/image/20180424/1524493244401587.jpg
             */

            public String banner_image;
            public String activity_image;
        }
    }
}
