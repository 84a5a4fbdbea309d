/*
 * Serializable response carrying a boolean status and a message.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class ResultCollectionBean implements Serializable {
    public String message;
    public boolean status;
}
