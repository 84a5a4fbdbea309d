/*
 * Serializable share payload: an auth code string plus chapter and comic names.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class FreeReadShareBean implements Serializable {
    public String authcode;
    public String chapter_name;
    public String comic_name;
}
