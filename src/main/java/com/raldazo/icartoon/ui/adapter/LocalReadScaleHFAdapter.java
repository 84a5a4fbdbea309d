/*
 * Binds locally stored page images into list rows. Each row decodes its file through Fresco into
 * an ImageUpdateView, and once the real size is known it switches rows with extreme proportions to
 * a SubsamplingScaleImageView that loads the file directly. Decoded width and height are written
 * back into each SDCardFile, and update sizes every row view to display width plus
 * navigationBarHeight, with height following the image's aspect ratio. Every load callback first
 * checks that the hosting LocalReadActivity is set and not finishing, so no views change while it
 * closes.
 */
package com.raldazo.icartoon.ui.adapter;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.db.SDCardFile;
import com.raldazo.icartoon.net.CodeException;
import com.raldazo.icartoon.ui.read.LocalReadActivity;
import com.raldazo.icartoon.ui.read.helper.ReadPicLoadFailListener;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.preview.ImageUpdateView;
import com.raldazo.icartoon.view.preview.subsampling.ImageSource;
import com.raldazo.icartoon.view.preview.subsampling.SubsamplingScaleImageView;

import java.io.File;

public class LocalReadScaleHFAdapter extends CanRVAdapter<SDCardFile> {
    /**
     * Set from Utils.getPicWidth at construction and used as both resize bounds, so each decode is
     * capped to a square of this size.
     */
    private final int picWidth;
    private LocalReadActivity context;
    private ReadPicLoadFailListener onFailListener;
    private final int dp_600;
    private int currentPosition;
    /**
     * Added to the display width in update, so every row is sized to display width plus this
     * value.
     */
    private int navigationBarHeight;

