package com.raldazo.icartoon.model;

import java.io.Serializable;

public class AchieveFreeCouponBean implements Serializable {
}
