/*
 * Serializable wrapper for a list of MyContactsBean entries.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class SearchUserBean2 implements Serializable {
    public List<MyContactsBean> list;
}
