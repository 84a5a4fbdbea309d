/*
 * Serializable emoji list, with one shared URL string at the top level.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class EmojiDataBean implements Serializable {
    public List<EmojiBean> emojilist;
    public String emojiurl;
}
