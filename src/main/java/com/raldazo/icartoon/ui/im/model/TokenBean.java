package com.raldazo.icartoon.ui.im.model;

import java.io.Serializable;

/**
 * Token the IM client sends when it authenticates, as JSON: the user's community authcode and
 * whether the device is on WiFi (1) or not (0).
 */
public class TokenBean implements Serializable {
    public String token;
    public int wifi;

    public TokenBean(String token, int wifi) {
        this.token = token;
        this.wifi = wifi;
    }
}
