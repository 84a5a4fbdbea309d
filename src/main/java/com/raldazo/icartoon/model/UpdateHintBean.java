/*
 * Serializable holder of one text field, force_level, with no logic.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class UpdateHintBean implements Serializable {
    public String force_level;
}
