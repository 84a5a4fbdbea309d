package com.raldazo.novel.model;

import java.io.Serializable;

public class NovelLikeDataBean implements Serializable {
    public int status;
}
