package com.raldazo.novel.model;

import java.io.Serializable;

public class NovelDetailSupportRewardDataBean implements Serializable {
    public int influence;
    public int monthticket;
    public int reward;
    public int status;
}
