/*
 * A picture-captcha dialog: it shows a challenge image sent as base64, lets the user tap exactly
 * two spots on it, and hands those spots back through VerificationCallBack. The caller must call
 * setData before show; show then resets any old flags, installs the dismiss and touch listeners
 * and draws the image. Each tap adds a numbered flag view over the image and a FontPoints scaled
 * into the image's own pixel space. The refresh icon re-posts the sendsms request with refresh=1
 * and, on status 1031, swaps in the returned challenge. Confirm passes the points to doVerify and
 * dismisses; any dismiss also calls verifyCancel.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ImageCode;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.VerificationBean;
import com.raldazo.icartoon.ui.comment.request.FontPoints;
import com.raldazo.icartoon.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片验证
 */
public class LoginVerificationDialog extends BaseAppCompatDialog {
    @BindView(R.id.content)
    RelativeLayout content;
    @BindView(R.id.iv_verification)
    SimpleDraweeView ivVerification;
    @BindView(R.id.tv_image_error)
    TextView tvImageError;
    @BindView(R.id.tv_target)
    TextView tvTarget;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    /**
     * Hosting activity: it builds the flag views, tags the refresh request and gets UI updates
     * posted to it; replies that arrive after it is finishing are dropped.
     */
    private BaseActivity context;
    private VerificationCallBack verifyVallback;
    /**
     * Kept index-parallel with points: the n-th flag marks the n-th point, and both lists are
     * cleared together in initView and refreshCode.
     */
    List<View> flags = new ArrayList<>();//小旗子
    List<FontPoints> points = new ArrayList<>();
    /**
     * Current challenge; it is replaced when a refresh succeeds, and a null value makes showImage
     * show the error text.
     */
    private VerificationBean mVerificationBean;
    private String phone = "";
    private String countryCode = "";
    private String countryName = "";
    /**
     * Pixel size of the challenge image taken from the bean, used by calculate to map taps from
     * view coordinates to image coordinates; it is only updated when an image decodes.
     */
    private int baseWidth;
    private int baseHeight;

