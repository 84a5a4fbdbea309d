/*
 * Plain holder for a share record: ids, share text and links, activity info and an expiry time.
 */
package com.raldazo.icartoon.model;

public class ExtensionShareBean {

    public int id;
    public int act_id;
    public int user_id;
    public String share_url;
    public String content;
    public String apk_addr;
    public String apk_source;
    public ShareActInfoBean act_info;
    public long expire_time;
}
