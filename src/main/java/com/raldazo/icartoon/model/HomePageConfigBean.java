/*
 * Serializable config holding one int visibility flag.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class HomePageConfigBean implements Serializable {
    public int is_home_visible;
}
