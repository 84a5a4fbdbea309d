/*
 * Serializable record of a content string and a long operatetime.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class RecordBean implements Serializable {
    public String content;
    public long operatetime;
}
