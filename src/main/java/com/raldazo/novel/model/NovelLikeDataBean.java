package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

public class NovelLikeDataBean implements Serializable {
    public int status;
}
