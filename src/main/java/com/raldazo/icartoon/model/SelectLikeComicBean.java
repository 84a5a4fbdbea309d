package com.raldazo.icartoon.model;

import com.raldazo.icartoon.view.tagview.BaseTagViewBean;

/**
 * Entry shown in a tag view. id is a text key, and relate_comic_id is numeric.
 */
public class SelectLikeComicBean extends BaseTagViewBean {

    /**
     * status : 0
     * comic_name : 狼人杀 宠爱
     * id : 38eed1ce2e609ba96b0cfc067bdd7ec0
     * tags :
     * order_num : 0
     * relate_comic_id : 0
     */
    public int status;
    public String comic_name;
    public String id;
    public String tags;
    public String order_num;
    public long relate_comic_id;

}
