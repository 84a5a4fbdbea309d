/*
 * Shows a picture-based verification check: each time the dialog is shown it fetches a captcha
 * image and target text through NovelCommentCenter, then lets the user tap the image to drop up to
 * two numbered markers. Each tap is stored both as a marker view in the content layout and as a
 * FontPoints value rescaled from view pixels to the image's own Width and Height. Confirm sends
 * exactly two points for checking and fetches a new captcha when the check fails. The
 * verifySuccess and showMsg flags decide, inside the dismiss listener, whether the caller's
 * VerificationCallBack hears verifySuccess or verifyCancel.
 */
package com.raldazo.novel.view.dialog;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.R2;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.VerificationBean;
import com.raldazo.icartoon.ui.comment.CommentAuthCenter.CommentAuthCallback;
import com.raldazo.novel.ui.comment.logic.NovelCommentCenter;
import com.raldazo.novel.ui.comment.logic.request.NovelGetVerificationRequest;
import com.raldazo.novel.ui.comment.logic.request.VerifyRequest;
import com.raldazo.icartoon.ui.comment.request.FontPoints;

import java.util.ArrayList;
import java.util.List;

/**
 * Call setVerifyCallback before show(), because the result is reported only through that callback.
 */
public class NovelVerificationDialog extends BaseAppCompatDialog {

    public interface VerificationCallBack {
        void verifySuccess();

        /**
         * showMsg is true when the dialog closed from the confirm button with no markers placed,
         * and false when it closed by a tap on the root view.
         */
        void verifyCancel(boolean showMsg);
    }
    @BindView(R2.id.content)
    RelativeLayout content;
    @BindView(R2.id.iv_verification)
    SimpleDraweeView ivVerification;
    @BindView(R2.id.tv_image_error)
    TextView tvImageError;
    @BindView(R2.id.tv_target)
    TextView tvTarget;
    /**
     * flags and points stay in step: insertFlag adds to both, and getVerification clears both, so
     * index i of each describes the same tap.
     */
    List<View> flags = new ArrayList<>();
    List<FontPoints> points = new ArrayList<>();
    private VerificationCallBack verifyVallback;
    /**
     * Size of the captcha image as reported by the server, set on each successful load and used by
     * calculate() to rescale taps.
     */
    private int baseWidth;
    private int baseHeight;
    private boolean verifySuccess;
    private boolean showMsg;
    private BaseActivity context;
    private NovelCommentCenter commentAuthCenter;

    /**
     * Inflates and binds the layout once; the listeners and the captcha are set up later, on every
     * show().
     */
    public NovelVerificationDialog(BaseActivity context) {
        super(context, R.style.verificationDialog);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.novel_view_verification, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        commentAuthCenter = new NovelCommentCenter(context);
    }

    @Override
    public void show() {
        // Every show() starts a new captcha request, so reopening the dialog never reuses an old
        // image or old markers.
        initView();
        initListener();
        getVerification();
        showMsg = false;
        // Resetting the flag makes any later dismiss report a cancel unless a new check succeeds.
        verifySuccess = false;
        super.show();
    }

    private void initView() {
        ivVerification.setImageBitmap(null);
        tvImageError.setVisibility(View.GONE);
    }

