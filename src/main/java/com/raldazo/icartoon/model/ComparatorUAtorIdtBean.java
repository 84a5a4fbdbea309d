/*
 * Orders identities by is_main_show descending. Any larger value, not just 1, sorts earlier, and
 * ties compare as 0.
 */
package com.raldazo.icartoon.model;

import java.util.Comparator;

/**
 * 身份排序：主展示（is_main_show 为 1）的排在最前，其余保持原来的顺序
 */
public class ComparatorUAtorIdtBean implements Comparator<UserAuthorityIdentityBean> {

    @Override
    public int compare(UserAuthorityIdentityBean o1, UserAuthorityIdentityBean o2) {
        return Integer.compare(o2.is_main_show, o1.is_main_show);
    }
}
