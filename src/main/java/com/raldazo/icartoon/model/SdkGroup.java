/*
 * Serializable pair of an advertise id string and an int sdk type.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class SdkGroup implements Serializable {
    public String advertise_id;
    public int sdk_type;
}
