/*
 * Shows a swipeable, full-screen gallery of image URLs taken from the launching Intent. It can use
 * an optional parallel list of low-resolution previews, shows a page counter in the toolbar, and
 * offers a long-press sheet for saving the current image. initView copies the Intent extras into
 * mList and mSmallList and builds the pager. The pager's adapter inflates one zoomable view per
 * page and loads it through setPhotoViewUrl. Saving starts from the download button or the sheet
 * and goes through the permission dispatcher, which calls back phoneState, permissionDenied or
 * neverAsk; the first two run savePic. Back, a tap on an image and a finished slide-out gesture
 * all end in onBackPressed.
 */
package com.raldazo.icartoon.ui.preview;

import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.log.util.LogUtil;
import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.autopager.CircleIndicator;
import com.raldazo.icartoon.view.other.SlideOutView;
import com.raldazo.icartoon.view.preview.MultiTouchViewPager;
import com.raldazo.icartoon.view.preview.OnViewTapListener;
import com.raldazo.icartoon.view.preview.PhotoDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

public class PreViewImageActivity extends SwipeBackActivity {
    /**
     * Intent extra keys: ARRAY_LIST and ARRAY_SMALL_LIST are read as string array lists,
     * HIDE_TOOLBAR as a boolean and POSITION_KEY as the starting page index.
     */
    public static final String HIDE_TOOLBAR = "HIDE_TOOLBAR";
    public static final String ARRAY_LIST = "ARRAY_LIST";
    public static final String ARRAY_SMALL_LIST = "ARRAY_SMALL_LIST";
    public static final String POSITION_KEY = "POSITION_KEY";
    @BindView(R.id.view_pager)
    MultiTouchViewPager viewPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.fl_images)
    FrameLayout flImages;
    @BindView(R.id.image_one)
    PhotoDraweeView image;
    @BindView(R.id.ib_back)
    View ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ib_down)
    View ibDown;
    @BindView(R.id.fl_toolbar)
    FrameLayout flToolbar;
    @BindView(R.id.slide_out_view)
    SlideOutView slideOutView;


    /**
     * mList holds the full image URLs, one per page, so its size is the page count. mSmallList is
     * indexed in parallel: entry i is the preview URL for page i, and the list may be shorter than
     * mList or empty.
     */
    List<String> mList = new ArrayList<>();
    List<String> mSmallList = new ArrayList<>();

    /**
     * Starting page from the Intent; initView resets it to 0 when it is not below the page count.
     */
    int position_key;
    private View avatarView;
    /**
     * Built on the first long press and reused afterwards; avatarView is its content.
     */
    private BaseBottomSheetDialog avatarDialog;
    private boolean hideToolbar;//隐藏标题





    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_preview_image);
        ButterKnife.bind(this);
        // When Utils.isMaxLOLLIPOP() holds, the toolbar grows by the status bar height and is
        // padded by the same amount, so its content sits below the status bar. For example, a 56px
        // action bar with a 24px status bar gives a height of 80 and a top padding of 24.
        if (Utils.isMaxLOLLIPOP()) {
            int statusHeight = getStatusBarHeight();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) flToolbar.getLayoutParams();
            layoutParams.height = getActionBarSize() + statusHeight;
            flToolbar.setLayoutParams(layoutParams);
            flToolbar.setPadding(0, statusHeight, 0, 0);
        }


        // The extras are copied into the lists. Missing or empty extras leave a list empty, which
        // gives a pager with zero pages.
        if (getIntent().hasExtra(ARRAY_LIST)) {
            List<String> tempList = getIntent().getStringArrayListExtra(ARRAY_LIST);
            if (tempList != null && !tempList.isEmpty()) {
                mList.addAll(tempList);
            }
        }
        if (getIntent().hasExtra(ARRAY_SMALL_LIST)) {
            List<String> tempList = getIntent().getStringArrayListExtra(ARRAY_SMALL_LIST);
            if (tempList != null && !tempList.isEmpty()) {
                mSmallList.addAll(tempList);
            }
        }

        if (getIntent().hasExtra(HIDE_TOOLBAR)) {
            hideToolbar = getIntent().getBooleanExtra(HIDE_TOOLBAR, false);
        }

        if (getIntent().hasExtra(POSITION_KEY)) {
            position_key = getIntent().getIntExtra(POSITION_KEY, 0);
        }
        // The "intent_goto" extra sets isBackPressed, a field that this class reads from its base
        // class.
        if (getIntent().hasExtra("intent_goto")) {
            isBackPressed = getIntent().getBooleanExtra("intent_goto", false);
        }


        // The single image view stays hidden, so even one image is shown through the pager.
        image.setVisibility(View.GONE);
        flImages.setVisibility(View.VISIBLE);
        // The adapter has to be set before setCurrentItem so the requested page exists. The
        // indicator is bound to the pager and then hidden.
        viewPager.setAdapter(new DraweePagerAdapter());
        indicator.setViewPager(viewPager);
        // Example: with 3 URLs and a requested position of 5, the pager stays on page 0 and
        // position_key becomes 0, so the title reads "1/3".
        if (position_key < mList.size()) {
            viewPager.setCurrentItem(position_key);
        } else {
            position_key = 0;
        }
        indicator.setVisibility(View.GONE);


        // The "n/total" counter shows only with more than one image; position 1 of 3 shows "2/3".
        // With zero or one image the title is blanked and made invisible.
        if (mList.size() > 1) {
            tvTitle.setText((position_key + 1) + "/" + mList.size());
        } else {
            tvTitle.setText("");
            tvTitle.setVisibility(View.INVISIBLE);
        }


        Drawable drawable = getResources().getDrawable(R.drawable.drawable_detail_tag_shape);
        // Tints the title background with black at alpha 50 of 255.
        drawable = Utils.tintDrawable(drawable, Color.argb(50, 0, 0, 0));
        tvTitle.setBackgroundDrawable(drawable);


        // Hiding the toolbar also gives the root view a semi-transparent black background
        // resource.
        if (hideToolbar) {
            flToolbar.setVisibility(View.GONE);
            getRootView().setBackgroundResource(R.color.colorBlackAlpha5);
        }


        // The decor background is set to black before its drawable is handed to slideOutView.
        getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        slideOutView.setDecorBackground(getWindow().getDecorView().getBackground());
        // A completed slide-out closes the screen. While the slide is in progress the toolbar is
        // hidden, and it comes back when the gesture recovers.
        slideOutView.setScrollListener(new SlideOutView.LayoutScrollListener() {

            @Override
            public void onLayoutClosed() {
                PreViewImageActivity.this.onBackPressed();
            }

            @Override
            public void onLayoutScrolling(float scale) {
                flToolbar.setVisibility(View.GONE);
            }

            @Override
            public void onLayoutScrollRecover() {
                flToolbar.setVisibility(View.VISIBLE);
            }
        });


        // Hides the soft keyboard half a second after setup, posted through the toolbar view.
        flToolbar.postDelayed(new Runnable() {
            @Override
            public void run() {
                Utils.hideSoftInput(context);
            }
        }, 500);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // Page changes refresh the counter: the zero-based index i becomes i+1 over the total, so
        // page 0 of 4 reads "1/4". With a single image the text is still set, but the title stays
        // invisible.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tvTitle.setText((i + 1) + "/" + mList.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // iv_close is not bound through ButterKnife; it is looked up here and closes the screen
        // like back.
        findViewById(R.id.iv_close).setOnClickListener(v -> onBackPressed());
    }

    /**
     * Each page object is the inflated item root itself. That is why isViewFromObject compares by
     * identity and destroyItem removes that same view from the container.
     */
    public class DraweePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mList.size();
        }

        public String getItem(int position) {
            return mList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Every page inflates a fresh layout. Loading starts at once, and the position is
            // passed along so the matching preview URL can be found.
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_preview_image, null);
            PhotoDraweeView photoView = (PhotoDraweeView) rootView.findViewById(R.id.image);
            setPhotoViewUrl(position, getItem(position), photoView);
            // A long press on any page opens the save sheet; returning true consumes the event.
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PreViewImageActivity.this.showAvatarDialog();
                    return true;
                }
            });
            // If adding the view throws, the error is printed and the view is still returned as
            // the page key.
            try {
                container.addView(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rootView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


    }

    /**
     * On the first call this builds the sheet, choosing its layout by PlatformBean.isKmh(), wires
     * the save and cancel rows, and shows it. Later calls reuse the same dialog and reset its
     * bottom-sheet state to collapsed before showing it again.
     */
    private void showAvatarDialog() {
        if (avatarDialog == null) {
            avatarDialog = new BaseBottomSheetDialog(context);
            if (PlatformBean.isKmh()) {
                avatarView = LayoutInflater.from(context).inflate(R.layout.kmh_dialog_preview_image, null);
            } else {
                avatarView = LayoutInflater.from(context).inflate(R.layout.dialog_preview_image, null);
            }

            avatarView.findViewById(R.id.ll_save).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Save starts the permission-checked save and dismisses the sheet right away.
                    // savePic reads the current pager page at the moment it runs.
                    PreViewImageActivityPermissionsDispatcher.phoneStateWithPermissionCheck(PreViewImageActivity.this);
                    if (avatarDialog != null && avatarDialog.isShowing()) {
                        avatarDialog.dismiss();
                    }
                }
            });

            avatarView.findViewById(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (avatarDialog != null && avatarDialog.isShowing()) {
                        avatarDialog.dismiss();
                    }
                }
            });

            avatarDialog.setContentView(avatarView);
            // After setContentView, the parent of avatarView is the sheet container; its
            // background is cleared to transparent.
            View parent = (View) avatarView.getParent();
            parent.setBackgroundColor(Color.TRANSPARENT);
            avatarDialog.show();
        } else {
            View parent = (View) avatarView.getParent();
            parent.setBackgroundColor(Color.TRANSPARENT);
            // Reopening sets the sheet to collapsed, so it does not show in whatever state it was
            // left the last time.
            BottomSheetBehavior mBehavior = BottomSheetBehavior.from(parent);
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            avatarDialog.show();
        }

    }

    /**
     * Builds the Fresco controller for one page. The full image request is bounded by a square of
     * the screen-derived picture width. If mSmallList has an entry for this position, a
     * 120dp-square low-res request is added, so the preview appears while the full image loads.
     * The view's previous controller is passed in, a final image reports its size to the view, and
     * a tap closes the screen.
     */
    private void setPhotoViewUrl(final int position, String url, final PhotoDraweeView photoDraweeView) {
        final int targetWidth = Utils.getPicWidth(context);
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setCacheChoice(ImageRequest.CacheChoice.SMALL)
                .setResizeOptions(new ResizeOptions(targetWidth, targetWidth))
                .build();

        PipelineDraweeControllerBuilder mPipelineDraweeControllerBuilder = Fresco.newDraweeControllerBuilder();
        mPipelineDraweeControllerBuilder.setAutoPlayAnimations(true);
        //先小图
        try {
            // The size check keeps the index in range. For example, with 2 preview URLs, page 3
            // gets no low-res request and shows only the full image. Any failure while building
            // the preview request is printed, and the page loads only the full image.
            if (mSmallList != null && !mSmallList.isEmpty() && mSmallList.size() > position) {
                ImageRequest lowRequest = ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(mSmallList.get(position)))
                        .setCacheChoice(ImageRequest.CacheChoice.SMALL)
                        .setResizeOptions(new ResizeOptions(PhoneHelper.getInstance().dp2Px(120.0f), PhoneHelper.getInstance().dp2Px(120.0f)))
                        .build();
                mPipelineDraweeControllerBuilder.setLowResImageRequest(lowRequest);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        //后原图
        mPipelineDraweeControllerBuilder.setImageRequest(request);
        mPipelineDraweeControllerBuilder.setOldController(photoDraweeView.getController());
        mPipelineDraweeControllerBuilder.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                // A final image with no ImageInfo leaves the view's sizing unchanged.
                if (imageInfo == null) {
                    return;
                }
                // Passes the decoded pixel width and height to photoDraweeView.update.
                photoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
                LogUtil.e(imageInfo.getWidth() + "onFinalImageSet" + imageInfo.getHeight());
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                LogUtil.e("onIntermediateImageSet" + id);
            }
        });
        photoDraweeView.setController(mPipelineDraweeControllerBuilder.build());

        photoDraweeView.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                onBackPressed();
            }
        });

    }


    /**
     * ib_back closes the screen; ib_down starts the same permission-checked save path as the
     * sheet's save row.
     */
    @OnClick({R.id.ib_back, R.id.ib_down})
    public void click(View v) {
        int id = v.getId();
        if (id == R.id.ib_back) {
            onBackPressed();
        } else if (id == R.id.ib_down) {
            PreViewImageActivityPermissionsDispatcher.phoneStateWithPermissionCheck(this);
        }
    }


    /**
     * Chooses the URL to save: index 0 when there is exactly one image, otherwise the current
     * pager item, or an empty string if that item is out of range. The file is then looked up
     * asynchronously in the disk cache, and the copy happens in the callback.
     */
    private void savePic() {
        Utils.getPicWidth(context);
        final String url;
        if (mList.size() == 1) {
            url = mList.get(0);
        } else {
            int item = viewPager.getCurrentItem();
            if (item < mList.size()) {
                url = mList.get(item);
            } else {
                url = "";
            }
        }
        Utils.getFileFromDiskCacheAsync(url, new Utils.OnHasKeyFile() {
            @Override
            public void hasKey(File file) {
                // A null or missing cache file means nothing is saved and fail_save is shown.
                if (file != null && file.exists()) {
                    boolean isSuccess = false;
                    try {
                        // The file name is the last path segment of the URL. Examples: "cat.jpg"
                        // stays as it is; "cat.png" has no ".jpg" and becomes "cat.png.jpg";
                        // "cat.jpg?x=1" contains ".jpg" but does not end with it, so it is cut
                        // after ".jpg" and becomes "cat.jpg".
                        final String[] split = url.split("/");
                        String name = "";
                        if (split.length > 0) {
                            name = split[split.length - 1];
                        }
                        if (!name.contains(".jpg")) {
                            name += ".jpg";
                        }
                        if (!name.endsWith(".jpg")) {
                            name = name.substring(0, name.lastIndexOf(".jpg") + 4);
                        }

                        // savePath is plain string concatenation, so the name lands inside the
                        // directory only if the DCIM path ends with a separator.
                        String DCIMFile = Utils.getDCIMPath();
                        if (!TextUtils.isEmpty(DCIMFile)) {
                            File file1 = new File(DCIMFile);
                            // The directory is created if absent; the mkdirs result is only
                            // logged, and the save is attempted anyway.
                            if (!file1.exists()) {
                                LogUtil.e("mkdirs" + file1.mkdirs());
                            }

                            String savePath = DCIMFile + name;
                            isSuccess = Utils.savePicFileToSdCard(context, file, savePath);
                            LogUtil.e("isSuccess" + isSuccess);
                        } else {
                            // With no DCIM path this message is shown, followed by fail_save,
                            // because isSuccess stays false.
                            PhoneHelper.getInstance().show(R.string.fail_save_no_ext);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Any exception above also leaves isSuccess false and so ends in fail_save.
                    if (isSuccess) {
                        PhoneHelper.getInstance().show(R.string.success_save1);
                    } else {
                        PhoneHelper.getInstance().show(R.string.fail_save);
                    }
                } else {
                    PhoneHelper.getInstance().show(R.string.fail_save);
                    LogUtil.e("pic no exist");
                }
            }
        });

    }


    @Override
    public boolean isNeedClearMemory() {
        return true;
    }


    /**
     * Does not call super, so every close path, including back, tap, close button and slide-out,
     * is handled entirely by Utils.finishScale.
     */
    @Override
    public void onBackPressed() {
        Utils.finishScale(context);
    }

    /**
     * Called by the dispatcher once WRITE_EXTERNAL_STORAGE is held or has just been granted.
     */
    void phoneState() {
        savePic();
    }


    @Override
    protected boolean isTranslucentActivity() {
        return true;
    }

    @Override
    protected boolean isThemeMain() {
        return true;
    }


    /**
     * Forwards the result to the dispatcher, which handles only its own request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PreViewImageActivityPermissionsDispatcher.onRequestPermissionsResult(PreViewImageActivity.this, requestCode, grantResults);
    }

    /**
     * Proceeds at once with no explanation UI, so the system permission request is issued right
     * away.
     */
    void showRationale(PermissionRequest request) {
        request.proceed();
    }

    /**
     * Called after a denial that can still be asked again, or when the rationale request is
     * cancelled; it still runs savePic.
     */
    void permissionDenied() {
        savePic();
    }

    /**
     * Denial with no further asking allowed: nothing happens and no message is shown.
     */
    void neverAsk() {
    }

}
