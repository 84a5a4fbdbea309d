package com.raldazo.novel.model.db;

import java.io.Serializable;

/**
 * 已下载章节记录：作为 json 数组保存在 NovelCatalog.download 中，不单独建表
 */
public class NovelCatalogDown implements Serializable {
    public long chapterId;
    public String path;//章节内容的本地缓存路径
}
