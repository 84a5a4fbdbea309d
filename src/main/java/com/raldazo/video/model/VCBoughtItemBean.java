/*
 * Holds one purchase record: user and anim ids, a video id, video and charge type codes and a
 * creation time, each behind a getter and setter that store and return values unchanged. It does
 * not implement Serializable, so an instance cannot be written to a Java object stream on its own.
 */
package com.raldazo.video.model;

public class VCBoughtItemBean {

    private int user_id;
    private int anim_id;
    /**
     * video_id and created_time are long while the other fields are int, so values past 2147483647
     * fit only in these two.
     */
    private long video_id;
    private int video_type;
    private int charge_type;
    private long created_time;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getAnim_id() {
        return anim_id;
    }

    public void setAnim_id(int anim_id) {
        this.anim_id = anim_id;
    }

    public long getVideo_id() {
        return video_id;
    }

    public void setVideo_id(long video_id) {
        this.video_id = video_id;
    }

    public int getVideo_type() {
        return video_type;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }

    public int getCharge_type() {
        return charge_type;
    }

    public void setCharge_type(int charge_type) {
        this.charge_type = charge_type;
    }

    public long getCreated_time() {
        return created_time;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }
}
