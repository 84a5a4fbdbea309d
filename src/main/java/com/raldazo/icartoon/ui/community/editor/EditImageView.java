package com.raldazo.icartoon.ui.community.editor;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * An image of the editor: keeps its path and the size to load it at, and whether it was loaded
 * already (images of a long article load as they scroll near).
 */
public class EditImageView extends SimpleDraweeView {

    private String imgPath;
    private boolean isSetImage;
    private int localImageWidth;
    private int localImageHeight;

    public EditImageView(Context context) {
        super(context);
    }

    public EditImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public boolean isSetImage() {
        return isSetImage;
    }

    public void setSetImage(boolean setImage) {
        isSetImage = setImage;
    }

    public int getLocalImageWidth() {
        return localImageWidth;
    }

    public void setLocalImageWidth(int localImageWidth) {
        this.localImageWidth = localImageWidth;
    }

    public int getLocalImageHeight() {
        return localImageHeight;
    }

    public void setLocalImageHeight(int localImageHeight) {
        this.localImageHeight = localImageHeight;
    }
}
