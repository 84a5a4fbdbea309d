/*
 * Scans QR_CODE and CODE_39 barcodes from the camera, or decodes one picked from the gallery, and
 * hands the text to analyzeResult, which opens either the scan-login screen or the web screen.
 * initView binds the views and starts CustomScannerActivityPermissionsDispatcher. Only once the
 * camera permission is held does phoneState call init, which sets up the decoder and starts
 * continuous decoding. Camera results pass through the callback field, which drops repeats;
 * gallery images go through onActivityResult and analyzeQr. The ivFlash view's tag is shared
 * state: non-null means a tap switched the torch on.
 */
package com.raldazo.icartoon.ui.qrcode;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.log.util.LogUtil;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CameraPreview;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.BitmapHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.imagepicker.ImageGridActivity;
import com.raldazo.icartoon.view.imagepicker.ImagePicker;
import com.raldazo.icartoon.view.imagepicker.model.ImageItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.PermissionRequest;

public class CustomScannerActivity extends BaseActivity implements DecoratedBarcodeView.TorchListener {
    /**
     * Request code passed when the image picker is launched and matched in onActivityResult;
     * results with any other code are ignored there.
     */
    private final int REQUEST_CODE_SELECT = 10001;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.iv_flash)
    ImageView ivFlash;
    @BindView(R.id.tv_flash)
    TextView tvFlash;
    @BindView(R.id.fr_no_qr)
    FrameLayout frNoQr;
    @BindView(R.id.barcodeView)
    CompoundBarcodeView barcodeView;
    /**
     * Text of the last handled camera result, stored trimmed; a new result whose text equals it is
     * skipped by the callback.
     */
    private String lastText;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_custom_scanner);
        ButterKnife.bind(this);
        // Starts the permission flow; init runs from phoneState only after the camera permission
        // is held or granted, so the barcode view is not set up before then.
        CustomScannerActivityPermissionsDispatcher.phoneStateWithPermissionCheck(this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    /**
     * Restricts decoding to QR_CODE and CODE_39 and wires the torch, camera-error and result
     * callbacks before decodeContinuous starts.
     */
    private void init() {
        barcodeView.setTorchListener(this);
        Collection<BarcodeFormat> formats = Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_39);

        // Only these two formats are decoded; other barcodes in view produce no result.
        barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(formats));
        barcodeView.getBarcodeView().addStateListener(new CameraPreview.StateListener() {
            @Override
            public void previewSized() {

            }

            @Override
            public void previewStarted() {

            }

            @Override
            public void previewStopped() {

            }

            @Override
            public void cameraError(Exception error) {
                // Any camera error closes the scanner activity.
                CustomScannerActivity.this.finish();
            }

            @Override
            public void cameraClosed() {

            }
        });
        barcodeView.initializeFromIntent(getIntent());

        // decodeContinuous keeps handing over results, so repeats are dropped in the callback.
        barcodeView.decodeContinuous(callback);
        // Without a flash the torch button and its label are hidden, so onFlash never receives
        // iv_flash on such devices.
        if (!hasFlash()) {
            ivFlash.setVisibility(View.GONE);
            tvFlash.setVisibility(View.GONE);
        }
        if (Utils.isMaxLOLLIPOP()){// keep the top bar below the status bar
            FrameLayout.LayoutParams layoutParams=(FrameLayout.LayoutParams)llTop.getLayoutParams();
            layoutParams.topMargin=getStatusBarHeight();
            llTop.setLayoutParams(layoutParams);
        }
    }

    private BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            // Drops results with no text and results equal to the last handled one.
            if (result.getText() == null || result.getText().equals(lastText)) {
                return;
            }
            lastText = result.getText();
            // The raw text is stored first and then trimmed, so lastText holds the trimmed form;
            // an empty string is stored unchanged and still reaches analyzeResult.
            if (!TextUtils.isEmpty(lastText)) {
                lastText = lastText.trim();
            }
            analyzeResult(lastText);

        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // resume is called here even while the permission is still pending and init has not run
        // yet.
        if (barcodeView != null) {
            barcodeView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (barcodeView != null) {
            barcodeView.pause();
            // A non-null tag means a tap turned the torch on; it is switched off while paused and
            // the tag is cleared, so the next tap turns it on again instead of off.
            if (ivFlash.getTag()!=null){
                barcodeView.setTorchOff();
                ivFlash.setTag(null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets the key first; the activity's default handling runs only when it
        // returns false.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    /**
     * Check to see if this device has a camera flash.
     */
    private boolean hasFlash() {
        return getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }


    @OnClick({R.id.iv_flash, R.id.iv_back, R.id.tv_back, R.id.iv_pic, R.id.fr_no_qr})
    public void onFlash(View view) {
        // The tag records torch state: null means off, so a tap turns the torch on and sets an
        // empty-string tag, and the next tap turns it off and clears the tag. onTorchOn and
        // onTorchOff then update the icon and label.
        if (view.getId() == R.id.iv_flash) {
            if (view.getTag() == null) {
                barcodeView.setTorchOn();
                view.setTag("");
                Utils.noMultiClick(view);
            } else {
                barcodeView.setTorchOff();
                view.setTag(null);
                Utils.noMultiClick(view);
            }
        } else if (view.getId() == R.id.iv_back || view.getId() == R.id.tv_back) {
            onBackPressed();
        } else if (view.getId() == R.id.iv_pic) {

            // The picker singleton is set up for a single selection without cropping before the
            // grid screen is started for a result.
            ImagePicker.getInstance().setMultiMode(true);
            ImagePicker.getInstance().setCrop(false);
            ImagePicker.getInstance().setSelectLimit(1);
            Intent intent = new Intent(context, ImageGridActivity.class);
            Utils.startActivityForResult(null, context, intent, REQUEST_CODE_SELECT);
        }else if (view.getId() == R.id.fr_no_qr){
           // Tapping the no-code overlay that analyzeQr shows hides it again.
           frNoQr.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTorchOn() {
       // Called through the torch listener set in init: while the torch is on, the button and
       // label offer to turn it off.
       ivFlash.setImageResource(R.mipmap.ico_shoudian_off);
        tvFlash.setText(getString(R.string.turn_off_shoudian));
    }

    @Override
    public void onTorchOff() {
        ivFlash.setImageResource(R.mipmap.ico_shoudian);
        tvFlash.setText(getString(R.string.turn_on_shoudian));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CustomScannerActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Called by the dispatcher once the camera permission is held; it is the only path to init.
     */
    void phoneState() {
     init();
    }

    void showRationale(PermissionRequest request) {
        LogUtil.e("OnShowRationale");
        // The rationale step shows nothing: the system permission request is issued straight away.
        request.proceed();
    }

    void permissionDenied() {
        LogUtil.e("permissionDenied");
        // Without the camera permission init never runs, so the preview stays unconfigured and
        // only a message is shown.
        PhoneHelper.getInstance().show(getString(R.string.no_camera_permission));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT) {

            // Only a non-null result with result code 1004 is handled; the picked items arrive as
            // a serializable list under "extra_result_items".
            if (data != null && resultCode == 1004) {
                ArrayList<ImageItem> images = UncheckedUtil.cast(data.getSerializableExtra("extra_result_items"));
                if (images != null) {
                   String path= images.get(0).path;
                    LogUtil.e(path);
                    // The first item's file is loaded as a bitmap bounded by the screen width and
                    // height and then decoded; needRecycle is true because this bitmap is created
                    // here and used nowhere else.
                    analyzeQr(BitmapHelper.getInstance().getBitmapByLocal(path, AutoLayoutConifg.getInstance().getScreenWidth(), AutoLayoutConifg.getInstance().getScreenHeight()),true);
                }
            }
        }
    }

    /**
     * 解析二维码
     */
    private void analyzeQr(final Bitmap bitmap, final boolean needRecycle) {
        // A null bitmap ends here with no feedback, so the no-code overlay is not shown.
        if (bitmap != null) {
            // The first lambda turns the bitmap into text, taking the first decoded result or an
            // empty string. The second receives that text, recycles the bitmap if asked, and
            // either shows the no-code overlay or passes the trimmed text to analyzeResult.
            ThreadPool.getInstance().single(bitmap, p -> {
                String result = "";
                Result[] resultWrappers = BitmapHelper.getInstance().analyzeQrBitmap(p);
                if (resultWrappers != null && resultWrappers.length != 0) {
                    result = resultWrappers[0].getText();
                }
                return result;
            }, result -> {

                if (needRecycle && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                if (TextUtils.isEmpty(result)) {
                    frNoQr.setVisibility(View.VISIBLE);
                } else {
                    result = result.trim();
                    LogUtil.e(result);
                    analyzeResult(result);

                }

            });
        }
    }

    /**
     * Routes scanned text. The login screen opens only when the parsed map has a non-empty token,
     * action "qrcode" and a productname equal to Constants.PRODUCT_NAME. Every other case,
     * including a null map, goes to WebActivity.startActivityQR with the full text. For example
     * token=abc, action=qrcode and a matching productname open ScanCodeLoginActivity with abc,
     * while the same map with action=share opens the web screen. The scanner finishes only when
     * the chosen starter returns true.
     */
    private void analyzeResult(String result) {
        boolean isFinish = false;
        Map<String, String> map = WebActivity.parseUrl(result);
        if (map != null) {

            String action = "", token = "", productname = "";
            if (map.containsKey("action")) {
                action = map.get("action");
            }
            if (map.containsKey("productname")) {
                productname = map.get("productname");
            }
            if (map.containsKey("token")) {
                token = map.get("token");
                if (!TextUtils.isEmpty(token) && "qrcode".equals(action) && !TextUtils.isEmpty(productname) && Constants.PRODUCT_NAME.equals(productname)) {
                    isFinish = ScanCodeLoginActivity.startActivity(context, token);
                } else {//其他几种情况
                    isFinish = WebActivity.startActivityQR(context, null, result);
                }
            } else {
                isFinish = WebActivity.startActivityQR(context, null, result);
            }
        } else {
            isFinish = WebActivity.startActivityQR(context, null, result);
        }

        if (isFinish) {
            finish();
        }
    }
}
