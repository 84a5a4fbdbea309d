/*
 * Serializable image data: Content and Image strings plus int Width and Height.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class VerificationBean implements Serializable {
    public String Content;
    public int Height;
    public String Image;
    public int Width;
}
