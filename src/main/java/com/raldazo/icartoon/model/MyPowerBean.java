/*
 * Serializable holder pairing a name with an integer type code; it has no logic of its own.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class MyPowerBean implements Serializable {
    public String name;
    public int type;
}
