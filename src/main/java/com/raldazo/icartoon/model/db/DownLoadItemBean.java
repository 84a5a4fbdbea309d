/*
 * Holds the fields of one download entry as public members with no methods of its own. Extending
 * DBFlow's BaseModel gives it save, update, delete and load calls that act through the
 * ModelAdapter registered for it.
 */
package com.raldazo.icartoon.model.db;

import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.DomainDownBean;
import com.raldazo.icartoon.ui.listener.OnDownLoadListener;

import java.util.List;

public class DownLoadItemBean extends BaseModel {
    public int status;
    public String appVersion;
    public int download_id;
    public String comic_id;
    public String chapter_id;
    public String paths;
    /**
     * This list has no initializer, so it is null until assigned and must be checked before
     * iterating.
     */
    public List<DomainDownBean> domainList;
    public String urls;
    public int sum;
    public long download_size;
    public long download_time;
    public String json;
    public String comic_name;
    public String chapter_name;
    public long id;
    public String chapter_other_id;
    public String downFolder;
    public boolean isSupportChapter;
    public static final String NAME = "DownLoadItemBean";
    public ChapterListItemBean itemBean;
    /**
     * Like every reference field here, it defaults to null, so callers must check it before
     * notifying.
     */
    public OnDownLoadListener loadListener;
    public boolean isSelected;
    public int position;
    public int tempPosition;

}
