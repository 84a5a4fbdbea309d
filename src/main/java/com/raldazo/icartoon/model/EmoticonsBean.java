/*
 * Serializable list of emoticon strings that starts empty rather than null.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EmoticonsBean implements Serializable {
    public List<String> emoticons = new ArrayList<>();
}
