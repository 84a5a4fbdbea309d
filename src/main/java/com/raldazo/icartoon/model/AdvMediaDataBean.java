/*
 * Serializable holder for an advertisement's id, type id and place id, plus its media entries,
 * each giving an SDK place id, an SDK type and a config id.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class AdvMediaDataBean implements Serializable {


    /**
     * A fixed serialVersionUID keeps stored objects readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 8696394726471580811L;

    public int id;
    public int advertise_type_id;
    public int advertise_place_id;
    public List<AdvertiseMediaBean> advertise_media;

    public static class AdvertiseMediaBean implements Serializable {

        private static final long serialVersionUID = -3383957420435328509L;
        public String advertise_sdkplace_id;
        public int sdk_type;
        public int config_id;
    }


}
