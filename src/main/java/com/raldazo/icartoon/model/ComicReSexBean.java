/*
 * Serializable holder of one string value, data, with no logic.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class ComicReSexBean implements Serializable {
    public String data;
}
