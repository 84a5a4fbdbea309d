/*
 * Serializable wrapper around a list of PropUsedRecordDetailBean records; the list is null until
 * assigned.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class PropUsedRecordBean implements Serializable {
    public List<PropUsedRecordDetailBean> list;
}
