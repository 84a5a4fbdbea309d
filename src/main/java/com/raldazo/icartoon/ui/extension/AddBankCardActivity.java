/*
 * Shows a bank-card form screen that responds to two taps: one on the location row and one on the
 * confirm button. initView inflates the layout, binds the views and builds the city picker dialog.
 * initListener then attaches a callback that writes the picked province, city and area into
 * tvLocation. A tap on the location row opens the picker, and a tap on confirm shows a one-button
 * message dialog.
 */
package com.raldazo.icartoon.ui.extension;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CityPickerDialog;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

@Deprecated
public class AddBankCardActivity extends SwipeBackActivity {

    /**
     * Opens this screen with no extras, so the form always starts from the layout's own content.
     */
    public static void startActivity(Context context) {
        Utils.startActivity(null, context, new Intent(context, AddBankCardActivity.class));
    }

    @BindView(R.id.my_tool_bar)
    MyToolBar myToolBar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.et_detail)
    EditText etDetail;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private CityPickerDialog cityPickerDialog;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_bank_card);
        ButterKnife.bind(this);
        myToolBar.setTextCenter(R.string.extension_bank_title);
        // Created here because initListener calls setOnItemPickedListener on it without a null
        // check, so the dialog must exist before that runs.
        cityPickerDialog = new CityPickerDialog(context);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        cityPickerDialog.setOnItemPickedListener(new CityPickerDialog.OnItemPickedListener() {
            @Override
            public void onItemPickCompleted(String provice, String city, String area) {
                // The three parts are joined with no separator, so "A", "B" and "C" give "ABC".
                // The update is skipped only when all three parts are empty strings.
                String text = provice + city + area;
                if (!TextUtils.isEmpty(text)) {
                    tvLocation.setText(text);
                    // The row is recoloured only when a location was actually set, so an empty
                    // pick keeps the colour from the layout.
                    tvLocation.setTextColor(getResources().getColor(R.color.colorBlack3));
                }
            }
        });
    }

    @OnClick({R.id.tv_location, R.id.tv_confirm})
    public void onClickButterKnife(View view) {
        Utils.noMultiClick(view);
        int id = view.getId();
        // Only the two ids listed in the @OnClick annotation reach this method, and any other id
        // would fall through and do nothing.
        if (id == R.id.tv_location) {
            if (cityPickerDialog != null) {
                cityPickerDialog.show();
            }

        } else if (id == R.id.tv_confirm) {

            new CustomDialog.Builder(context)
                    .setMessage(getString(R.string.extension_bank_add_success))
                    .setMessageTextColor(getResources().getColor(R.color.colorBlack3))
                    .setSingleButton(R.string.opr_confirm, true, null)
                    .show();
        }
    }

    /**
     * The screen loads no remote data, so this hook has nothing to do.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

}
