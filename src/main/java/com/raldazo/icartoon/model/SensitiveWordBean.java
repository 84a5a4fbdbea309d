/*
 * Serializable holder of a single string field named Value.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class SensitiveWordBean implements Serializable {
    public String Value;
}
