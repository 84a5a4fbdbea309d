/*
 * Serializable wrapper around one list of NovelBookCaseBean, which is null until assigned.
 */
package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

/**
 * 服务端书架列表
 */
public class NovelBookCaseDataBean implements Serializable {
    public List<NovelBookCaseBean> list;
}
