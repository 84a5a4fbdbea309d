/*
 * Serializable group of three ints: main_type, type and number.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class UserNumBean implements Serializable {
    public int main_type;
    public int number;
    public int type;
}
