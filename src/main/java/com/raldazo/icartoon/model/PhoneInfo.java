/*
 * Serializable device and app description with brand, manufacturer, model, platform, release,
 * channel, device id and version fields, all strings.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class PhoneInfo implements Serializable {
    public String brand;
    public String channel;
    public String deviceId;
    public String manufacturer;
    public String model;
    public String platform;
    public String release;
    public String version;
    public String versionCode;
}