    private void initListener() {
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!verifySuccess) {
                    if (verifyVallback != null) {
                        verifyVallback.verifyCancel(showMsg);
                    }
                }
            }
        });
        //显示flag
        ivVerification.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    // Returning true for the down event keeps the gesture, so the matching up
                    // event reaches this listener.
                    case MotionEvent.ACTION_DOWN:
                        return true;
                    case MotionEvent.ACTION_UP:
                        // Touch coordinates are relative to the image view; they become the
                        // marker's margins and the point that calculate() rescales.
                        int x = (int) motionEvent.getX();
                        int y = (int) motionEvent.getY();
                        insertFlag(x, y);
                        break;
                }
                return false;
            }
        });
    }


    @OnClick({R2.id.iv_refresh, R2.id.tv_confirm, R2.id.root_view, R2.id.card})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_refresh) {//刷新
            getVerification();
        } else if (view.getId() == R.id.tv_confirm) {//确定
            doVerify();
        } else if (view.getId() == R.id.root_view) {
            showMsg = false;
            dismiss();
        } else if (view.getId() == R.id.card) {

        }
    }

    /**
     * 获取验证码
     */
    private void getVerification() {
        // Removes the old markers from the layout before a new image arrives, so taps on the new
        // image start again at 1.
        for (View view : flags) {
            content.removeView(view);
        }
        flags.clear();
        points.clear();

        NovelGetVerificationRequest request = new NovelGetVerificationRequest();
        request.setVerificaType(0);

        // The callbacks may arrive off the UI thread, so each one returns to the UI thread with
        // runOnUiThread, and does nothing if the activity is finishing.
        commentAuthCenter.getVerification(request, new CommentAuthCallback() {
            @Override
            public void onSuccess(Object object) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                final VerificationBean verificationBean = (VerificationBean) object;
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleGetVerificationSuccess(verificationBean);
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleGetVerificationFailed();
                    }
                });
            }
        }, false);
    }

    private void doVerify() {
        // Set before any exit, so every dismiss that starts from confirm reports
        // verifyCancel(true) unless the check succeeds.
        showMsg = true;
        // No markers: confirm behaves as a cancel. One marker: a new captcha is fetched and the
        // user starts over.
        if (points.size() <= 0) {
            dismiss();
            return;
        }
        if (points.size() != 2) {
            getVerification();
            return;
        }

        verifySuccess = false;
        VerifyRequest request = new VerifyRequest();
        request.setVerificaType(0);
        request.setFontPoints(points);

        commentAuthCenter.doVerify(request, new CommentAuthCallback() {
            @Override
            public void onSuccess(Object object) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                if (verifyVallback != null) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the success path if the dialog was closed while the request
                            // was running.
                            if (!isShowing()) return;
                            // Must be set before dismiss(), or the dismiss listener would report a
                            // cancel as well as the success.
                            verifySuccess = true;
                            verifyVallback.verifySuccess();//验证成功
                            dismiss();
                        }
                    });
                }
            }

            @Override
            public void onFailed(int code) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A rejected answer always gets a new image; getVerification clears the
                        // markers the user placed.
                        getVerification();
                    }
                });
            }
        }, false);
    }

    /**
     * A null bean or an image that cannot be decoded both end in the error text instead of the
     * image.
     */
    private void handleGetVerificationSuccess(VerificationBean bean) {
        if (bean == null) {
            handleGetVerificationFailed();
            return;
        }
        Bitmap bitmap = base64ToBitmap(bean.Image);
        if (bitmap == null) {
            handleGetVerificationFailed();
            return;
        }
        tvImageError.setVisibility(View.GONE);
        ivVerification.setVisibility(View.VISIBLE);
        baseWidth = bean.Width;
        baseHeight = bean.Height;
        ivVerification.setImageBitmap(bitmap);
        tvTarget.setText(bean.Content);
    }

    /**
     * 字符串转bitmap
     */
    private Bitmap base64ToBitmap(String string) {
        byte[] bitmapArray;
        if (string == null) return null;
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, which is turned
            // into a null result here.
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
        // decodeByteArray returns null when the bytes are not a supported image; the caller treats
        // that as a failed load.
        return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
    }

    private void handleGetVerificationFailed() {
        ivVerification.setVisibility(View.GONE);
        tvImageError.setVisibility(View.VISIBLE);
    }

    /**
     * 插入标记
     */
    private void insertFlag(int x, int y) {
        // At most two markers; further taps are ignored until a refresh.
        if (flags.size() >= 2) return;
        TextView textView = new TextView(context);
        textView.setBackgroundResource(R.drawable.shape_verification_flsg);
        // The marker is a 14dp square, and its text size is given in pixels because dp2Px has
        // already converted it.
        int widthHeightValue = PhoneHelper.getInstance().dp2Px(14.0f);
        int textSize = PhoneHelper.getInstance().dp2Px(10.0f);
        textView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthHeightValue, widthHeightValue);
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(context.getResources().getColor(R.color.colorWhite));

        flags.add(textView);
        FontPoints point = new FontPoints();
        point.setX(x);
        point.setY(y);
        calculate(point);
        points.add(point);

        // The marker shows its 1-based order, which matches the point's position in points.
        textView.setText(String.valueOf(flags.size()));
        content.addView(textView, layoutParams);
    }

    /**
     * 计算点位置
     *
     * @param point 点
     */
    private void calculate(FontPoints point) {
        // While the view is not yet laid out (size 0), the point keeps its raw view coordinates.
        int viewHeight = ivVerification.getHeight();
        int viewWidth = ivVerification.getWidth();
        if (viewHeight == 0 || viewWidth == 0) return;
        // 计算比例
        double viewWidthD = viewWidth;
        // Maps view pixels to image pixels, for example a tap at x=120 in a 300px-wide view with
        // baseWidth 150 gives 120 / 300 × 150 = 60. The doubles avoid integer division, and the
        // cast back truncates.
        double widthScale = point.getX() / viewWidthD * baseWidth;
        double viewHeightD = viewHeight;
        double heightScale = point.getY() / viewHeightD * baseHeight;

        point.setY((int) heightScale);
        point.setX((int) widthScale);
    }

    public void setVerifyCallback(VerificationCallBack verificationVallback) {
        this.verifyVallback = verificationVallback;
    }
}
