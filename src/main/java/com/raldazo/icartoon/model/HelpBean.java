/*
 * Serializable help content: a desc string and a list of title and content rules. String constants
 * name the help categories a request can ask for.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class HelpBean implements Serializable {
    /*帮助说明类型，gethelplist 接口的 type 参数*/
    public static final String HELP_TYPE_COIN = "coin";
    public static final String HELP_TYPE_RECOMMEND = "recommend";
    public static final String HELP_TYPE_MONTH = "month";
    public static final String HELP_TYPE_DIAMOND = "diamond";
    public static final String HELP_TYPE_CLOCK = "clock";
    public static final String HELP_TYPE_CYCOIN = "cycoin";

    public String desc;
    public List<HelpBean.Rule> list;

    /**
     * One titled paragraph of help text.
     */
    public static class Rule implements Serializable {
        public String content;
        public String title;
    }
}
