/*
 * Shows two wheels listing the value strings of the product beans and of the dimension beans, each
 * starting on its chosen bean. On confirm it returns the two selected beans and their values. The
 * wheels hold only strings, so each selected row index is mapped back to the bean at the same
 * index of the list given to the Builder.
 */
package com.raldazo.icartoon.view.pickerview;

import android.content.Context;
import android.view.View;

import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.raldazo.icartoon.model.RankLatitudeBean;

import java.util.ArrayList;
import java.util.List;

/** A bottom sheet to pick a product line and a ranking dimension side by side. */
public class RankPLPickerBottomSheetDialog extends BaseBottomSheetDialog {

    public interface OnDatePickedListener {
        void onDatePickCompleted(String pickerProduct, String pickerLatitude,
                                 RankLatitudeBean.TypeBean chosePickerProduct, RankLatitudeBean.TypeBean chosePickerLatitude);
    }

    public final View contentView;

    private RankPLPickerBottomSheetDialog(Builder b) {
        super(b.context);
        // The button size comes in pixels and is turned into sp for PickerSheetLayout; the default
        // 48 px at a scaled density of 3 becomes 16 sp.
        int textSizeSp = Math.round(b.btnTextSize / b.context.getResources().getDisplayMetrics().scaledDensity);
        PickerSheetLayout layout = new PickerSheetLayout(b.context, 2, b.textCancel, b.textConfirm, textSizeSp, b.colorCancel, b.colorConfirm);
        contentView = layout;
        final List<RankLatitudeBean.TypeBean> products = b.products;
        final List<RankLatitudeBean.TypeBean> latitudes = b.latitudes;
        final LoopView productView = layout.wheels[0];
        final LoopView latitudeView = layout.wheels[1];
        // indexOf compares with equals; a chosen bean that is null or not in the list gives -1,
        // and the wheel starts on the first row.
        productView.setDataList(names(products), Math.max(0, products.indexOf(b.chosenProduct)));
        latitudeView.setDataList(names(latitudes), Math.max(0, latitudes.indexOf(b.chosenLatitude)));
        final OnDatePickedListener listener = b.listener;
        layout.cancel.setOnClickListener(v -> dismiss());
        layout.confirm.setOnClickListener(v -> {
            // Both lists must have items before get is called; otherwise the sheet closes without
            // calling the listener.
            if (listener != null && !products.isEmpty() && !latitudes.isEmpty()) {
                // names() keeps the list order, so a row index is also the bean's index in the
                // list.
                RankLatitudeBean.TypeBean product = products.get(productView.getSelectedItem());
                RankLatitudeBean.TypeBean latitude = latitudes.get(latitudeView.getSelectedItem());
                listener.onDatePickCompleted(product.value, latitude.value, product, latitude);
            }
            dismiss();
        });
        setContentView(layout);
    }

    private static List<String> names(List<RankLatitudeBean.TypeBean> beans) {
        List<String> names = new ArrayList<>();
        for (RankLatitudeBean.TypeBean bean : beans) {
            // A null value is shown as an empty row so the row count still matches the bean count.
            names.add(bean.value == null ? "" : bean.value);
        }
        return names;
    }

    public static class Builder {
        private final Context context;
        private final OnDatePickedListener listener;
        private String textConfirm;
        private String textCancel;
        private int btnTextSize = 48;
        private int colorCancel;
        private int colorConfirm;
        private List<RankLatitudeBean.TypeBean> products = new ArrayList<>();
        private List<RankLatitudeBean.TypeBean> latitudes = new ArrayList<>();
        private RankLatitudeBean.TypeBean chosenProduct;
        private RankLatitudeBean.TypeBean chosenLatitude;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder textConfirm(String text) {
            textConfirm = text;
            return this;
        }

        public Builder textCancel(String text) {
            textCancel = text;
            return this;
        }

        /** In px. */
        public Builder btnTextSize(int size) {
            btnTextSize = size;
            return this;
        }

        public Builder colorConfirm(int color) {
            colorConfirm = color;
            return this;
        }

        public Builder pickerProductList(List<RankLatitudeBean.TypeBean> list) {
            // The list is held as given, not copied, and is read again when confirm is pressed;
            // null becomes an empty list.
            products = list == null ? new ArrayList<>() : list;
            return this;
        }

        public Builder pickerLatitudeList(List<RankLatitudeBean.TypeBean> list) {
            latitudes = list == null ? new ArrayList<>() : list;
            return this;
        }

        public Builder chosePickerProduct(RankLatitudeBean.TypeBean bean) {
            chosenProduct = bean;
            return this;
        }

        public Builder chosePickerLatitude(RankLatitudeBean.TypeBean bean) {
            chosenLatitude = bean;
            return this;
        }

        public RankPLPickerBottomSheetDialog build() {
            return new RankPLPickerBottomSheetDialog(this);
        }
    }
}
