package com.raldazo.novel.model;

import java.io.Serializable;

public class NovelAutoBuyStatusBean implements Serializable {
    public boolean isautobuy;
}
