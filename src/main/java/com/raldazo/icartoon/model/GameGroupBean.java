package com.raldazo.icartoon.model;

import java.io.Serializable;

public class GameGroupBean implements Serializable {
    public int num;
    public int type;
}
