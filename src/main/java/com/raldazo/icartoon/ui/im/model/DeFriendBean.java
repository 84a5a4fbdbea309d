/*
 * Serializable holder of one user id, kept as a long in uid.
 */
package com.raldazo.icartoon.ui.im.model;

import java.io.Serializable;

public class DeFriendBean implements Serializable {
    public long uid;
}
