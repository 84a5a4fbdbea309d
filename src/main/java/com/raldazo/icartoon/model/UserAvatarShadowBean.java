/*
 * Holds an avatar record with every field as a String. images is a String even though the sample
 * shows an object with avatar_url and avatar_png.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class UserAvatarShadowBean implements Serializable {

    /**
     * id : 2
     * images : {"avatar_url":"/upload/domain/share/16/e7b/0a3828f52e3d2f8c5def0ef6c57.png","avatar_png":"/upload/domain/share/7e/8a1/13876240709c4338f66438e6106.png"}
     * user_id : 924077
     * end_time : 1531627372
     */

    public String id;
    public String images;
    public String user_id;
    public String end_time;
}
