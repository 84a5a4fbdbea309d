package com.raldazo.icartoon.model;

import java.io.Serializable;

public class ChristmasLotteryBean implements Serializable {
    public String buttonlink;
    public String buttontxt;
    public String rewarddesc;
    public String rewardname;
    public String rewardpic;
}
