/*
 * MuchItemBean that carries a list of RankNewAuthorBean rows as one item.
 */
package com.raldazo.icartoon.model;

import com.canyinghao.canadapter.much.MuchItemBean;

import java.io.Serializable;
import java.util.List;

public class RankNewAuthorMuchItemBean extends MuchItemBean implements Serializable {

    public List<RankNewAuthorBean> mRankNewAuthors;
}
