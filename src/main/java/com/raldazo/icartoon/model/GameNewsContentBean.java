/*
 * Serializable news entry: title, content text, source URL and a long creation time.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class GameNewsContentBean implements Serializable {
    public long createtime;
    public String news_content;
    public String sourceurl;
    public String title;
}
