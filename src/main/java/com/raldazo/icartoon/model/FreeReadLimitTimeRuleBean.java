/*
 * Serializable rule values: a length in seconds and a user remaining count.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class FreeReadLimitTimeRuleBean implements Serializable {
    public int seconds;
    public int userRemain;
}
