package com.raldazo.icartoon.model;

import java.io.Serializable;

public class ComparatorBuyComicHisChaBean implements Serializable {
}
