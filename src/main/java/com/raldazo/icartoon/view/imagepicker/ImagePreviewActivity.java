/*
 * Shows a full-screen, swipeable preview of images and lets the user mark or unmark the image on
 * screen as selected in the shared ImagePicker. The image list comes either from the launching
 * Intent or from DataHolder. The pager, the check view and the confirm button all read and write
 * the picker's selection list. The activity listens for picker selection changes to keep the count
 * on the confirm button current, registering in initView and unregistering in onDestroy. Swiping
 * the page away through SlideOutView closes the screen, and the confirm and back buttons both
 * simply finish.
 */
package com.raldazo.icartoon.view.imagepicker;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.imagepicker.adapter.ImagePageAdapter;
import com.raldazo.icartoon.view.imagepicker.model.DataHolder;
import com.raldazo.icartoon.view.imagepicker.model.ImageItem;
import com.raldazo.icartoon.view.other.SlideOutView;

import java.util.ArrayList;

public class ImagePreviewActivity extends ImageBaseActivity implements View.OnClickListener, ImagePicker.OnImageSelectedListener {
    public static final String ISORIGIN = "isOrigin";
    protected ImagePicker imagePicker;

    private boolean isOrigin;//是否选中原图
    private RelativeLayout rlTop;
    private TextView mCbCheck;
    private TextView mBtnOk;
    protected View content;

    protected ViewPager mViewPager;
    protected ImagePageAdapter mAdapter;
    protected ArrayList<ImageItem> mImageItems;            //预览的图片
    protected ArrayList<ImageItem> selectedImages;        //之前选过的图片
    protected int mCurrentPosition = 0;
    protected boolean isFromItems = false;

    @Override
    protected boolean isThemeMain() {
        return true;
    }

    @Override
    protected boolean isTranslucentActivity() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        setContentView(R.layout.activity_image_preview);
        // Position defaults to 0 when the extra is absent; it must be a valid index into
        // mImageItems, because the item at that index is read further down.
        mCurrentPosition = getIntent().getIntExtra("selected_image_position", 0);
        isFromItems = getIntent().getBooleanExtra("extra_from_items", false);
        // With the flag set, the list arrives serialized in the Intent; otherwise it is the folder
        // list stored in DataHolder under that key.
        if (isFromItems) {
            mImageItems = UncheckedUtil.cast(getIntent().getSerializableExtra("extra_image_items"));
        } else {
            mImageItems = UncheckedUtil.cast(DataHolder.getInstance().retrieve("dh_current_image_folder_items"));
        }


        imagePicker = ImagePicker.getInstance();
        selectedImages = imagePicker.getSelectedImages();

        content = findViewById(R.id.content);
        rlTop = findViewById(R.id.rl_top);
        // The activity is translucent, so on KitKat and later the top bar is pushed down by the
        // status bar height; the cast assumes the bar's parent is a LinearLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlTop.getLayoutParams();
            params.topMargin = getStatusBarHeight();
            rlTop.setLayoutParams(params);
        }

        findViewById(R.id.btn_back).setOnClickListener(this);

        mViewPager = findViewById(R.id.viewpager);
        mAdapter = new ImagePageAdapter(this, mImageItems);
        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onImageSingleTap();
            }
        });
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(mCurrentPosition, false);

        isOrigin = getIntent().getBooleanExtra(ISORIGIN, false);

        imagePicker.addOnImageSelectedListener(this);

        mBtnOk = findViewById(R.id.btn_ok);
        mBtnOk.setVisibility(View.VISIBLE);
        mBtnOk.setOnClickListener(this);
        mCbCheck = (TextView) findViewById(R.id.cb_check);
        slideOutView = findViewById(R.id.slide_out_view);
        // Called once by hand so the confirm button has its text before any selection event
        // arrives; that method ignores these arguments.
        onImageSelected(0, null, false);

        final ImageItem item = mImageItems.get(mCurrentPosition);
        imagePicker.isSelect(item);

        // isChecked records whether the item on screen is already selected, as setViewChecked
        // reports from the item's selection order; the page listener below refreshes it on every
        // page change.
        isChecked = ImagePickerUtils.setViewChecked(mCbCheck, imagePicker.getSelectImageOrder(item));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                ImageItem item = mImageItems.get(mCurrentPosition);
                isChecked = ImagePickerUtils.setViewChecked(mCbCheck, imagePicker.getSelectImageOrder(item));
            }
        });

        mCbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageItem imageItem = mImageItems.get(mCurrentPosition);

                int selectLimit = imagePicker.getSelectLimit();
                // A marked item is passed back with false. An unmarked one is added with true only
                // while the selection is under the limit: with a limit of 9 and 9 already chosen,
                // a toast is shown and nothing changes.
                if (isChecked) {
                    imagePicker.addSelectedImageItem(mCurrentPosition, imageItem, false);
                } else if (selectedImages.size() >= selectLimit) {
                    Toast.makeText(ImagePreviewActivity.this, getString(R.string.ip_select_limit, selectLimit), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    imagePicker.addSelectedImageItem(mCurrentPosition, imageItem, true);
                }

                ImagePickerUtils.setViewChecked(mCbCheck, imagePicker.getSelectImageOrder(imageItem));
                // The flag is flipped here rather than taken from the return value, so it must
                // stay in step with the call above.
                isChecked = !isChecked;

            }
        });


        getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        // The black decor drawable set on the line above is handed to the slide view. The top bar
        // is hidden while the layout is dragged and shown again if it springs back, and a
        // completed slide leaves through onBackPressed.
        slideOutView.setDecorBackground(getWindow().getDecorView().getBackground());
        slideOutView.setScrollListener(new SlideOutView.LayoutScrollListener() {
            @Override
            public void onLayoutClosed() {

                ImagePreviewActivity.this.onBackPressed();

            }

            @Override
            public void onLayoutScrolling(float scroll) {
                rlTop.setVisibility(View.GONE);

            }

            @Override
            public void onLayoutScrollRecover() {
                rlTop.setVisibility(View.VISIBLE);
            }
        });

        rlTop.postDelayed(new Runnable() {
            @Override
            public void run() {
                Utils.hideSoftInput(context);
            }
        },500);
    }


    @Override
    public void onImageSelected(int position, ImageItem item, boolean isAdd) {
        // The button text shows the picker's count against its limit, for example 2 and 9, or the
        // plain completion text when nothing is selected.
        if (imagePicker.getSelectImageCount() > 0) {
            mBtnOk.setText(getString(R.string.ip_select_complete, imagePicker.getSelectImageCount(), imagePicker.getSelectLimit()));
        } else {
            mBtnOk.setText(getString(R.string.ip_complete));
        }

    }

    //单击图片
    public void onImageSingleTap() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_ok) {
            finish();

        } else if (id == R.id.btn_back) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the listener added in initView so the picker singleton stops calling into
        // this finished activity.
        imagePicker.removeOnImageSelectedListener(this);
        super.onDestroy();
    }

    private boolean isChecked;
    private SlideOutView slideOutView;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

}
