package com.raldazo.icartoon.ui.adapter.listener;

import com.raldazo.icartoon.model.CiyuanCardNewBean;

/**
 * A card of the ciyuan card list was tapped.
 */
public interface OnCiyuanClickListener {

    void onCardClick(CiyuanCardNewBean bean);
}
