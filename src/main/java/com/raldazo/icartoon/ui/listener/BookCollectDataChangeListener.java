package com.raldazo.icartoon.ui.listener;

/**
 * The list of a collection adapter was replaced; isEmpty tells whether it holds no data.
 */
public interface BookCollectDataChangeListener {

    void onBookCollectDataChangeListener(boolean isEmpty);
}
