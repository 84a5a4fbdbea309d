/*
 * Serializable holder of a single int count, cnt, with no logic.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class UserBlackStateBean implements Serializable {
    public int cnt;
}
