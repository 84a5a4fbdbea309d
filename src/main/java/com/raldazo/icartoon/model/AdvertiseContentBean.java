/*
 * Serializable content record for one advertisement, read by AdvertiseBean. playOrderId chooses
 * the media entry, playOrderIntervalId together with intervalTime sets the minimum gap between
 * shows, and the remaining fields are copied into display beans.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class AdvertiseContentBean implements Serializable {

    public int playOrderId;
    public int advertiseTypeId;
    public long countDownTime;
    /**
     * Its unit depends on playOrderIntervalId: hours for 4, minutes for 5, seconds for 6.
     */
    public int intervalTime;
    public int playOrderIntervalId;
    public int sdktype;
    public int closeTime;
    public int countDown;
    public String name;
    public String content;
    public int id;
    public int advertisePlaceId;
    public String outAdvertisePlace;
    public String advertiseSdkPlaceId;
    public long comicId;
    public String comic_ids;
    public String chapter_ids;
    public int sdkgroup_order_type;
    public int isInner;
    public List<SdkGroup> sdkgroup;


}
