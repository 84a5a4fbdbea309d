/*
 * Serializable record of one prop use, with its content, cost count, image, type codes, target id
 * and start time.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class PropUsedRecordDetailBean implements Serializable {
    public String content;
    public int cost_number;
    public String img_on;
    public int main_type;
    public long start_time;
    public String target_id;
    public int type;
}
