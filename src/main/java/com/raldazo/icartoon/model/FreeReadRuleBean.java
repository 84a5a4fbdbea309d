/*
 * Plain holder for free-reading rules. isFreeTiming tells whether server_time falls within the
 * free window.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class FreeReadRuleBean implements Serializable{

    public int advertise_limit;
    public String share_addr;          // 分享地址
    public int advertise_turn;
    public long freetime_start;
    public long freetime_end;

    public int share_turn;
    public int share_limit;
    public String free_share;
    public String free_share_extra;

    public String free_freetime;
    public String free_freeread;
    public String free_freecard;
    public String free_leaterread;
    public String free_beforeread;

    public String free_freetime_extra;
    public String free_freeread_extra;
    public String free_freecard_extra;
    public String free_leaterread_extra;
    public String free_beforeread_extra;

    public long server_time;
    public int freetime_turn;
    public boolean isfreetime;

    public boolean isFreeTiming() {
        // Both bounds are inclusive and all three values come from the payload, not the device
        // clock. With start 100 and end 200, server_time 200 returns true, and if all three are
        // unset at 0 the result is also true.
        return server_time >= freetime_start && server_time <= freetime_end;
    }


}
