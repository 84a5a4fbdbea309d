/*
 * Loads an image from a path passed as an intent extra, decodes it into the shared static
 * sCroppedImage, and places a GraffitiView over the content area. In that view the user adds
 * rectangle, text, arrow and mosaic items, and can undo, redo or delete them. Toolbar clicks
 * choose the pen and highlight the matching button through mCheckPos, and the step buttons follow
 * the view's item stacks. Save, share and crop all call GraffitiView.save(), and its onSaved
 * callback branches on isCrop and isShare. Crop sends the rendered bitmap to CropImageActivity,
 * and the other two write a JPEG, with share also filling the share panel.
 */
package com.raldazo.icartoon.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.log.util.LogUtil;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canshare.listener.CanShareListener;
import com.canyinghao.canshare.model.OauthInfo;
import com.canyinghao.canshare.model.ShareContent;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.utils.BitmapUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.paint.GraffitiArrow;
import com.raldazo.icartoon.view.paint.GraffitiListener;
import com.raldazo.icartoon.view.paint.GraffitiMos;
import com.raldazo.icartoon.view.paint.GraffitiParams;
import com.raldazo.icartoon.view.paint.GraffitiRect;
import com.raldazo.icartoon.view.paint.GraffitiSelectableItem;
import com.raldazo.icartoon.view.paint.GraffitiText;
import com.raldazo.icartoon.view.paint.GraffitiView;
import com.raldazo.icartoon.view.paint.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class EditImageActivity extends SwipeBackActivity {

    /**
     * Intent extra key for the file path of the image to edit. initData reads it, and the crop
     * branch passes the same path on to CropImageActivity.
     */
    public final static String KEY_IMAGE_PATH = "_image_path";
    /**
     * Request code for CropImageActivity; onActivityResult only reacts to results carrying this
     * code.
     */
    public final static int CROP_IMAGE = 101;
    @BindView(R.id.tv_back)
    ImageView mTvBack;
    @BindView(R.id.tv_share)
    ImageView mTvShare;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.rl_image_content)
    RelativeLayout mRlImageContent;
    @BindView(R.id.ll_crop)
    LinearLayout mLlCrop;
    @BindView(R.id.ll_rect)
    LinearLayout mLlRect;
    @BindView(R.id.ll_text)
    LinearLayout mLlText;
    @BindView(R.id.ll_arrow)
    LinearLayout mLlArrow;
    @BindView(R.id.ll_mos)
    LinearLayout mLlMos;
    @BindView(R.id.iv_step_left)
    ImageView mIvStepLeft;
    @BindView(R.id.iv_step_right)
    ImageView mIvStepRight;
    @BindView(R.id.iv_step_delete)
    ImageView mIvStepDelete;
    @BindView(R.id.iv_step_save)
    ImageView mIvStepSave;
    @BindView(R.id.tv_edit_description)
    TextView mTvEditDescription;
    @BindView(R.id.ll_share)
    LinearLayout mLlShare;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.btn_sina)
    LinearLayout btnSina;
    @BindView(R.id.btn_qq)
    LinearLayout btnQq;
    @BindView(R.id.btn_wchat)
    LinearLayout btnWchat;
    @BindView(R.id.btn_wchat_circle)
    LinearLayout btnWchatCircle;

    /**
     * Index of the highlighted tool, read by updateChecked: 1 rect, 2 text, 3 arrow, 4 mosaic; 0
     * or any other value highlights nothing.
     */
    private int mCheckPos = 0;

    /**
     * One ShareContent reused for every share: onSaved refills it in share mode, and the WeChat
     * timeline button overwrites its title.
     */
    ShareContent shareContent = new ShareContent();

    private String mImagePath;
    private GraffitiParams mGraffitiParams;
    private Bitmap mBitmap;
    private GraffitiView mGraffitiView;
    /**
     * Static bitmap holding the image under edit, so its value is reachable from
     * CropImageActivity's side as well. initData decodes into it, initEdit hands it to the view,
     * and the crop branch of onSaved replaces it with the rendered image.
     */
    public static Bitmap sCroppedImage;
    private String mImagePathg;
    /**
     * Absolute path of the JPEG last written by onSaved; set only after compression succeeds, and
     * the share branch decodes the image back from it.
     */
    private String mSavedImage;
    /**
     * Static, so the flag outlives a single editor instance; initData clears it every time the
     * editor opens.
     */
    public static boolean hasCrop = false;//判断是否有增加涂鸦或文字，没有则点击回退键直接退出本页面，不提示是否保存

    /**
     * isShare and isCrop pick the branch onSaved takes after save(). Every click that calls save()
     * sets both, so at most one is true at a time.
     */
    private boolean isShare = false;
    private boolean isCrop = false;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_edit_image);
        // Must follow setContentView so the @BindView fields and the @OnClick handler find their
        // views.
        ButterKnife.bind(this);
        // When Utils.isMaxLOLLIPOP() holds, the top bar gets a top margin equal to the status bar
        // height; the cast requires mLlTop's parent to be a LinearLayout.
        if (Utils.isMaxLOLLIPOP()) {
            LinearLayout.LayoutParams
                    layoutParams = (LinearLayout.LayoutParams) mLlTop.getLayoutParams();
            layoutParams.topMargin = getStatusBarHeight();
            mLlTop.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        // Without the extra mImagePath stays null.
        if (intent.hasExtra(KEY_IMAGE_PATH)) {
            mImagePath = intent.getStringExtra(KEY_IMAGE_PATH);
        }
        // Reset before any editing starts, so a fresh editor exits on back without the confirm
        // dialog until something sets it.
        hasCrop = false;


        // The path from KEY_IMAGE_PATH goes straight into new File, and that constructor throws on
        // null, so every caller must supply the extra. A failed decode logs, clears
        // sCroppedImage and closes the editor.
        if (Uri.fromFile(new File(mImagePath)) != null) {
            try {
                // The decoded bitmap goes into the static field rather than a local because
                // initEdit and the crop flow both read it from there.
                sCroppedImage = BitmapUtils.getBitmapFormUri(context, Uri.fromFile(new File(mImagePath)));
            } catch (IOException e) {
                e.printStackTrace();
                sCroppedImage = null;
                finish();
                return;
            }
        }

        // Outcome callbacks of shareView each report the result to the user through PhoneHelper;
        // the WeChat login callback does nothing.
        shareView.setShareListener(new CanShareListener() {
            @Override
            public void onWeiXinLogin(String s) {

            }

            @Override
            public void onComplete(int i, OauthInfo oauthInfo) {
                PhoneHelper.getInstance().show(R.string.share_success);
            }

            @Override
            public void onError() {
                PhoneHelper.getInstance().show(R.string.share_failed);
            }

            @Override
            public void onCancel() {
                PhoneHelper.getInstance().show(R.string.share_cancel);
            }

            @Override
            public void onNoInstall(int type, String value) {
                // The base handling runs first, then the message text supplied by the share
                // library is shown as it is.
                super.onNoInstall(type,value);
                PhoneHelper.getInstance().show(value);
            }
        });

        // Must run after the decode above, since initEdit builds the drawing view from
        // sCroppedImage.
        initEdit();

    }

    /**
     * Rebuilds the editor from scratch: resets the tool highlight, drops any earlier GraffitiView
     * with all its items, and creates new params and a new view over sCroppedImage. It runs at
     * startup and again after a crop returns RESULT_OK.
     */
    private void initEdit() {
        mCheckPos = 0;
        updateChecked();

        // Clearing the container first keeps a rebuild after cropping from stacking a second
        // GraffitiView on the old one.
        mRlImageContent.removeAllViews();
        mGraffitiParams = new GraffitiParams();
        mBitmap = sCroppedImage;

        // A null bitmap is only logged; the view is still created with it.
        if (mBitmap == null) {
            LogUtil.error("bitmap is null!");
        }

        mGraffitiView = new GraffitiView(this, mBitmap, new GraffitiListener() {
            @Override
            public void onSaved(Bitmap first, Bitmap second) {
                // Crop branch: the rendered image becomes sCroppedImage and CropImageActivity
                // starts for CROP_IMAGE. The early return means no file is written and second is
                // not recycled on this path.
                if (isCrop) {
                    sCroppedImage = first;
                    Intent intent = new Intent(EditImageActivity.this, CropImageActivity.class);
                    intent.putExtra(KEY_IMAGE_PATH, mImagePath);
                    Utils.startActivityForResult(null, context, intent, CROP_IMAGE);
                    return;
                }
                // The second bitmap is not used after this point, so its pixel memory is released.
                if (second != null) {
                    second.recycle();
                }
                // Three cases pick the target: an empty save path gives
                // DCIM/<PATH_PIC_NAME>/<millis>.jpg on external storage, a directory gives
                // <dir>/<millis>.jpg, and anything else is used as the file itself. For example,
                // at 12345 ms with an empty path the file is DCIM/<PATH_PIC_NAME>/12345.jpg.
                String savePath = mGraffitiParams.mSavePath;
                boolean savePathIsDir = mGraffitiParams.mSavePathIsDir;
                // 保存图片到指定的文件
                File f;
                File fpath;
                if (TextUtils.isEmpty(savePath)) {
                    //外部存储DCIM文件夹
                    File dcim = new File(
                            Environment.getExternalStorageDirectory(), "DCIM");
                    fpath = new File(dcim, Constants.PATH_PIC_NAME);
                    f = new File(fpath, System.currentTimeMillis()
                            + ".jpg");
                } else {
                    if (savePathIsDir) {// 是文件夹
                        fpath = new File(savePath);
                        f = new File(fpath, System.currentTimeMillis()
                                + ".jpg");
                    } else {// 是文件
                        f = new File(savePath);
                        fpath = f.getParentFile();
                    }
                }
                // The return value is not checked because mkdirs also returns false when the
                // folder already exists; a real failure surfaces when the FileOutputStream opens.
                fpath.mkdirs();

                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(f);
                    // JPEG at quality 95. The file is then registered with the content resolver
                    // through ImageUtils.addImage. mSavedImage is set only after both steps
                    // succeed.
                    first.compress(Bitmap.CompressFormat.JPEG, 95, fos);
                    // 最后通知图库更新
                    ImageUtils.addImage(
                            EditImageActivity.this.getContentResolver(),
                            f.getAbsolutePath());
                    mSavedImage = f.getAbsolutePath();
                    if (!isShare) {
                        // In share mode the success toast is skipped; the share panel shows
                        // instead.
                        PhoneHelper.getInstance().show(R.string.edit_image_save_success);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Routes through the listener's own onError, which finishes the activity; the
                    // return skips the share and redraw steps below.
                    this.onError(-2, e.getMessage());
                    return;
                } finally {
                    // The stream is closed on every path, and a failure to close is ignored.
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }

                // Share branch: opens the share panel and fills shareContent as a mode-2 share.
                // The image is decoded back from the saved file, falling back to sCroppedImage if
                // that decode throws.
                if (isShare) {
                    mLlShare.setVisibility(View.VISIBLE);


                    shareContent.shareWay = 2;
                    shareContent.title = context.getString(R.string.app_name);
                    Bitmap bitmap = sCroppedImage;
                    try {
                        bitmap = BitmapUtils.getBitmapFormUri(context, Uri.fromFile(new File(mSavedImage)));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    shareContent.mShareImageBitmap = bitmap;


                    shareContent.content = EditImageActivity.this.getString(R.string.share_content);
                    shareContent.URL = Constants.WEB_M;
                    shareContent.imageUrl = "file://" + mSavedImage;

                    shareView.setShareContent(shareContent);
                }
                // Save and share both end by reloading the view with sCroppedImage and
                // re-initialising its canvas. In these modes onSaved does not change
                // sCroppedImage; the composite exists only in the written file.
                mGraffitiView.setBitmap(sCroppedImage);
                mGraffitiView.initCanvas();
                mGraffitiView.invalidate();

            }

            @Override
            public void onError(int i, String msg) {
                // Any error code closes the editor.
                EditImageActivity.this.finish();
            }

            @Override
            public void onReady() {
                // The params' paint size wins only when positive; otherwise the view keeps its
                // current size.
                mGraffitiView
                        .setPaintSize((mGraffitiParams.mPaintSize > 0) ? mGraffitiParams.mPaintSize
                                : mGraffitiView.getPaintSize());
            }

            @Override
            public void onSelectedItem(GraffitiSelectableItem selectableItem,
                                       boolean selected) {
                // The step buttons are refreshed on both selection and deselection; only selection
                // is logged.
                if (selected) {
                    LogUtil.debug("selected");
                }
                updateVisibility();
            }

            @Override
            public void onCreateSelectableItem(GraffitiView.Pen pen, float x,
                                               float y) {
                // A new item is built from the active pen; other pens such as HAND add nothing but
                // still refresh the buttons.
                if (pen == GraffitiView.Pen.TEXT) {
                    createGraffitiText(null, x, y);
                } else if (pen == GraffitiView.Pen.RECT) {
                    createGraffitiRect(null, x, y);
                } else if (pen == GraffitiView.Pen.MOS) {
                    createGraffitiMos(null, x, y);
                } else if (pen == GraffitiView.Pen.ARROW) {
                    createGraffitiArrow(null, x, y);
                }
                updateVisibility();
                // Set after updateVisibility, so the delete button shows after every create
                // callback even when nothing is selected.
                mIvStepDelete.setVisibility(View.VISIBLE);
            }

            @Override
            public void onActionUp(GraffitiSelectableItem selectableItem, float x, float y) {
                // Called when a touch ends on an item. Text items open the edit dialog; other
                // items have their move start reset to their top-left corner.
                if (selectableItem == null) {
                    return;
                }
                if (selectableItem.getPen() == null) {
                    return;
                }

                if (selectableItem.getPen() == GraffitiView.Pen.TEXT) {
                    createText((GraffitiText) selectableItem);
                } else {
                    // eX and eY act as extents added to souX and souY, and they may be negative.
                    // Example: souX 100 with eX -40 gives min(100, 60) = 60.
                    float minX = Math.min(
                            selectableItem.souX,
                            (selectableItem.eX + selectableItem.souX));
                    float miny = Math.min(
                            selectableItem.souY,
                            (selectableItem.eY + selectableItem.souY));
                    selectableItem.setMoveStart(minX, miny);

                }
            }
        });

        mGraffitiView.setIsDrawableOutside(false);
        // The view fills the content container in both directions.
        mRlImageContent.addView(mGraffitiView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The system touch slop is the least change in finger distance that counts as a pinch
        // step.
        mTouchSlop = ViewConfiguration.get(getApplicationContext())
                .getScaledTouchSlop();
        mGraffitiView.setOnTouchListener(new View.OnTouchListener() {

            // Set when a second finger lands. The first one-finger MOVE after that only resyncs
            // the last position, so the pan does not jump by the gap between the two fingers.
            boolean mIsBusy = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch to GraffitiView's own handling while
                // mIsMovingPic is false.
                if (!mIsMovingPic) {
                    return false;
                }
                mScale = mGraffitiView.getScale();

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // mTouchMode counts fingers: DOWN sets 1, POINTER_DOWN adds 1, POINTER_UP
                        // subtracts 1, and UP or CANCEL resets it to 0.
                        mTouchMode = 1;
                        mTouchLastX = event.getX();
                        mTouchLastY = event.getY();
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        mTouchMode += 1;
                        // Pinch baseline: the current scale and finger distance, plus the midpoint
                        // on screen and in view coordinates through toX and toY, for use by the
                        // MOVE steps.
                        mOldScale = mGraffitiView.getScale();
                        mOldDist = spacing(event);
                        mTouchCentreX = (event.getX(0) + event.getX(1)) / 2;
                        mTouchCentreY = (event.getY(0) + event.getY(1)) / 2;
                        mToucheCentreXOnGraffiti = mGraffitiView
                                .toX(mTouchCentreX);
                        mToucheCentreYOnGraffiti = mGraffitiView
                                .toY(mTouchCentreY);
                        mIsBusy = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (mTouchMode >= 2) {
                            mNewDist = spacing(event);
                            // Zoom changes only once the distance moved at least the slop. The
                            // scale is oldScale × newDist / oldDist, clamped to 0.25–3.5. Example:
                            // scale 1 with distance 200→500 gives 2.5, and 200→900 gives 4.5,
                            // clamped to 3.5.
                            if (Math.abs(mNewDist - mOldDist) >= mTouchSlop) {
                                float t = mNewDist / mOldDist;
                                mScale = mOldScale * t;

                                if (mScale > mMaxScale) {
                                    mScale = mMaxScale;
                                }

                                if (mScale < mMinScale) {
                                    mScale = mMinScale;
                                }

                                mGraffitiView.setScale(mScale);
                                // The new translation comes from toTransX and toTransY, using the
                                // screen midpoint and the view coordinate stored for it at pinch
                                // start.
                                float xx = mGraffitiView.toTransX(
                                        mTouchCentreX, mToucheCentreXOnGraffiti);
                                float yy = mGraffitiView.toTransY(
                                        mTouchCentreY, mToucheCentreYOnGraffiti);
                                mGraffitiView.setTrans(xx, yy);
                            }

                        } else {
                            if (mIsBusy) {
                                mIsBusy = false;
                                mTouchLastX = event.getX();
                                mTouchLastY = event.getY();
                                return true;
                            }
                            // One-finger pan: the movement since the last event is added to the
                            // current translation. For example, a finger moving from x 50 to 80
                            // with transX 10 gives transX 40.
                            float xx = event.getX() - mTouchLastX;
                            float yy = event.getY() - mTouchLastY;
                            float centreX = mGraffitiView.getTransX() + xx;
                            float centreY = mGraffitiView.getTransY() + yy;
                            mGraffitiView.setTrans(centreX, centreY);
                            mTouchLastX = event.getX();
                            mTouchLastY = event.getY();
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mTouchMode = 0;
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        mTouchMode -= 1;
                        break;
                }
                // While moving the picture every event is consumed, so the view does not draw with
                // the same gesture.
                return true;
            }
        });

        // The editor starts in HAND mode with no tool highlighted.
        mGraffitiView.setPen(GraffitiView.Pen.HAND);
    }

    /**
     * Gates the touch listener above; while it is false, touches go to GraffitiView.
     */
    private boolean mIsMovingPic = false;// 是否进入移动图片的状态
    private boolean mIsScaling = false;// 缩放状态
    private float mScale = 1;// 当前缩放倍数

    /**
     * These bounds clamp every pinch result in the touch listener.
     */
    private final float mMaxScale = 3.5f; // 最大缩放3.5倍
    private final float mMinScale = 0.25f; // 最小缩放0.25倍

    float mCenterXOnGraffiti;
    float mCenterYOnGraffiti;
    private float mNewDist;
    private float mOldScale; // 多点触控上一次的放大倍数
    private float mOldDist; // 多点触控上一次的Dist
    private int mTouchMode = 0;
    private int mTouchSlop;
    private float mTouchCentreX; // 多点触控中心点X
    private float mTouchCentreY; // 多点触控中心点Y
    private float mToucheCentreXOnGraffiti; // 多点触控中心点X在涂鸦中的位置
    private float mToucheCentreYOnGraffiti; // 多点触控中心点Y在涂鸦中的位置
    private float mTouchLastX; // 上一次触控点的X
    private float mTouchLastY; // 上一次触控点的Y
    private Runnable mUpdateScale;

    /**
     * Euclidean distance between pointers 0 and 1, so it needs at least two pointers down.
     * Example: dx 3 and dy 4 give 5.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Launches the editor with the path under KEY_IMAGE_PATH, the extra initData needs.
     */
    public static void startActivity(Activity activity, String path) {
        Intent intent = new Intent(activity, EditImageActivity.class);
        intent.putExtra(KEY_IMAGE_PATH, path);
        Utils.startActivity(null, activity, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (CROP_IMAGE == requestCode) {
            if (RESULT_OK == resultCode) {
                initEdit();
            } else if (resultCode == RESULT_CANCELED) {
                sCroppedImage = mGraffitiView.getBitmap();
                mGraffitiView.initCanvas();
                mGraffitiView.invalidate();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Before initEdit has built the view, back behaves normally.
        if (mGraffitiView == null) {
            super.onBackPressed();
            return;
        }
        // A confirm dialog appears only if items exist or hasCrop is set. Confirm finishes the
        // activity, and the cancel button has no listener.
        if (mGraffitiView.getSelectedItemStack().size() > 0 || hasCrop) {
            new CustomDialog.Builder(context)
                    .setMessage(getString(R.string.edit_image_back_tips))
                    .setPositiveButton(R.string.opr_confirm, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog baseDialog, int which, CharSequence value, boolean[] isChecked) {
                            finish();
                        }
                    })
                    .setNegativeButton(R.string.opr_cancel, true, null).show();
        } else {
            finish();
        }
    }

    @OnClick({R.id.tv_back, R.id.tv_share, R.id.ll_crop, R.id.ll_rect, R.id.ll_text, R.id.ll_arrow, R.id.ll_mos, R.id.iv_step_left,
            R.id.iv_step_right, R.id.iv_step_delete, R.id.iv_step_save, R.id.btn_sina,
            R.id.btn_qq, R.id.btn_wchat, R.id.btn_wchat_circle, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // All toolbar clicks are ignored until initEdit has created the view.
        if (mGraffitiView == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_back:
                // Same rule as onBackPressed: confirm before leaving only when there are items or
                // hasCrop is set.
                if (mGraffitiView.getSelectedItemStack().size() > 0 || hasCrop) {
                    new CustomDialog.Builder(context)
                            .setMessage(getString(R.string.edit_image_back_tips))
                            .setPositiveButton(R.string.opr_confirm, true, new CanDialogInterface.OnClickListener() {
                                @Override
                                public void onClick(CanBaseDialog baseDialog, int which, CharSequence value, boolean[] isChecked) {
                                    finish();
                                }
                            })
                            .setNegativeButton(R.string.opr_cancel, true, null).show();
                } else {
                    finish();
                }

                break;
            case R.id.tv_share:
                // Before rendering, the pen goes back to HAND and the highlight is cleared;
                // onSaved then writes the file and opens the share panel.
                mCheckPos = 0;
                mGraffitiView.setPen(GraffitiView.Pen.HAND);
                updateChecked();

                isShare = true;
                isCrop = false;
                mGraffitiView.save();
                break;
            case R.id.ll_crop:
                // Crop leaves mCheckPos as it is, and updateChecked has no case for the crop
                // button, so it is never highlighted.
                isCrop = true;
                isShare = false;
                mGraffitiView.save();
                break;
            case R.id.ll_rect:
                mCheckPos = 1;
                updateChecked();
                mGraffitiView.setPen(GraffitiView.Pen.RECT);
                mTvEditDescription.setText(R.string.edit_image_rect);
                break;
            case R.id.ll_text:
                mCheckPos = 2;
                updateChecked();
                // Size 30 is set before the TEXT pen. No other tool here resets the size, so it
                // carries over to pens chosen afterwards.
                mGraffitiView.setPaintSize(30);
                mGraffitiView.setPen(GraffitiView.Pen.TEXT);
                mTvEditDescription.setText(R.string.edit_image_text);

                break;
            case R.id.ll_arrow:
                mCheckPos = 3;
                updateChecked();
                mGraffitiView.setPen(GraffitiView.Pen.ARROW);
                mTvEditDescription.setText(R.string.edit_image_arrow);
                break;
            case R.id.ll_mos:
                mCheckPos = 4;
                updateChecked();
                mGraffitiView.setPen(GraffitiView.Pen.MOS);
                mTvEditDescription.setText(R.string.edit_image_mos);
                break;
            case R.id.iv_step_left:
                // Undo and redo change the view's two item stacks, so the step buttons are
                // refreshed after each.
                mGraffitiView.undo();
                updateVisibility();
                break;
            case R.id.iv_step_right:
                mGraffitiView.stepNext();
                updateVisibility();
                break;
            case R.id.iv_step_delete:
                mGraffitiView.removeSelectedItem();
                break;
            case R.id.iv_step_save:
                // Plain save clears both flags so onSaved takes the write-to-file branch without
                // sharing.
                isCrop = false;
                isShare = false;
                mGraffitiView.save();

                break;
            // Share buttons send whatever onSaved last put into shareContent.
            case R.id.btn_sina:
                shareView.sinaShare();
                break;
            case R.id.btn_qq:
                shareView.qqShare();
                break;
            case R.id.btn_wchat:
                shareView.weiChatShare();
                break;
            case R.id.btn_wchat_circle:
                // The title stays changed until the next share save refills it.
                shareContent.title = getString(R.string.share_content);
                shareView.weiChatTimeLineShare();
                break;
            case R.id.tv_cancel:
                // Hides the share panel only; the saved file stays.
                mLlShare.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds the view's drawing cache and returns all of it when width or height is 0; otherwise
     * it cuts the x, y, width, height region out of it with Bitmap.createBitmap.
     */
    private Bitmap saveImage(View view, int x, int y, int width, int height) {
        view.buildDrawingCache();
        if (width != 0 && height != 0) {
            return Bitmap.createBitmap(view.getDrawingCache(), x, y, width,
                    height);
        } else {
            return view.getDrawingCache();
        }
    }

    /**
     * A null argument creates a rectangle from the view's current pen, paint size, color, rotation
     * and original pivot at the touch point; a given item is added again as it is.
     */
    private void createGraffitiRect(GraffitiRect selectableItem, float x, float y) {
        LogUtil.debug("createGraffitiRect");
        GraffitiRect rect;
        if (selectableItem == null) {
            rect = new GraffitiRect(mGraffitiView.getPen(), mGraffitiView.getPaintSize(), mGraffitiView.getColor(), 0, mGraffitiView.getGraffitiRotateDegree(), x, y, mGraffitiView.getOriginalPivotX(), mGraffitiView.getOriginalPivotY());
        } else {
            rect = selectableItem;
        }
        mGraffitiView.addSelectableItem(rect);
        mGraffitiView.invalidate();
    }

    /**
     * Built the same way as the rectangle, and the mosaic item also gets the view's current bitmap
     * through setBitmap before it is added.
     */
    private void createGraffitiMos(GraffitiMos selectableItem, float x, float y) {
        LogUtil.debug("createGraffitiMos");
        GraffitiMos rect;
        if (selectableItem == null) {
            rect = new GraffitiMos(mGraffitiView.getPen(), mGraffitiView.getPaintSize(), mGraffitiView.getColor(), 0, mGraffitiView.getGraffitiRotateDegree(), x, y, mGraffitiView.getOriginalPivotX(), mGraffitiView.getOriginalPivotY());
        } else {
            rect = selectableItem;
        }
        Bitmap bitmap = mGraffitiView.getBitmap();
        rect.setBitmap(bitmap);
        mGraffitiView.addSelectableItem(rect);
        mGraffitiView.invalidate();
    }

    /**
     * Built like the rectangle from the view's current pen, size, color, rotation and pivot at the
     * touch point.
     */
    private void createGraffitiArrow(GraffitiArrow selectableItem, float x, float y) {
        LogUtil.debug("createGraffitiArrow");
        GraffitiArrow rect;
        if (selectableItem == null) {
            rect = new GraffitiArrow(mGraffitiView.getPen(), mGraffitiView.getPaintSize(), mGraffitiView.getColor(), 0, mGraffitiView.getGraffitiRotateDegree(), x, y, mGraffitiView.getOriginalPivotX(), mGraffitiView.getOriginalPivotY());

        } else {
            rect = selectableItem;
        }
        mGraffitiView.addSelectableItem(rect);
        mGraffitiView.invalidate();
    }

    /**
     * toggleSoftInput flips the keyboard's state, so it hides the keyboard if it is already
     * showing.
     */
    private void showInputMethod() {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Opens a translucent dialog for the item's text. The theme matches the activity window's
     * fullscreen flag, so showing the dialog does not change the status bar. A tap on the dialog's
     * root view or the enter button dismisses it, and the dismiss listener applies the text.
     */
    private void createText(final GraffitiText graffitiText) {
        Dialog dialog;
        boolean fullScreen = (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
        if (fullScreen) {
            dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        } else {
            dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        }
        dialog.show();
        ViewGroup viewGroup = (ViewGroup) View.inflate(getApplicationContext(), R.layout.view_create_text, null);
        final Dialog finalDialog = dialog;
        viewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
            }
        });
        dialog.setContentView(viewGroup);
        final EditText textView = (EditText) viewGroup.findViewById(R.id.graffiti_selectable_edit);

        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        textView.requestFocus();
        final TextView btnEnter = ((TextView) viewGroup.findViewById(R.id.graffiti_text_enter_btn));
        textView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // The enter button is enabled, with the enabled color, only when the trimmed text
                // is non-empty.
                if (TextUtils.isEmpty(("" + textView.getText()).trim())) {
                    btnEnter.setEnabled(false);
                    btnEnter.setTextColor(0xffb3b3b3);
                } else {
                    btnEnter.setEnabled(true);
                    btnEnter.setTextColor(0xff232323);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Set after the watcher is attached, so the watcher also sets the button state for the
        // starting text: a new item starts empty, which disables the button.
        textView.setText(graffitiText == null ? "" : graffitiText.getText());
        btnEnter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
            }
        });


        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                String str = "" + textView.getText();
                str = str.trim();
                // Blank or whitespace-only input leaves the item unchanged, so a newly created
                // text item keeps its empty text.
                if (TextUtils.isEmpty(str)) {
                    return;
                }
                if (graffitiText != null) {
                    graffitiText.setText(str);
                    // After the text changes, the bottom of the bounds is recomputed as top plus
                    // getSpeBottom().
                    graffitiText.getBounds().bottom = graffitiText.getBounds().top + graffitiText.getSpeBottom();
                }
                mGraffitiView.invalidate();
            }
        });
    }


    /**
     * Adds a text item with an empty string; its text is entered later through createText when the
     * touch ends.
     */
    private void createGraffitiText(GraffitiText selectableItem, float x, float y) {
        LogUtil.debug("createGraffitiText");

        GraffitiText text;
        if (selectableItem == null) {
            text = new GraffitiText(mGraffitiView.getPen(), "", mGraffitiView.getPaintSize(), mGraffitiView.getColor(), 0, mGraffitiView.getGraffitiRotateDegree(), x, y, mGraffitiView.getOriginalPivotX(), mGraffitiView.getOriginalPivotY());
        } else {
            text = selectableItem;
        }
        mGraffitiView.addSelectableItem(text);
        mGraffitiView.invalidate();
    }


    /**
     * Hides all four step buttons, then shows undo and save if the item stack is non-empty, redo
     * if the temporary stack is non-empty, and delete if an item is selected.
     */
    private void updateVisibility() {
        mIvStepLeft.setVisibility(View.INVISIBLE);
        mIvStepSave.setVisibility(View.INVISIBLE);
        mIvStepRight.setVisibility(View.INVISIBLE);

        mIvStepDelete.setVisibility(View.INVISIBLE);
        if (mGraffitiView.getSelectedItemStack().size() > 0) {
            mIvStepLeft.setVisibility(View.VISIBLE);
            mIvStepSave.setVisibility(View.VISIBLE);
        }
        if (mGraffitiView.getTmpSelectedItemStack().size() > 0) {
            mIvStepRight.setVisibility(View.VISIBLE);
        }
        if (mGraffitiView.getSelectedItem() != null) {
            mIvStepDelete.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Clears all five tool backgrounds, then highlights the one for mCheckPos.
     */
    private void updateChecked() {
        mLlCrop.setBackgroundResource(R.color.colorTransparent);
        mLlRect.setBackgroundResource(R.color.colorTransparent);
        mLlText.setBackgroundResource(R.color.colorTransparent);
        mLlArrow.setBackgroundResource(R.color.colorTransparent);
        mLlMos.setBackgroundResource(R.color.colorTransparent);
        switch (mCheckPos) {
            case 1:
                mLlRect.setBackgroundResource(R.drawable.drawable_image_edit_item_bg);
                break;
            case 2:
                mLlText.setBackgroundResource(R.drawable.drawable_image_edit_item_bg);
                break;
            case 3:
                mLlArrow.setBackgroundResource(R.drawable.drawable_image_edit_item_bg);
                break;
            case 4:
                mLlMos.setBackgroundResource(R.drawable.drawable_image_edit_item_bg);
                break;
        }
    }

    @Override
    protected boolean isThemeMain() {
        return true;
    }
}
