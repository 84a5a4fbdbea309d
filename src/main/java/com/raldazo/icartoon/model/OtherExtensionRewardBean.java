/*
 * Holds a target link and its image URL as two plain public strings.
 */
package com.raldazo.icartoon.model;

public class OtherExtensionRewardBean{
    public String target_url;
    public String target_img;
}
