package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class CardClassBean implements Serializable {
    public List<CardClassSubjectsBean> list;
    public int main_type;
}
