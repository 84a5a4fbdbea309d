package com.raldazo.icartoon.model;

/**
 *
 "sharing_activity_info": {
 "act_id": "21",
 "act_name": "test官方分享",
 "act_share_title": "test官方分享标题",
 "act_description": test官方分享描述",
 "act_share_image": "https://img.example/e77/2f2/870c69ffd2024d6d27834b6939c.jpg",
 "act_images": {
 "banner_image": "https://img.example/6eb/fbb/52dddc4063b82eb488b36ea8fa9.jpg",
 "activity_image": "https://img.example/ef3/929/97595aaee493f6fdf47771d6ee1.jpg"
 },
 "act_start_time": "1522454400",
 "act_end_time": "1532966400"
 }
 *
 */
public class ShareActInfoBean {

    /**
     * act_id : 21
     * act_name : test官方分享
     * act_share_title : test官方分享标题
     * act_description : test官方分享描述
     * act_share_image : https://img.example/e77/2f2/870c69ffd2024d6d27834b6939c.jpg
     * act_images : {"banner_image":"https://img.example/6eb/fbb/52dddc4063b82eb488b36ea8fa9.jpg","activity_image":"https://img.example/ef3/929/97595aaee493f6fdf47771d6ee1.jpg"}
     * act_start_time : 1522454400
     * act_end_time : 1532966400
     */

    public int act_id;
    /**
     * act_id above and both times below are numeric fields, though the sample sends them as quoted
     * strings. Parsing must accept numeric strings.
     */
    public String act_name;
    public String act_share_title;
    public String act_description;
    public String act_share_image;
    /**
     * The sample URLs here are absolute, unlike the relative paths in ShareActBean.
     */
    public ActImagesBean act_images;
    /**
     * Unix seconds, e.g. 1522454400; multiply by 1000 for millisecond APIs.
     */
    public long act_start_time;
    public long act_end_time;

    public static class ActImagesBean {
        /**
         * banner_image : https://img.example/6eb/fbb/52dddc4063b82eb488b36ea8fa9.jpg
         * activity_image : https://img.example/ef3/929/97595aaee493f6fdf47771d6ee1.jpg
         */

        public String banner_image;
        public String activity_image;
    }
}
