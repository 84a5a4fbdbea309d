package com.raldazo.icartoon.ui.adapter.listener;

import com.raldazo.icartoon.model.CommunityStarBean;

/**
 * A circle was picked in a circle choosing list.
 */
public interface OnChooseCircleListener {

    void onChoose(CommunityStarBean bean);
}
