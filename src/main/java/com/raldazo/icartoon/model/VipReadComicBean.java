/*
 * Extends DBFlow's BaseModel to store a row pairing user_id with comic_id; NAME is a string
 * constant equal to the class's simple name.
 */
package com.raldazo.icartoon.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class VipReadComicBean extends BaseModel implements Serializable {

    public static final String NAME = "VipReadComicBean";

    public long id;

    public String user_id;

    public String comic_id;

}
