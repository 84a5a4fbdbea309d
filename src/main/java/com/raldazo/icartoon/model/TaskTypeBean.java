package com.raldazo.icartoon.model;

import java.io.Serializable;

public class TaskTypeBean implements Serializable {
    public boolean flag;
    public String name;
    public int type;
}
