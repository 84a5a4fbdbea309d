/*
 * Shows a tap-on-image captcha. Each show resets state, fetches a Base64 image and a target text
 * from CommentAuthCenter, lets the user tap up to two points on the image, scales those taps into
 * the source image's pixel space and submits them for checking. Network callbacks are posted to
 * the activity's UI thread and are skipped once the activity is finishing. The flags and points
 * lists, baseWidth and baseHeight, and the verifySuccess and showMsg flags are shared by the touch
 * handler, the request callbacks and the dismiss listener. The caller learns the outcome only
 * through VerificationCallBack.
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

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.VerificationBean;
import com.raldazo.icartoon.ui.comment.CommentAuthCenter;
import com.raldazo.icartoon.ui.comment.request.FontPoints;
import com.raldazo.icartoon.ui.comment.request.GetVerificationRequest;
import com.raldazo.icartoon.ui.comment.request.VerifyRequest;

import java.util.ArrayList;
import java.util.List;

public class VerificationDialog extends BaseAppCompatDialog {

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
     * Created once per dialog and reused for both the captcha fetch and the verify request.
     */
    private CommentAuthCenter commentAuthCenter;

    /**
     * Kept as BaseActivity so callbacks can check isFinishing and post work through runOnUiThread.
     */
    private BaseActivity context;

    /**
     * Marker views added to content, one per accepted tap and at most two; every new fetch removes
     * them from content and clears the list.
     */
    List<View> flags = new ArrayList<>();
    /**
     * Tap coordinates already scaled to the source image, in the same order as flags; this list is
     * sent with the verify request.
     */
    List<FontPoints> points = new ArrayList<>();

    /**
     * 标志是否验证成功，用来区分cancel
     */
    private boolean verifySuccess;

    /**
     * 认证结果回调
     */
    private VerificationCallBack verifyVallback;

    /**
     * 关闭时传给 verifyCancel，点击确定后为 true
     */
    private boolean showMsg;

    public VerificationDialog(BaseActivity context) {
        super(context, R.style.verificationDialog);
        this.context = context;
        // The layout is inflated and bound once here; the dismiss and touch listeners are attached
        // later, in show.
        View view = LayoutInflater.from(context).inflate(R.layout.view_verification, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        commentAuthCenter = new CommentAuthCenter(context);
    }

    @Override
    public void show() {
        initView();
        initListener();
        // Clears old markers and starts an asynchronous fetch; the image and target text are
        // filled in by its callback.
        getVerification();
        // Resets the outcome flags for this showing, so a dialog shown again after a cancel or a
        // success does not carry old values into the dismiss listener.
        showMsg = false;
        verifySuccess = false;
        super.show();
    }

    private void initView() {
        // Drops the previous image so an old captcha is not shown while the new one loads.
        ivVerification.setImageBitmap(null);
        tvImageError.setVisibility(View.GONE);
    }

    private void initListener() {
        // Dialog keeps one dismiss listener, so registering on every show replaces the earlier
        // one. Any dismissal without a passed check reports verifyCancel with the current showMsg,
        // including back press, a blank-area tap, or confirm with no taps.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!verifySuccess && verifyVallback != null) {
                    verifyVallback.verifyCancel(showMsg);
                }
            }
        });
        ivVerification.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true on ACTION_DOWN claims the gesture so ACTION_UP reaches this
                // listener; the marker goes at the release point, in the image view's own
                // coordinates.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://按下
                        return true;
                    case MotionEvent.ACTION_UP://抬起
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
     * Giving card and iv_top click handlers makes them clickable, so taps inside the panel stop
     * there instead of reaching root_view's close action.
     */
    @OnClick({R.id.iv_refresh, R.id.tv_confirm, R.id.root_view, R.id.card, R.id.iv_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_refresh://刷新图片
                getVerification();
                break;
            case R.id.tv_confirm://确定
                doVerify();
                break;
            case R.id.root_view://触摸空白关闭
                // A blank-area close always reports showMsg false, even if confirm had set it to
                // true earlier.
                showMsg = false;
                dismiss();
                break;
            case R.id.card:
            case R.id.iv_top:
                //用来拦截事件
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getVerification() {

        //清除之前选中的icon
        for (View flag : flags) {
            content.removeView(flag);
        }
        // Both lists are cleared together so points stays in step with the markers; a new image
        // needs new taps.
        flags.clear();
        points.clear();

        GetVerificationRequest getVerificationRequest = new GetVerificationRequest();
        // The same type value 0 is sent in both the fetch and the verify request.
        getVerificationRequest.setVerificaType(0);

        commentAuthCenter.getVerification(getVerificationRequest, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(final Object data) {
                // Results are dropped when the activity is finishing; otherwise handling moves to
                // the UI thread because it changes views.
                if (null != context && !context.isFinishing()) {
                    final VerificationBean verificationBean = (VerificationBean) data;
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            handleGetVerificationSuccess(verificationBean);
                        }
                    });
                }
            }

            @Override
            public void onFailed(int errorCode) {
                // The error code is not used; any failure simply shows the error text in place of
                // the image.
                if (null != context && !context.isFinishing()) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            handleGetVerificationFailed();

                        }
                    });

                }
            }
        }, false);
    }

    /**
     * 校验验证码
     */
    private void doVerify() {
        // Set before branching, so the empty-points dismiss below reports verifyCancel(true).
        showMsg = true;
        //如果没有选择验证码，直接退出；不是两个点则重新获取


        if (points.size() <= 0) {
            dismiss();
        } else if (points.size() != 2) {
            getVerification();
        } else {
            verifySuccess = false;

            VerifyRequest verifyRequest = new VerifyRequest();
            verifyRequest.setVerificaType(0);
            verifyRequest.setFontPoints(points);
            //校验验证码
            commentAuthCenter.doVerify(verifyRequest, new CommentAuthCenter.CommentAuthCallback() {
                @Override
                public void onSuccess(Object data) {
                    // Without a callback set, a passed check is ignored and the dialog stays open.
                    if (null != context && !context.isFinishing() && null != verifyVallback) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // If the dialog was dismissed while the request was in flight, the
                                // result is ignored, because the dismiss listener has already
                                // reported a cancel.
                                if (!isShowing()) {
                                    return;
                                }
                                // Must be true before dismiss, otherwise the dismiss listener
                                // would also report a cancel.
                                verifySuccess = true;
                                verifyVallback.verifySuccess();
                                dismiss();
                            }
                        });
                    }
                }

                @Override
                public void onFailed(int errorCode) {
                    if (null != context && !context.isFinishing()) {
                        // A failed check keeps the dialog open and fetches a new image, which also
                        // removes the markers.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //重新获取验证码
                                getVerification();
                            }
                        });

                    }
                }
            }, false);
        }
    }

    /**
     * 处理获取验证码成功
     */
    private void handleGetVerificationSuccess(VerificationBean verificationBean) {
        // A null bean and an image that cannot be decoded both fall back to the error text.
        if (null == verificationBean) {
            handleGetVerificationFailed();
            return;
        }

        Bitmap bitmap = base64ToBitmap(verificationBean.Image);
        if (null == bitmap) {
            handleGetVerificationFailed();
            return;
        }
        //失败提示先隐藏
        tvImageError.setVisibility(View.GONE);
        ivVerification.setVisibility(View.VISIBLE);
        //原图宽高
        baseWidth = verificationBean.Width;
        baseHeight = verificationBean.Height;
        ivVerification.setImageBitmap(bitmap);
        tvTarget.setText(verificationBean.Content);


    }

    /**
     * base64 转bitmap
     */
    private Bitmap base64ToBitmap(String imgStr) {
        // Returns null for null input, for text that Base64 rejects with IllegalArgumentException,
        // and when BitmapFactory cannot decode the bytes.
        if (null == imgStr) {
            return null;
        }
        byte[] data;
        try {
            data = Base64.decode(imgStr, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * 处理获取验证码失败
     */
    private void handleGetVerificationFailed() {
        ivVerification.setVisibility(View.GONE);
        tvImageError.setVisibility(View.VISIBLE);
    }

    private void insertFlag(int margin_left, int margin_top) {
        // Taps after the second are ignored, so flags and points never hold more than two entries.
        if (flags.size() >= 2) {
            return;
        }
        TextView textView = new TextView(context);
        textView.setBackgroundResource(R.drawable.shape_verification_flsg);
        int width = PhoneHelper.getInstance().dp2Px(14.0F);
        int height = PhoneHelper.getInstance().dp2Px(10.0F);
        textView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
        // The marker's top-left corner is placed at the tap point inside content.
        layoutParams.leftMargin = margin_left;
        layoutParams.topMargin = margin_top;

        textView.setTextSize(height / 2);
        textView.setTextColor(context.getResources().getColor(R.color.colorWhite));

        // The marker is added before its label is set, so the label is the 1-based tap order: the
        // first tap shows 1 and the second shows 2.
        flags.add(textView);
        FontPoints point = new FontPoints();
        point.setX(margin_left);
        point.setY(margin_top);
        //因为显示的图片是进行了缩放操作以适配屏幕宽高分辨率。所以返回给服务器的坐标点，需要进行转化
        calculate(point);
        points.add(point);
        textView.setText(String.valueOf(flags.size()));
        content.addView(textView, layoutParams);
    }

    /**
     * 将平台验证码图片的点击坐标转换为原图的点击坐标。
     */
    private void calculate(FontPoints point) {
        // Worked example: with a view 300 px wide, a source width of 600 and a tap at x 150, the
        // result is 150 / 300 * 600 = 300. Y is scaled the same way using heights, and both
        // results are truncated to int.
        int imageHeight = ivVerification.getHeight();
        int imageWidth = ivVerification.getWidth();
        //任意一个为0时不转换
        if (imageHeight == 0 || imageWidth == 0) {
            // Before layout the view measures 0, so the point keeps its raw view coordinates.
            return;
        }
        double x = point.getX();

        double widthPer = imageWidth;

        double wPercent = x / (widthPer) * baseWidth;

        double y = point.getY();


        double y_percent = y / (double) imageHeight * baseHeight;

        point.setY((int) y_percent);
        point.setX((int) wPercent);

    }

    /**
     * With no callback set, neither cancels nor successes are reported.
     */
    public void setVerifyCallback(VerificationCallBack verifyCallback) {
        this.verifyVallback = verifyCallback;
    }

    /**
     * Filled by each successful fetch and 0 until then; a tap scaled while they are 0 becomes (0,
     * 0).
     */
    private int baseWidth;
    private int baseHeight;

    /**
     * verifyCancel fires on any dismissal without a passed check. Its showMsg is true when confirm
     * was tapped during this showing and the blank area was not used to close.
     */
    public interface VerificationCallBack {
        /**
         * 取消验证
         */
        void verifyCancel(boolean showMsg);

        /**
         * 验证成功
         */
        void verifySuccess();
    }
}
