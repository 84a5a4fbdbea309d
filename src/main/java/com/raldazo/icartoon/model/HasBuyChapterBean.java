/*
 * Serializable record of a bought chapter: its type, chapter id and time.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class HasBuyChapterBean implements Serializable {

    public String typeName;

    public int Ltype = 0;// 0,1分别为买章,2为买话

    public String Lchapterid;

    public long Ltime;
}
