/*
 * Serializable entry holding an id, a name and a urlid, all strings.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class PubClassBean implements Serializable {
    public String id;
    public String name;
    public String urlid;
}
