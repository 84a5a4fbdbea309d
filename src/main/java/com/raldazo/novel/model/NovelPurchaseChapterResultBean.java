package com.raldazo.novel.model;

import java.io.Serializable;

public class NovelPurchaseChapterResultBean implements Serializable {
    public int Cdiamonds;
}
