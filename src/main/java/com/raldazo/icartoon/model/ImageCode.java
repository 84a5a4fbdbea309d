/*
 * Serializable request payload of a FontPoints list, a user identifier and an int type. Three
 * setters fill it, each only assigning its field.
 */
package com.raldazo.icartoon.model;

import com.raldazo.icartoon.ui.comment.request.FontPoints;

import java.io.Serializable;
import java.util.List;

public class ImageCode implements Serializable {
    public List<FontPoints> fontPoints;
    public String userIdentifier;
    public int verificaType;

    /**
     * Stores the caller's list reference without copying, so later edits to that list show here.
     */
    public void setFontPoints(List<FontPoints> fontPoints) {
        this.fontPoints = fontPoints;
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    public void setVerificaType(int verificaType) {
        this.verificaType = verificaType;
    }
}
