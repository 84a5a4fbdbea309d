/*
 * Serializable holder of a single int remaining count.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class FreeCardSurNumBean implements Serializable {
    public int remain_count;
}
