package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

public class NovelClassifyDetailItemBean implements Serializable {
    public String advertiseSdkPlaceId;
    public String classname;
    public String countnum;
    public String novel_author_name;
    public String novel_coverimg_addr;
    public String novel_desc;
    public int novel_id;
    public String novel_name;
    public int novel_status_id;
    public int novel_wordscount;
    public int sdkAdvNum;
    public int sdkAdvPosition;
    public int sdkType;
    public String umengAdvId;
    public String umengAdvPostion;
    public String umengAdvType;
}
