package com.raldazo.icartoon.model;

import java.io.Serializable;

public class ChapterLikeBean implements Serializable {
    public boolean ispraize;
    public int num;
}
