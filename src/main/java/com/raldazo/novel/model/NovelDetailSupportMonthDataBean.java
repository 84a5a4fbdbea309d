package com.raldazo.novel.model;

import java.io.Serializable;

public class NovelDetailSupportMonthDataBean implements Serializable {
    public int influence;
    public int number;
    public int status;
}
