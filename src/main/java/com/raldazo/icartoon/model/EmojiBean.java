/*
 * Serializable emoji entry: name, image URL and an int count.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class EmojiBean implements Serializable {
    public int count;
    public String emojiurl;
    public String name;
}
