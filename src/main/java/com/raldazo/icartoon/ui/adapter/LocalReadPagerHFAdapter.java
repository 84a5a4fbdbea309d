/*
 * Pages through local image files in a reader. Each row loads one file with Fresco into a
 * PhotoDraweeView. Once the decoded size is known, very tall or very wide images switch to a
 * SubsamplingScaleImageView that resize sets up. The reader screen supplies the activity through
 * setContext and the gesture listeners through setters, and both views get those listeners on
 * bind. The double-tap and rotation switches write static flags on Attacher that reach beyond this
 * adapter.
 */
package com.raldazo.icartoon.ui.adapter;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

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
import com.raldazo.icartoon.model.db.SDCardFile;
import com.raldazo.icartoon.net.CodeException;
import com.raldazo.icartoon.ui.read.LocalReadActivity;
import com.raldazo.icartoon.ui.read.helper.ReadPicLoadFailListener;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.preview.Attacher;
import com.raldazo.icartoon.view.preview.OnDoubleClickListener;
import com.raldazo.icartoon.view.preview.OnScaleChangeListener;
import com.raldazo.icartoon.view.preview.OnViewTapListener;
import com.raldazo.icartoon.view.preview.PhotoDraweeView;
import com.raldazo.icartoon.view.preview.subsampling.ImageSource;
import com.raldazo.icartoon.view.preview.subsampling.SubsamplingScaleImageView;

import java.io.File;

public class LocalReadPagerHFAdapter extends CanRVAdapter<SDCardFile> {
    private int currentPosition;
    /**
     * Decode bound used for both width and height in the ResizeOptions below.
     */
    private final int picWidth = Utils.getPicWidth(mContext);
    private LocalReadActivity context;
    private ReadPicLoadFailListener onFailListener;
    private OnViewTapListener tapListener;
    private OnScaleChangeListener scaleChangeListener;
    private View.OnLongClickListener onLongClickListener;
    private OnDoubleClickListener doubleClickListener;
    private View.OnTouchListener onTouchListener;

    /**
     * 设置当前页
     */
    public boolean setCurrentPosition(int pos) {
        // For GIF pages this rebinds every row and returns true, but only while the activity is
        // alive and its image format is GIF; otherwise it just stores the position and returns
        // false.
        currentPosition = pos;  //gif刷新
        if (null != context && !context.isFinishing()) {
            if ("GIF".equals(context.imageFormat)) {
                LocalReadPagerHFAdapter.this.notifyDataSetChanged();
                return true;
            }
        }
        return false;
    }

    public void setContext(LocalReadActivity context) {
        this.context = context;
    }

    public void setOnFailListener(ReadPicLoadFailListener onFailListener) {
        this.onFailListener = onFailListener;
    }

