package com.raldazo.icartoon.model;

import java.io.Serializable;

public class ChapterInfoBean implements Serializable {
    public String chapter_name;
    public int chapter_topic_id;
}
