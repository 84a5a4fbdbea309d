/*
 * Serializable id and name pair, both held as strings.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class CommunityHotStarBean implements Serializable {
    public String Id;
    public String Name;
}