    public void setOnTapListener(OnViewTapListener listener) {
        tapListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    public void setOnScaleChangeListener(OnScaleChangeListener listener) {
        scaleChangeListener = listener;
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        doubleClickListener = listener;
    }

    public LocalReadPagerHFAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.item_read_pager);
    }

    @Override
    protected void setItemListener(CanHolderHelper helperItem) {

    }

    @Override
    protected void setView(final CanHolderHelper helper, final int position, final SDCardFile bean) {
        final PhotoDraweeView iuImage = helper.getView(R.id.image);
        final SubsamplingScaleImageView imageBig = helper.getView(R.id.image_big);

        ImageRequest requestImg = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + bean.filePath))
                .setLocalThumbnailPreviewsEnabled(false)
                .setProgressiveRenderingEnabled(false)
                .setCacheChoice(ImageRequest.CacheChoice.SMALL)
                .setImageDecodeOptions(ImageDecodeOptions.newBuilder().setForceStaticImage(true).build())
                .setResizeOptions(new ResizeOptions(picWidth, picWidth))
                .build();
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setAutoPlayAnimations(false);
        builder.setImageRequest(requestImg);
        // Passing the old controller lets Fresco reuse it when the holder is recycled.
        builder.setOldController(iuImage.getController());
        builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);
                if (null == imageInfo) {
                    return;
                }
                // Results that arrive after the activity finishes are dropped.
                if (null != context && !context.isFinishing()) {
                    // The decoded size is stored on the bean and passed to the drawee through
                    // update.
                    bean.w = imageInfo.getWidth();
                    bean.h = imageInfo.getHeight();
                    iuImage.update(bean.w, bean.h);
                    helper.setVisibility(R.id.tv_index, View.GONE);
                    helper.setVisibility(R.id.ll_fail, View.GONE);

                    // The ratio is height over width; above 4 or below 0.2 the subsampling view
                    // takes over. For example, 1000×5000 gives 5.0 and switches, while 800×1200
                    // gives 1.5 and stays in the drawee.
                    float radio = (float) bean.h / (float) bean.w;
                    // The big view is set up on every bind, since the holder may be a recycled one.
                    if ((radio > 4.0f) || (radio < 0.2f)) {
                        imageBig.setVisibility(View.VISIBLE);
                        iuImage.setVisibility(View.GONE);
                        resize(imageBig, bean);
                    } else {
                        imageBig.setVisibility(View.GONE);
                        iuImage.setVisibility(View.VISIBLE);
                    }
                }


            }

            @Override
            public void onFailure(final String id, Throwable throwable) {
                if (null != context && !context.isFinishing()) {
                    // A CodeException is only logged. An unknown image format also evicts this
                    // path's memory and disk cache entries through Utils. Every failure shows the
                    // ll_fail view.
                    if (throwable instanceof CodeException) {
                        final int code = ((CodeException) throwable).getCode();
                        LogUtil.e("code:" + code);

                    } else if (throwable instanceof IllegalArgumentException && "unknown image format".equals(((IllegalArgumentException) throwable).getMessage())) {
                        LogUtil.e("unknown image format");
                        try {
                            Utils.clearDraweeCache(Uri.parse(bean.filePath));
                            Utils.clearDiskDraweeCache(Uri.parse(bean.filePath));
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                    }
                    helper.setVisibility(R.id.tv_index, View.GONE);
                    helper.setVisibility(R.id.ll_fail, View.VISIBLE);
                }
            }
        });
        iuImage.setController(builder.build());
        // Each listener is attached only when non-null; otherwise the view keeps any listener it
        // already had.
        if (null != tapListener) {
            iuImage.setOnViewTapListener(tapListener);
        }
        if (null != scaleChangeListener) {
            iuImage.setOnScaleChangeListener(scaleChangeListener);
        }
        if (null != doubleClickListener) {
            iuImage.setOnDoubleClickListener(doubleClickListener);
        }
        if (null != onLongClickListener) {
            iuImage.setOnLongClickListener(onLongClickListener);
        }
        if (null != onTouchListener) {
            iuImage.setOnCTouchListener(onTouchListener);
        }

    }

    /**
     * Prepares the subsampling view for an extreme-ratio page: it marks the bean as resized, sets
     * the minimum scale type, enables quick scale when double tap is on, loads the image, and
     * attaches the same tap, scale and double-click listeners as the drawee.
     */
    private void resize(final SubsamplingScaleImageView imageBig, final SDCardFile bean) {
        bean.isResize = true;
        imageBig.setMinimumScaleType(3);
        imageBig.setQuickScaleEnabled(Attacher.isCanDoubleTap);
        final String url = bean.filePath;
        // With an empty filePath the image comes from an asynchronous disk-cache lookup that uses
        // that path as the key; otherwise the file is loaded directly if it exists, and nothing is
        // set when it is missing.
        if (TextUtils.isEmpty(bean.filePath)) {
            Utils.getFileFromDiskCacheAsync(url, new Utils.OnHasKeyFile() {
                @Override
                public void hasKey(File file) {
                    if (file != null && file.exists()) {
                        imageBig.setImage(ImageSource.uri(file.getAbsolutePath()));
                    }
                }
            });
        } else {
            File file = new File(bean.filePath);
            if (file.exists()) {
                imageBig.setImage(ImageSource.uri(file.getAbsolutePath()));
            }
        }

        if (null != tapListener) {
            imageBig.setOnTapListener(tapListener);
        }
        if (null != scaleChangeListener) {
            imageBig.setOnScaleChangeListener(scaleChangeListener);
        }
        if (null != doubleClickListener) {
            imageBig.setOnDoubleClickListener(doubleClickListener);
        }
    }

    /**
     * 设置是否支持双击
     */
    public void setCanDoubleTap(boolean can) {
        // The flag is static, so it applies to every Attacher user. resize reads it at bind time,
        // so rows already shown keep their quick-scale setting until they are rebound.
        Attacher.isCanDoubleTap = can;
    }

    /**
     * 设置是否支持旋转
     */
    public void setCanRotation(boolean rotation) {
        // Also a static flag on Attacher; this adapter never reads it.
        Attacher.isCanRotation = rotation;
    }

    /**
     * Stored here, then attached to the drawee through setOnCTouchListener on the next bind.
     */
    public void setOnCTouchListener(View.OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }
}
