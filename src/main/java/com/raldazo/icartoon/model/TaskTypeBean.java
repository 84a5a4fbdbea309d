package com.raldazo.icartoon.model;

import java.io.Serializable;

/**
 * One tab of the task page: name is its title, type the TaskUpBean.Type it lists, flag whether the
 * tab is shown.
 */
public class TaskTypeBean implements Serializable {
    public String name;
    public int type;
    public boolean flag;

    public TaskTypeBean(String name, int type, boolean flag) {
        this.name = name;
        this.type = type;
        this.flag = flag;
    }
}
