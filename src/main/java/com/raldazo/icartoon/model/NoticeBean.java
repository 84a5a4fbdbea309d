package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

/**
 * 漫画停更通知
 */

public class NoticeBean extends SdkTypeBean{

    /**
     * comic_id : 0
     * comic_ids : 1,2,3
     * ad_id : 7
     * display_size : 18
     * display_offset :
     * display_type : 2
     * auto_close_time : 5
     * ad_content : [{"image_link":"n_483go3z96","image_url":"https://images.example"}]
     * remark : 测试消息1
     */

    public long comic_id;
    /**
     * A comma-separated string such as "1,2,3" that must be split before use. comic_id holds a
     * single id.
     */
    public String comic_ids;//comic_id多个漫画id使用
    public int ad_id;//	5, 漫画停更ID
    /**
     * A count kept as a String, such as "18", which must be parsed before use.
     */
    public String display_size;//	16	单次显示公告时漫画的数量
    public String display_offset;
    public int display_type;//	1,  1公告停更，2公告信息
    /**
     * Given in seconds: 5 means closing after 5000 ms.
     */
    public int auto_close_time;// 6,    //"显示图层自动关闭时间" 单位：秒
    public long start_time;//	开始有效时间
    public long end_time;//	结束有效时间
    public String version_number;//	版本有效区间
    public String remark;//	备注
    public int isInner;//	是否应用内显示通知图片:0否1是
    public List<AdContentBean> ad_content;

    /**
     * Non-static inner class, so serializing it also writes the enclosing NoticeBean.
     */
    public class AdContentBean implements Serializable{
        /**
         * image_link : n_483go3z96
         * image_url : https://images.example
         */

        public String image_link;
        public String image_url;
        public String local_path;

        // 静态氪金使用
        public String advMediaId;

    }

    /**
     * An inner AdContentBean needs an enclosing instance, so this builds one bound to this notice.
     */
    public AdContentBean createAdcontent(){
        return new AdContentBean();
    }

    public boolean isOwnPlatform;
}
