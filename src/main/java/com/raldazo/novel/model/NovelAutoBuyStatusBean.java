package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

public class NovelAutoBuyStatusBean implements Serializable {
    public int isautobuy;
}
