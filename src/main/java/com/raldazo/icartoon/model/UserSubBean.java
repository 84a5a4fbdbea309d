/*
 * Serializable holder of an int Ulevel and a long coins count.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class UserSubBean implements Serializable {
    public int Ulevel;
    public long coins;
}
