/*
 * Paged team response: a pager with the total and current page, plus the list of
 * MyExtensionTeamBean entries for that page.
 */
package com.raldazo.icartoon.model;

import java.util.List;

public class MyExtensionTeamPagerBean {
    public PagerBean pager;
    public List<MyExtensionTeamBean> list;

    public static class PagerBean{
        public int total;
        public int page;
    }

}
