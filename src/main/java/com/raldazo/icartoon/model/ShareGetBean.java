/*
 * Serializable share info with a comic id and name, a chapter name and a source user name.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class ShareGetBean implements Serializable {
    public String chapter_name;
    public String comic_id;
    public String comic_name;
    public String source_uname;
}
