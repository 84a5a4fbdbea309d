/*
 * Orders conversation contacts newest first by create_time; swapping o2 and o1 in Long.compare
 * reverses the ascending order.
 */
package com.raldazo.icartoon.model;

import com.raldazo.icartoon.ui.im.model.ImMsgContactsBean;

import java.util.Comparator;

/**
 * 对话列表按最后一条消息的时间从新到旧排序
 */
public class ComparatorImMsgContactsBean implements Comparator<ImMsgContactsBean> {

    @Override
    public int compare(ImMsgContactsBean o1, ImMsgContactsBean o2) {
        return Long.compare(o2.create_time, o1.create_time);
    }
}
