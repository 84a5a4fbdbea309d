/*
 * Typed MuchBean whose items are RankNewAuthorMuchItemBean; it adds no members.
 */
package com.raldazo.icartoon.model;

import com.canyinghao.canadapter.much.MuchBean;

import java.io.Serializable;

public class RankNewAuthorMuchBean extends MuchBean<RankNewAuthorMuchItemBean> implements Serializable {


}