    /**
     * Always records the position. It returns true and rebinds all rows only while the activity is
     * alive and its imageFormat is exactly "GIF"; for any other format or a null activity it
     * returns false without refreshing.
     */
    public boolean setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        if (context == null || context.isFinishing() || !"GIF".equals(context.imageFormat)) {
            return false;
        }
        notifyDataSetChanged();
        return true;
    }

    /**
     * All rows are rebound because update reads this value when it computes each row's width and
     * height.
     */
    public void setNavigationBarHeight(int navigationBarHeight) {
        this.navigationBarHeight = navigationBarHeight;
        notifyDataSetChanged();
    }

    /**
     * The activity passed here is read at once by Utils.getPicWidth, so it has to be usable at
     * construction time.
     */
    public LocalReadScaleHFAdapter(RecyclerView mRecyclerView, LocalReadActivity activity) {
        super(mRecyclerView, R.layout.item_read_scale);
        context = activity;
        picWidth = Utils.getPicWidth(context);
        dp_600 = PhoneHelper.getInstance().dp2Px(600.0F);

    }

    @Override
    protected void setView(CanHolderHelper helper, int i, SDCardFile bean) {
        // Both views live in the same row, and which one is shown is decided only in
        // onFinalImageSet after decoding.
        final SubsamplingScaleImageView imageBig = (SubsamplingScaleImageView) helper.getView(R.id.image_big);
        final ImageUpdateView iuImage = (ImageUpdateView) helper.getView(R.id.image);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + bean.filePath))
                .setLocalThumbnailPreviewsEnabled(false)
                .setProgressiveRenderingEnabled(false)
                .setCacheChoice(ImageRequest.CacheChoice.SMALL)
                .setImageDecodeOptions(ImageDecodeOptions.newBuilder()
                        .setForceStaticImage(true)// 强制显示静态图
                        .build())
                .setResizeOptions(new ResizeOptions(picWidth, picWidth))
                .build();
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        controllerBuilder.setAutoPlayAnimations(false);
        controllerBuilder.setImageRequest(request);
        // Passing the recycled row's current controller lets Fresco reuse it instead of building a
        // fresh one on every bind.
        controllerBuilder.setOldController(iuImage.getController());
        controllerBuilder.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);
                // Without image info there is no size to lay out, so the row keeps its current
                // layout and visibility.
                if (imageInfo == null) {
                    return;
                }
                if (context != null && !context.isFinishing()) {
                    // The size is stored on the bean because resize reads bean.w and bean.h to
                    // size the big view.
                    bean.w = imageInfo.getWidth();
                    bean.h = imageInfo.getHeight();
                    update(iuImage, bean.w, bean.h);
                    update(helper.getTextView(R.id.tv_index), bean.w, bean.h);
                    update(helper.getView(R.id.ll_fail), bean.w, bean.h);
                    helper.setVisibility(R.id.tv_index, View.GONE);
                    helper.setVisibility(R.id.ll_fail, View.GONE);
                    // Examples: 800 wide by 1200 tall gives 1.5 and stays in the drawee view,
                    // while 800 by 4000 gives 5 and moves to the subsampling view. A zero width
                    // with nonzero height gives Infinity, which also selects the subsampling view.
                    float f2 = (float) bean.h / bean.w;
                    // Ratios from 0.2 to 4 stay in the drawee view.
                    if (!(f2 > 4) && !(f2 < 0.2F)) {
                        iuImage.setVisibility(View.VISIBLE);
                        imageBig.setVisibility(View.GONE);
                    } else {
                        imageBig.setVisibility(View.VISIBLE);
                        iuImage.setVisibility(View.GONE);
                        resize(imageBig,bean);
                    }
                }
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                // On failure, a CodeException only logs its code. An IllegalArgumentException
                // whose message is "unknown image format" also runs both cache-clearing helpers
                // for the path, and anything they throw is printed and swallowed. In every case
                // the row then shows ll_fail and hides the index text.
                if (context != null && !context.isFinishing()) {
                    if (throwable instanceof CodeException) {
                        CodeException mCodeException = (CodeException) throwable;
                        LogUtil.e("code:"+mCodeException.getCode());
                    } else if (throwable instanceof IllegalArgumentException) {
                        if ("unknown image format".equals(((IllegalArgumentException) throwable).getMessage())) {
                            LogUtil.e("unknown image format");
                            try {
                                Utils.clearDraweeCache(Uri.parse(bean.filePath));
                                Utils.clearDiskDraweeCache(Uri.parse(bean.filePath));
                            }catch (Throwable t){
                                t.printStackTrace();
                            }
                        }
                    }
                    helper.setVisibility(R.id.tv_index, View.GONE);
                    helper.setVisibility(R.id.ll_fail, View.VISIBLE);
                }
            }
        });
        iuImage.setController(controllerBuilder.build());
    }

    /**
     * Replacing the activity changes the target of every later callback check; null makes all load
     * callbacks skip their view updates.
     */
    public void setContext(LocalReadActivity context) {
        this.context = context;
    }

    public void setOnFailListener(ReadPicLoadFailListener onFailListener) {
        this.onFailListener = onFailListener;
    }

    /**
     * Marks the bean as resized, sizes the big view like the drawee, then loads the file into it.
     */
    private void resize(final SubsamplingScaleImageView imageBig, final SDCardFile bean) {
        bean.isResize = true;
        update(imageBig, bean.w, bean.h);
        imageBig.setMinimumScaleType(3);
        String url = bean.filePath;
        // An empty path falls back to an asynchronous disk-cache lookup, and its callback sets the
        // image only when a file exists. Otherwise the path is loaded directly when the file
        // exists, and a missing file leaves the big view without an image.
        if(TextUtils.isEmpty(bean.filePath)) {
            Utils.getFileFromDiskCacheAsync(url, new Utils.OnHasKeyFile() {
                @Override
                public void hasKey(File file) {
                    if (file != null && file.exists()) {
                        imageBig.setImage(ImageSource.uri(file.getAbsolutePath()));
                    }
                }
            });
        }else{
            File file = new File(bean.filePath);
            if (file.exists()) {
                imageBig.setImage(ImageSource.uri(file.getAbsolutePath()));
            }
        }
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }

    /**
     * A zero width or height leaves the layout untouched. Example: display width 1080, navigation
     * bar 0 and an 800 by 2000 image give width 1080 and height 2.5 × 1080 = 2700, with the float
     * result truncated to an int.
     */
    public void update(View v, int w, int h) {
        if(h != 0 && w != 0) {
            int screenWidth = navigationBarHeight + mContext.getResources().getDisplayMetrics().widthPixels;
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            lp.height = (int) (((float) h) / ((float) w) * ((float) screenWidth));
            lp.width = screenWidth;
            v.setLayoutParams(lp);
        }
    }

}
