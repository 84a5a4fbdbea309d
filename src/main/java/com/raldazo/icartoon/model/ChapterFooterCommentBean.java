package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class ChapterFooterCommentBean implements Serializable {
    public List<CommentBean> list;

    public ChapterFooterCommentBean(List<CommentBean> list) {
        this.list = list;
    }
}
