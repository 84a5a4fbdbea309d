/*
 * Screen for entering details of a new circle. initView lays out the page, binds its views, sets
 * the toolbar and fills the five field labels from HTML-formatted string resources. Tapping the
 * image area configures ImagePicker and opens ImageGridActivity for a result; onActivityResult
 * shows the chosen picture and hides the add icon. The confirm button passes a fixed text to
 * PhoneHelper's show method.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.imagepicker.ImageGridActivity;
import com.raldazo.icartoon.view.imagepicker.ImagePicker;
import com.raldazo.icartoon.view.imagepicker.model.ImageItem;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;

/**
 * 创建圈子
 */
public class BuildCircleActivity extends SwipeBackActivity {
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_image)
    TextView tvImage;

    @BindView(R.id.iv_image)
    SimpleDraweeView ivImage;
    @BindView(R.id.iv_add)
    ImageView ivAdd;

    /**
     * Request code matched in onActivityResult to recognise the image picker's reply.
     */
    private final int REQUEST_CODE_SELECT = 10001;

    @Override

    public void initView(Bundle savedInstanceState) {
        // setContentView has to run before ButterKnife.bind, because the binding looks up views in
        // the window's decor view and throws if they are absent.
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_build_circle);
        ButterKnife.bind(this);
        setToolbar(toolBar);
        toolBar.setTextCenter(R.string.build_circle_title);

        // The label resources go through Html.fromHtml so markup inside them is displayed as
        // formatting rather than as literal tags.
        tvName.setText(Html.fromHtml(getString(R.string.build_circle_page_title_name)));
        tvQq.setText(Html.fromHtml(getString(R.string.build_circle_page_title_qq)));
        tvPhone.setText(Html.fromHtml(getString(R.string.build_circle_page_title_phone)));
        tvDesc.setText(Html.fromHtml(getString(R.string.build_circle_page_title_desc)));
        tvImage.setText(Html.fromHtml(getString(R.string.build_circle_page_title_image)));
    }

    @OnClick({R.id.rl_image, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_image:
                // Configures the picker before launching it: multi-select mode with a limit of 1,
                // and cropping turned off.
                ImagePicker.getInstance().setMultiMode(true);
                ImagePicker.getInstance().setCrop(false);
                ImagePicker.getInstance().setSelectLimit(1);
                Intent intent = new Intent(this, ImageGridActivity.class);
                // The reply comes back to onActivityResult under REQUEST_CODE_SELECT.
                Utils.startActivityForResult(view, context, intent, REQUEST_CODE_SELECT);
                break;
            case R.id.tv_ok:

                // Apart from reporting this fixed text through PhoneHelper, this branch does
                // nothing with the entered details.
                PhoneHelper.getInstance().show("创建圈子");

                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a picker reply carrying data; a cancelled pick or other request code leaves
        // the image area unchanged.
        if (requestCode == REQUEST_CODE_SELECT && data != null && resultCode == ImageGridActivity.RESULT_CODE_ITEMS) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            // Only the first selected item is used, which matches the selection limit of 1 set
            // before launch.
            if (images != null && !images.isEmpty()) {
                ImagePicker.getInstance().getImageLoader().displayImage(context, images.get(0).path, ivImage, 0, 0);
                // Hiding the add icon leaves the chosen image shown in the image area.
                ivAdd.setVisibility(View.GONE);
            }

        }
    }
}