    public LoginVerificationDialog(BaseActivity context) {
        super(context, R.style.verificationDialog);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_verification, null);
        setContentView(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Must run before show, because show renders whatever bean is stored here; phone also becomes
     * the ImageCode user identifier and a refresh request field.
     */
    public void setData(VerificationBean verificationBean, String phone, String countryCode, String countryName) {
        this.mVerificationBean = verificationBean;
        this.phone = phone;
        this.countryCode = countryCode;
        this.countryName = countryName;
    }

    @Override
    public void show() {
        // Reset comes first so reopening the dialog never shows flags or points from a previous
        // attempt; listeners and the image are set before the window appears.
        initView();
        initListener();
        showImage();
        super.show();
    }

    private void initView() {
        ivVerification.setImageBitmap(null);
        tvImageError.setVisibility(View.GONE);
        for (View flag : flags) {
            content.removeView(flag);
        }
        flags.clear();
        points.clear();
    }

    private void initListener() {
        // Runs on every dismiss, including the one right after confirm, so callers receive
        // verifyCancel after doVerify as well as on a plain cancel.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (verifyVallback == null) return;
                verifyVallback.verifyCancel();
            }
        });

        ivVerification.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true on ACTION_DOWN claims the gesture so the matching ACTION_UP
                // reaches this listener; the flag is placed where the finger lifts.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        return true;
                    case MotionEvent.ACTION_UP:
                        int x = (int) event.getX();
                        int y = (int) event.getY();
                        insertFlag(x, y);
                        break;
                }

                return false;
            }
        });
    }

    /**
     * Card and top-image clicks are registered with empty branches so those views take their own
     * taps; only a tap on the root backdrop closes the dialog.
     */
    @OnClick({R.id.iv_refresh, R.id.tv_confirm, R.id.root_view, R.id.card, R.id.iv_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.root_view:
                dismiss();
                break;
            case R.id.iv_top:
                break;
            case R.id.card:
                break;
            case R.id.iv_refresh:
                refreshCode();
                break;
            case R.id.tv_confirm:
                if (verifyVallback != null) {//回调验证
                    // insertFlag stops at two, so this check means confirm only goes through with
                    // exactly two taps.
                    if (points.isEmpty() || points.size() < 2) {
                        PhoneHelper.getInstance().show(R.string.verification_msg1);
                        return;
                    }
                    ImageCode imageCode = new ImageCode();
                    imageCode.setUserIdentifier(phone);
                    imageCode.setFontPoints(points);
                    imageCode.setVerificaType(2);
                    verifyVallback.doVerify(imageCode, phone, countryCode, countryName);
                }
                // Dismiss also runs when no callback is set; the dismiss listener then fires
                // verifyCancel if one was registered later.
                dismiss();
                break;
        }

    }

    /**
     * Rendering fails to the error text when there is no bean or the image does not decode; on
     * success the target text from the bean is shown beside the image.
     */
    public void showImage() {
        if (mVerificationBean == null) {
            showImageFailed();
            return;
        }
        Bitmap bitmap = base64ToBitmap(mVerificationBean.Image);
        if (bitmap == null) {
            showImageFailed();
        } else {
            tvImageError.setVisibility(View.GONE);
            ivVerification.setVisibility(View.VISIBLE);
            // Base size changes only together with a new bitmap, so a failed refresh keeps the
            // previous scaling values.
            baseWidth = mVerificationBean.Width;
            baseHeight = mVerificationBean.Height;
            ivVerification.setImageBitmap(bitmap);
            tvTarget.setText(mVerificationBean.Content);
        }


    }

    private void showImageFailed() {
        ivVerification.setVisibility(View.GONE);
        tvImageError.setVisibility(View.VISIBLE);
    }

    /**
     * Returns null for a null string, for text Base64 rejects with IllegalArgumentException, and
     * when BitmapFactory cannot read the decoded bytes as an image.
     */
    private Bitmap base64ToBitmap(String code) {
        if (code == null) return null;
        byte[] bytes;
        try {
            bytes = Base64.decode(code, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    //生成小旗子
    private void insertFlag(int x, int y) {
        // Taps after the second are ignored, which caps flags and points at two.
        if (flags.size() >= 2) return;
        TextView view = new TextView(context);
        view.setBackgroundResource(R.drawable.shape_verification_flsg);
        // A 14dp square badge; its top-left corner sits at the tap point because the coordinates
        // are used directly as margins.
        int flagSize = PhoneHelper.getInstance().dp2Px(14);
        view.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(flagSize, flagSize);
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        view.setTextSize(10);
        view.setTextColor(context.getResources().getColor(R.color.colorWhite));
        flags.add(view);
        FontPoints point = new FontPoints();
        point.setX(x);
        point.setY(y);
        // Scaling happens before the point is stored, so points always hold image-space values
        // while the flag uses raw view coordinates.
        calculate(point);
        points.add(point);
        // Label is the flag's order after adding it, so the first tap reads 1 and the second reads
        // 2.
        view.setText(String.valueOf(flags.size()));
        content.addView(view, layoutParams);
    }

    /**
     * Converts a tap from view pixels to image pixels by proportion; for example, with a view 600
     * wide, baseWidth 300 and a tap at x 150, x becomes 150 / 600 * 300 = 75, and the result is
     * cut to an int.
     */
    private void calculate(FontPoints point) {
        int viewH = ivVerification.getHeight();
        int viewW = ivVerification.getWidth();
        // If the image view has not been laid out yet, the point keeps its raw view coordinates
        // rather than dividing by zero.
        if (viewH == 0 || viewW == 0) return;
        double x = point.getX();
        double xScale = x / viewW * baseWidth;
        double y = point.getY();
        double yScale = y / viewH * baseHeight;
        point.setY((int) yScale);
        point.setX((int) xScale);
    }

    //刷新验证码
    private void refreshCode() {
        // Old flags and points are cleared before the request, so a pending refresh never mixes
        // taps from the previous image with the new one.
        for (View flag : flags) {
            content.removeView(flag);
        }
        flags.clear();
        points.clear();
        // Token header falls back to an empty string when no user or community data is loaded.
        UserBean userBean = App.getInstance().getUserBean();
        String authCode = "";
        if (userBean != null && userBean.community_data != null) {
            authCode = userBean.community_data.authcode;
        }
        // Same SMS endpoint with an empty imgCode and refresh=1; a reply with status 1031 carries
        // a new challenge in its data.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("sendsms"))
                .setCacheType(0)
                .setTag(context)
                .addHeader("token", authCode)
                .addHeader("x-bundle-id", PlatformBean.getPackageName())
                .add("mobile", phone)
                .add("service", Constants.PRODUCT_NAME)
                .add("countryCode", countryCode)
                .add("imgCode", "")
                .add("refresh", "1")
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(final Object result) {
                        super.onResponse(result);
                        // Reply handling is skipped once the activity is finishing, and view
                        // updates are posted to the UI thread before touching any widget.
                        if (context == null || context.isFinishing()) return;
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ResultBean resultBean = Utils.getResultBean(result);
                                if (resultBean == null) {
                                    showImageFailed();
                                    return;
                                }
                                // Only status 1031 counts as a new challenge; a null result, an
                                // unparsable data field or any other status shows the image error.
                                if (resultBean.status == 1031) {
                                    VerificationBean verificationBean = null;
                                    try {
                                        verificationBean = JSON.parseObject(resultBean.data, VerificationBean.class);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (verificationBean == null) {
                                        showImageFailed();
                                        return;
                                    } else {
                                        mVerificationBean = verificationBean;
                                        showImage();
                                    }

                                } else {
                                    showImageFailed();
                                }


                            }
                        });

                    }

                    @Override
                    public void onFailure(int code, int error, String message) {
                        super.onFailure(code, error, message);
                        // Network or server failure leaves the old challenge stored but hides the
                        // image and shows the error text.
                        if (context == null || context.isFinishing()) return;
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showImageFailed();

                            }
                        });

                    }
                });
    }

    /**
     * Without a callback, confirm only dismisses and the dismiss listener does nothing.
     */
    public void setVerifyCallback(VerificationCallBack verifyVallback) {
        this.verifyVallback = verifyVallback;
    }

    /**
     * doVerify receives the two scaled points with verification type 2; verifyCancel fires on
     * every dismiss.
     */
    public interface VerificationCallBack {
        void doVerify(ImageCode imageCode, String mobile, String contryCode, String contryName);

        void verifyCancel();
    }
}
