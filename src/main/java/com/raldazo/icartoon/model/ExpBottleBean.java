/*
 * Serializable item record: string id, name and image, with type, count and value ints.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class ExpBottleBean implements Serializable {
    public String id;
    public String img_on;
    public int main_type;
    public String name;
    public int number;
    public int target_type;
    public int value;
}
