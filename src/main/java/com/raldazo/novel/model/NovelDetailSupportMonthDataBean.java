package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

public class NovelDetailSupportMonthDataBean implements Serializable {
    public int influence;
    public int number;
    public int status;
}
