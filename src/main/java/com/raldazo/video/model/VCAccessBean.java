/*
 * Serializable holder for a video's type name, address, charge type, price and free time, plus a
 * nested PlayInfoBean that carries auth and cover strings. Every field is private, and its getter
 * and setter store and return the value unchanged with no validation or conversion, so any checks
 * on these values fall to callers.
 */
package com.raldazo.video.model;

import java.io.Serializable;

public class VCAccessBean implements Serializable {

    private String type_name;
    private String video_addr;
    /**
     * PlayInfoBean is Serializable, so playInfo is written along with this bean.
     */
    private PlayInfoBean playInfo;
    /**
     * charge_type, price and free_time are plain ints that default to 0 when never set, so a zero
     * here cannot be told apart from a value that was never assigned.
     */
    private int charge_type;
    private int price;
    private int free_time;

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getVideo_addr() {
        return video_addr;
    }

    public void setVideo_addr(String video_addr) {
        this.video_addr = video_addr;
    }

    public int getCharge_type() {
        return charge_type;
    }

    public void setCharge_type(int charge_type) {
        this.charge_type = charge_type;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getFree_time() {
        return free_time;
    }

    public void setFree_time(int free_time) {
        this.free_time = free_time;
    }

    /**
     * Returns the stored PlayInfoBean itself, or null until setPlayInfo runs, so callers must
     * null-check before reading auth or videoCover.
     */
    public PlayInfoBean getPlayInfo() {
        return playInfo;
    }

    public void setPlayInfo(PlayInfoBean playInfo) {
        this.playInfo = playInfo;
    }

    /**
     * Serializable; see the playInfo field.
     */
    public static class PlayInfoBean implements Serializable {

        private String auth;
        private String videoCover;

        public String getAuth() {
            return auth;
        }

        public void setAuth(String auth) {
            this.auth = auth;
        }

        public String getVideoCover() {
            return videoCover;
        }

        public void setVideoCover(String videoCover) {
            this.videoCover = videoCover;
        }
    }
}
