/*
 * Serializable list of setting entries, each with a comic name, a message, a minimum price, a
 * number string, a raise id and a status.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class SupportSettingListBean implements Serializable {
    public List<SupportSettingListBean.ListBean> list;

    public static class ListBean implements Serializable {
        public String comicname;
        public String message;
        public int min_price;
        public String number;
        public String raise_id;
        public int status;
    }
}
