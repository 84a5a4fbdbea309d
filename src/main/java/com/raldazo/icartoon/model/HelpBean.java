package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class HelpBean implements Serializable {
    public String desc;
    public List<HelpBean.Rule> list;

    public static class Rule implements Serializable {
        public String content;
        public String title;
    }
}
