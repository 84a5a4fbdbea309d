package com.raldazo.icartoon.view.paint;

/** Settings of an image editing session: pen size and where the result is saved. */
public class GraffitiParams {
    /** Pen size in image pixels; 0 or less keeps the view's own size. */
    public int mPaintSize;
    /** File (or folder, see mSavePathIsDir) to save to; empty for the default place. */
    public String mSavePath;
    public boolean mSavePathIsDir;
}
