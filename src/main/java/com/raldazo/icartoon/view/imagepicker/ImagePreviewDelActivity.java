/*
 * Shows a full-screen, swipeable preview of a list of images, with a title giving the page number,
 * and lets the user delete the image on screen through a bottom sheet. The list comes from the
 * launching Intent or from DataHolder, and deletions change that list in place. The screen can be
 * left by the back button, a back press, a completed slide of SlideOutView or deleting the last
 * image. In each case the current list goes into the result Intent under extra_image_items with
 * result code 1005. The ImagePicker singleton's state is written to and read back from the
 * saved-instance Bundle.
 */
package com.raldazo.icartoon.view.imagepicker;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.imagepicker.adapter.ImagePageAdapter;
import com.raldazo.icartoon.view.imagepicker.model.DataHolder;
import com.raldazo.icartoon.view.imagepicker.model.ImageItem;
import com.raldazo.icartoon.view.other.SlideOutView;

import java.util.ArrayList;

public class ImagePreviewDelActivity extends ImageBaseActivity implements View.OnClickListener {
    protected ImagePicker imagePicker;

    private TextView tvTitle;
    private RelativeLayout rlTop;
    protected View content;

    protected ViewPager mViewPager;
    protected ImagePageAdapter mAdapter;
    protected ArrayList<ImageItem> mImageItems;            //预览的图片
    protected ArrayList<ImageItem> selectedImages;        //之前选过的图片
    protected int mCurrentPosition = 0;
    protected boolean isFromItems = false;

    private BaseBottomSheetDialog bottomSheet;
    private View sheetView;

    @Override
    public boolean isNeedClearMemory() {
        return true;
    }

    @Override
    protected boolean isThemeMain() {
        return true;
    }

    @Override
    protected boolean isTranslucentActivity() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview_delete);
        // Position defaults to 0 and must be a valid index into the list, because deletion removes
        // the item at that index.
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
        // The translucent activity pushes the top bar below the status bar on KitKat and later;
        // the cast assumes the bar's parent is a LinearLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlTop.getLayoutParams();
            params.topMargin = getStatusBarHeight();
            rlTop.setLayoutParams(params);
        }

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.iv_delete).setOnClickListener(this);

        tvTitle = findViewById(R.id.tv_title);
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


        // Keeps mCurrentPosition, which deletion relies on, in step with the visible page and
        // redraws the one-based title: index 2 of 5 items shows 3 and 5.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                tvTitle.setText(getString(R.string.ip_preview_image_count, mCurrentPosition + 1, mImageItems.size()));
            }
        });

        // Sets the title once for the starting page, since the listener fires only on later page
        // changes.
        tvTitle.setText(getString(R.string.ip_preview_image_count, mCurrentPosition + 1, mImageItems.size()));

        slideOutView = findViewById(R.id.slide_out_view);

        getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        // The black decor drawable set on the line above is handed to the slide view. The top bar
        // hides while dragging and returns on recovery, and a completed slide goes through
        // onBackPressed, so the result is still delivered.
        slideOutView.setDecorBackground(getWindow().getDecorView().getBackground());
        slideOutView.setScrollListener(new SlideOutView.LayoutScrollListener() {
            @Override
            public void onLayoutClosed() {

                ImagePreviewDelActivity.this.onBackPressed();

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

        // Hides the soft keyboard half a second after setup, posted through the top bar's message
        // queue.
        rlTop.postDelayed(new Runnable() {
            @Override
            public void run() {
                Utils.hideSoftInput(context);
            }
        },500);
    }



    //单击图片
    public void onImageSingleTap() {

    }

    /**
     * Builds the sheet on first use. The else branch runs only when a sheet object still exists,
     * which happens if it was dismissed without closeBottomSheet, and it reopens that sheet
     * collapsed.
     */
    private void showBottomSheet() {
        if (bottomSheet == null) {
            bottomSheet = new BaseBottomSheetDialog(context);
            if (PlatformBean.isKmh()) {
                sheetView = LayoutInflater.from(context).inflate(R.layout.kmh_dialog_image_preview_bottom, null);
            } else {
                sheetView = LayoutInflater.from(context).inflate(R.layout.dialog_image_preview_bottom, null);
            }
            // Delete taps go to this activity's onClick, which performs the removal.
            sheetView.findViewById(R.id.tv_delete).setOnClickListener(this);
            sheetView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeBottomSheet();
                }
            });

            bottomSheet.setContentView(sheetView);

            // The parent exists only once the content view is set on the dialog, so this step must
            // follow setContentView.
            View parent = (View) sheetView.getParent();
            parent.setBackgroundColor(Color.TRANSPARENT);
            bottomSheet.show();
        } else {
            View parent = (View) sheetView.getParent();

            parent.setBackgroundColor(Color.TRANSPARENT);
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(parent);
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomSheet.show();
        }

    }

    private void closeBottomSheet() {
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
            // Dropping the reference makes the next showBottomSheet inflate a fresh sheet.
            bottomSheet = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The result must be set before finish so the caller receives the list, with any
        // deletions, under code 1005.
        Intent intent = new Intent();
        intent.putExtra("extra_image_items", mImageItems);
        setResult(1005, intent);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_delete) {
            showBottomSheet();

        } else if (id == R.id.btn_back) {
            onBackPressed();
        } else if (id == R.id.tv_delete) {

            closeBottomSheet();

            // Removes the item on screen from the list and hands the list to the adapter again.
            // With 3 items on index 1, two remain and the title shows 2 and 2. Deleting the only
            // item leaves the screen with an empty list.
            mImageItems.remove(mCurrentPosition);
            if (mImageItems.size() > 0) {
                mAdapter.setData(mImageItems);
                mAdapter.notifyDataSetChanged();
                tvTitle.setText(getString(R.string.ip_preview_image_count, mCurrentPosition + 1, mImageItems.size()));
            } else {
                onBackPressed();
            }
        }
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the picker state written in onSaveInstanceState, so its selection survives the
        // activity being recreated.
        ImagePicker.getInstance().restoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ImagePicker.getInstance().saveInstanceState(outState);
    }

    private SlideOutView slideOutView;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

}
