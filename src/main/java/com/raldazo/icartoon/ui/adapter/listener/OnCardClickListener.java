package com.raldazo.icartoon.ui.adapter.listener;

import com.raldazo.icartoon.model.StoreCardBean;

/**
 * A card of the store card list was tapped.
 */
public interface OnCardClickListener {

    void onCardClick(StoreCardBean.SpecsBean bean);
}
