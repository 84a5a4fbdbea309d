/*
 * Pairs a target id with a chapter string, offering a combined key and a numeric chapter id.
 */
package com.raldazo.icartoon.model;

import com.raldazo.icartoon.utils.Utils;

import java.io.Serializable;

/**
 * 计划任务目标限制
 */
public class TaskTargetLimitBean implements Serializable {
    public String id;
    public String chapter;

    /**
     * A null field prints as null: id 12 with chapter null gives 12_null.
     */
    public String getIdChapter(){
        return id + "_" + chapter;
    }

    /**
     * Gives 0 when chapter fails Utils.isNumeric or parsing throws, for example past the long
     * range.
     */
    public long getChapterID(){
        long l = 0;
        try {
            if (Utils.isNumeric(chapter)) {//如果是数字
                l = Long.parseLong(chapter);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return l;
    }
}
