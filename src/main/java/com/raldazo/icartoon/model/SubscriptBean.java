/*
 * Holds a module record: full and short names, an app module id, and start, end, created and
 * updated times as longs. It also has mark_desc and mark_color strings that the sample omits.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class SubscriptBean implements Serializable{

    /**
     * id : 1
     * module_name : 好漫瞧瞧
     * module_abbr : 瞧瞧
     * app_module_id : 1
     * start_time : 1557849600
     * end_time : 1559846399
     * created_time : 1557021067
     * updated_time : 1559127674
     */

    public int id;
    public String module_name;
    public String module_abbr;
    public int app_module_id;
    public long start_time;
    public long end_time;
    public long created_time;
    public long updated_time;
    public String mark_desc;
    public String mark_color;
}
