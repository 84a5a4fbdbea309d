/*
 * Serializable result carrying a single int field, canRprizeCoin.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class QueryTaskResultBean implements Serializable {
    public int canRprizeCoin;
}
