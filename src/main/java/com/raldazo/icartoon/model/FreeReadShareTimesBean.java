/*
 * Serializable holder of a single int count of remaining times.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class FreeReadShareTimesBean implements Serializable {
    public int sur_times;
}
