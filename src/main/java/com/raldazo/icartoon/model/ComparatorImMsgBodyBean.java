/*
 * Orders message bodies newest first by comparing create_time with the arguments swapped; equal
 * times compare as 0.
 */
package com.raldazo.icartoon.model;

import com.raldazo.icartoon.model.db.ImMsgBodyBean;

import java.util.Comparator;

/**
 * 消息按创建时间从新到旧排序，每个联系人的第一条即最新一条
 */
public class ComparatorImMsgBodyBean implements Comparator<ImMsgBodyBean> {

    @Override
    public int compare(ImMsgBodyBean o1, ImMsgBodyBean o2) {
        return Long.compare(o2.create_time, o1.create_time);
    }
}
