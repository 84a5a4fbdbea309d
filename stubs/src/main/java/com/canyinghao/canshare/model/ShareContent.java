// Stand-in for canshare's model.ShareContent (library not served): what is shared.
package com.canyinghao.canshare.model;

import android.graphics.Bitmap;

public class ShareContent {
    public String title;
    public String content;
    public String URL;
    public String imageUrl;
    public Bitmap mShareImageBitmap;
    public String miniProgramUserName;
    public String miniProgramPath;
    public int shareWay;
    public boolean isUserProvider;

    public void setShareWay(int shareWay) {
        this.shareWay = shareWay;
    }
}
