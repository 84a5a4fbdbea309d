/*
 * Crop screen that keeps an undo and redo history of crop rectangles. The image comes from the
 * shared EditImageActivity.sCroppedImage bitmap when set, otherwise it loads from the
 * "_image_path" extra. Each time the user releases the overlay, the rectangle is appended while
 * recording is on; the step arrows and restore set rectangles from the history with recording
 * turned off for the next release. Confirming starts an async crop, and its completion stores the
 * cropped bitmap back into the shared field and finishes with RESULT_OK.
 */
package com.raldazo.icartoon.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.cropimage.CropImage;
import com.raldazo.icartoon.view.cropimage.CropImageOptions;
import com.raldazo.icartoon.view.cropimage.CropImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片裁切
 */
public class CropImageActivity extends SwipeBackActivity implements
        CropImageView.OnCropImageCompleteListener,
        CropImageView.OnSetCropOverlayReleasedListener,
        CropImageView.OnSetImageUriCompleteListener {

    @BindView(R.id.crop_image_view)
    CropImageView mCropImageView;
    @BindView(R.id.iv_step_left)
    ImageView mIvStepLeft;
    @BindView(R.id.iv_step_right)
    ImageView mIvStepRight;
    @BindView(R.id.ll_crop_cancel)
    ImageView mLlCropCancel;
    @BindView(R.id.ll_crop_restore)
    TextView mLlCropRestore;
    @BindView(R.id.ll_crop_confirm)
    ImageView mLlCropConfirm;
    /**
     * Created in initData; it is not read anywhere else in this class.
     */
    private CropImageOptions mOptions;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    /**
     * Used only when EditImageActivity.sCroppedImage is null at initData.
     */
    private String mImagePath;
    /**
     * Index into mCropPath of the rectangle currently shown; a new recorded release moves it to
     * the last entry.
     */
    private int mCurrentStep;

    /**
     * Entry 0 is the crop rectangle at initData and is what restore returns to. Later releases are
     * appended at the end, and entries after mCurrentStep are kept.
     */
    private ArrayList<Rect> mCropPath = new ArrayList<>();

    /**
     * Turned off just before a step or restore sets a rectangle; onCropOverlayReleased skips
     * appending once and then turns it back on.
     */
    private boolean isRecord = true;//记录步骤

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_crop_image);
        ButterKnife.bind(this);
        // When Utils.isMaxLOLLIPOP() holds, the top bar gets the status bar height as its top
        // margin.
        if (Utils.isMaxLOLLIPOP()) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLlTop.getLayoutParams();
            params.topMargin = getStatusBarHeight();
            mLlTop.setLayoutParams(params);
        }
    }


    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent.hasExtra("_image_path")) {
            mImagePath = intent.getStringExtra("_image_path");
        }
        mOptions = new CropImageOptions();
        // The shared bitmap takes precedence over the file path, so an image cropped earlier is
        // cropped again rather than reloaded.
        if (EditImageActivity.sCroppedImage != null) {
            mCropImageView.setImageBitmap(EditImageActivity.sCroppedImage);
        } else {
            mCropImageView.setImageUriAsync(Uri.fromFile(new File(mImagePath)));
        }

        // Records the starting rectangle as step 0, so the history is never empty after this.
        mCropPath.add(mCropImageView.getCropRect());
    }

    public static void startActivity(Activity activity, String image_path) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra("_image_path", image_path);
        Utils.startActivity(null, activity, intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listeners are attached in onStart and removed in onStop, so crop callbacks reach the
        // page only while it is started.
        mCropImageView.setOnSetCropOverlayReleasedListener(this);
        mCropImageView.setOnSetImageUriCompleteListener(this);
        mCropImageView.setOnCropImageCompleteListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mCropImageView.setOnSetCropOverlayReleasedListener(null);
        mCropImageView.setOnSetImageUriCompleteListener(null);
        mCropImageView.setOnCropImageCompleteListener(null);
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        // Ignores the passed result and reads getCroppedImage again; the bitmap is handed back
        // through the shared static field, not the result Intent.
        EditImageActivity.sCroppedImage = mCropImageView.getCroppedImage();
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Crop image with view cropping and rotation
     */
    protected void cropImage() {
        // Completion arrives through onCropImageComplete, and only while the listener set in
        // onStart is still attached.
        mCropImageView.getCroppedImageAsync();
    }


    /**
     * Set the result using CropImage Intent.
     */
    protected void setResult(Uri uri, Exception error, int sampleSize) {
        // Any non-null error gives result code 204, otherwise RESULT_OK; the crop details travel
        // in the Intent from getResultIntent.
        int resultCode = error == null ? RESULT_OK : 204;
        setResult(resultCode, getResultIntent(uri, error, sampleSize));
        finish();
    }

    /**
     * 取消
     */
    protected void setResultCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }


    /**
     * Get intent instance to be used for the result of this activity.
     */
    protected Intent getResultIntent(Uri uri, Exception error, int sampleSize) {
        // Packs the source URI, output URI, error, crop points, crop rect, rotation, whole-image
        // rect and sample size into one ActivityResult under "CROP_IMAGE_EXTRA_RESULT".
        CropImage.ActivityResult result =
                new CropImage.ActivityResult(
                        mCropImageView.getImageUri(),
                        uri,
                        error,
                        mCropImageView.getCropPoints(),
                        mCropImageView.getCropRect(),
                        mCropImageView.getRotatedDegrees(),
                        mCropImageView.getWholeImageRect(),
                        sampleSize);
        Intent intent = new Intent();
        intent.putExtra("CROP_IMAGE_EXTRA_RESULT", result);
        return intent;
    }

    @OnClick({R.id.iv_step_left, R.id.iv_step_right, R.id.ll_crop_cancel, R.id.ll_crop_restore, R.id.ll_crop_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_crop_cancel:
                setResultCancel();
                break;
            case R.id.ll_crop_confirm:
                // hasCrop is set before the async crop starts, so it is true even if the page
                // stops before completion arrives.
                EditImageActivity.hasCrop = true;
                cropImage();
                break;
            case R.id.ll_crop_restore:
                // Restore shows entry 0 but leaves mCurrentStep where it was; at step 3, for
                // example, the view shows entry 0 while the arrows still act from step 3.
                isRecord = false;
                if (mCropPath.size() > 0) {
                    Rect rect = mCropPath.get(0);
                    mCropImageView.setCropRect(rect);
                }
                break;
            case R.id.iv_step_left:
                // Moves back one entry; at step 0 nothing happens.
                if (mCurrentStep > 0) {
                    isRecord = false;
                    mCurrentStep--;
                    updateBounds(mCurrentStep);
                }
                break;
            case R.id.iv_step_right:
                // mCurrentStep stops at the last history entry, so with 3 entries step 2 stays 2.
                if (mCurrentStep < mCropPath.size() - 1) {
                    isRecord = false;
                    mCurrentStep++;
                    updateBounds(mCurrentStep);
                }
                break;
        }
    }

    @Override
    protected boolean isThemeMain() {
        return true;
    }

    @Override
    public void onCropOverlayReleased(Rect rect) {
        // Example: history [A], the user drags to B, giving [A, B] at step 1. Pressing left shows
        // A at step 0 with recording off, so the next release is not appended and recording turns
        // back on.
        if (isRecord) {
            mCropPath.add(rect);
            mCurrentStep = mCropPath.size() - 1;
        }
        isRecord = true;
        // Arrow visibility is refreshed only here, after an overlay release, not directly after a
        // step click.
        updateVisibility();
    }

    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
    }

    /**
     * set pathList current step.
     */
    private void updateBounds(int currentStep) {
        // Clamps the step: below 0 shows entry 0, and past the end shows the last entry. The click
        // handlers only pass in-range steps.
        if (currentStep < 0) {
            if (mCropPath.size() > 0) {
                Rect rect = mCropPath.get(0);
                mCropImageView.setCropRect(rect);
            }
            return;
        }

        if (currentStep > mCropPath.size() - 1) {
            Rect rect = mCropPath.get(mCropPath.size() - 1);
            mCropImageView.setCropRect(rect);
            return;
        }

        Rect rect = mCropPath.get(currentStep);
        mCropImageView.setCropRect(rect);
    }

    /**
     * Both arrows start hidden. Left shows whenever the history is non-empty, even at step 0;
     * right shows only when a later entry exists.
     */
    private void updateVisibility() {
        mIvStepLeft.setVisibility(View.INVISIBLE);
        mIvStepRight.setVisibility(View.INVISIBLE);
        if (mCropPath.size() > 0) {
            mIvStepLeft.setVisibility(View.VISIBLE);
        }
        if (mCurrentStep < mCropPath.size() - 1) {
            mIvStepRight.setVisibility(View.VISIBLE);
        }
    }
}
