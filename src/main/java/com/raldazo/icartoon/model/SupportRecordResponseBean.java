/*
 * Serializable wrapper for a list of SupportRecordBean records.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class SupportRecordResponseBean implements Serializable {
    public List<SupportRecordBean> list;
}
