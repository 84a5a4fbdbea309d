package com.raldazo.icartoon.ui.adapter.listener;

/**
 * The selection of an editable list changed.
 *
 * @param position   the number of selected rows (or the tapped row, as the adapter reports it)
 * @param isChecked  all rows are selected
 * @param isCheckAll at least one row is selected
 */
public interface OnCheckAllListener {

    void onCheckAll(int position, boolean isChecked, boolean isCheckAll);
}
