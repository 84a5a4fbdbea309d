package com.raldazo.icartoon.model;

import java.io.Serializable;

public class ClipBean implements Serializable {
    public String comicId;
    public boolean isShareCode;
    public String shareCode;
}
