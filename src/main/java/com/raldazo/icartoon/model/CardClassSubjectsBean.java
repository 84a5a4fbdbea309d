package com.raldazo.icartoon.model;

import java.io.Serializable;

public class CardClassSubjectsBean implements Serializable {
    public String description;
    public int id;
    public String img_icon;
    public String img_off;
    public String img_on;
    public int is_effective;
    public int main_type;
    public String name;
    public int overdue_time;
    public int type;
    public String type_name;
    public boolean unactive;
}
