package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

public class NovelPurchaseChapterResultBean implements Serializable {
    public int Cdiamonds;
}
