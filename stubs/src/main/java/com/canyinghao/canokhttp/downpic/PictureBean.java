// Stand-in for canokhttp's downpic PictureBean (library not served): where a picture is saved.
package com.canyinghao.canokhttp.downpic;

public class PictureBean {
    public String path;
}
