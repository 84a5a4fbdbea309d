package com.raldazo.icartoon.view.tabbottom;

import java.io.Serializable;

public class UITableBean implements Serializable {
    public int drawableHlRid;
    public int drawableRid;
    public String text;
    public int textRid;
}
