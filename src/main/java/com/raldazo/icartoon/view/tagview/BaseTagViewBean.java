package com.raldazo.icartoon.view.tagview;

import java.io.Serializable;

/** What a tag shows: its text, its type (0 selected, 1 not selected) and whether it is being edited/checked. */
public class BaseTagViewBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String tagDes;
    public int tagType;
    private boolean edtState;

    public boolean isEdtState() {
        return edtState;
    }

    public void setEdtState(boolean edtState) {
        this.edtState = edtState;
    }
}
