package com.raldazo.icartoon.model;

import java.io.Serializable;

public class BroadAtUserBean implements Serializable {
    public long braodId;
    public long userId;
    public String userName;
}
