/*
 * Serializable record of three string fields: id, key and display name.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class ComicTypeNew implements Serializable {
    public String id;
    public String key;
    public String name;
}
