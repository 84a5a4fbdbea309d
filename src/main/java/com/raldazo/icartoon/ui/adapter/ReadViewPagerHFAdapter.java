/*
 * Binds comic reading pages in a RecyclerView-driven pager. Ordinary page items load through
 * Fresco into a zoomable drawee view. Items flagged isResize, or whose decoded image is very tall
 * or very wide, switch to a subsampling view that reads a local file or the pipeline's disk-cache
 * file. ReadBean.type values 3 to 6 get their own layouts and binding, for a chapter footer, an ad
 * slot, a last-page image and a vote panel. The hosting ReadActivity must be set through
 * setContext before children bind, because child binding reads its comic bean and image callbacks
 * report size, speed and barrage requests back to it. Load outcomes are written onto the shared
 * ReadBean (isLocalFail, isResize, errorMsg, w, h, scaleDefault), which later binds and the retry
 * button read.
 */
package com.raldazo.icartoon.ui.adapter;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.canyinghao.canadapter.CanRViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.listener.BaseRequestListener;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.helper.adsdk.gdt.GdtNativeHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.AddViewUtils;
import com.raldazo.icartoon.helper.adsdk.toutiao.FeedCallBack;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.ReadBean;
import com.raldazo.icartoon.model.SdkTypeBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.net.CanRequestListener;
import com.raldazo.icartoon.net.CodeException;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.listener.OnViewPagerAutoScaleListener;
import com.raldazo.icartoon.ui.mine.FeedbackSendActivity;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.ui.read.ReadChapterFooterNew;
import com.raldazo.icartoon.ui.read.ReadChapterVote;
import com.raldazo.icartoon.ui.read.helper.ReadDomainUtils;
import com.raldazo.icartoon.ui.read.helper.ReadPicLoadFailListener;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.preview.Attacher;
import com.raldazo.icartoon.view.preview.ImageUpdateView;
import com.raldazo.icartoon.view.preview.OnDoubleClickListener;
import com.raldazo.icartoon.view.preview.OnScaleChangeListener;
import com.raldazo.icartoon.view.preview.OnViewTapListener;
import com.raldazo.icartoon.view.preview.PhotoDraweeView;
import com.raldazo.icartoon.view.preview.subsampling.ImageSource;
import com.raldazo.icartoon.view.preview.subsampling.SubsamplingScaleImageView;

import java.io.File;
import java.util.List;
import java.util.Map;

public class ReadViewPagerHFAdapter extends CanRVHeaderFooterAdapter<ReadBean, Object, ReadBean> {
    /**
     * Host activity; setChildView dereferences it without a null check, while the asynchronous
     * image and ad callbacks check it for null and isFinishing first.
     */
    private ReadActivity context;
    /**
     * Cached ad descriptors, one per ad position (header slots and last-page slot), shared by
     * every ad item of that position. Each is built on the first bind that has ad data and is
     * replaced whenever the feed callback delivers a new descriptor.
     */
    private SdkTypeBean sdkTypeHead,sdkTypeLast;
    private int currentPosition;
    public void setContext(ReadActivity context) {
        this.context = context;
    }

    public void setOnFailListener(ReadPicLoadFailListener onFailListener) {
        this.onFailListener = onFailListener;
    }

    private ReadPicLoadFailListener onFailListener;

    public void setOnTapListener(OnViewTapListener tapListener) {
        this.tapListener = tapListener;
    }

    private OnViewTapListener tapListener;

    public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    private View.OnLongClickListener onLongClickListener;

    public void setOnScaleChangeListener(OnScaleChangeListener scaleChangeListener) {
        this.scaleChangeListener = scaleChangeListener;
    }

    private OnScaleChangeListener scaleChangeListener;

    public void setOnDoubleClickListener(OnDoubleClickListener doubleClickListener) {
        this.doubleClickListener = doubleClickListener;
    }

    private OnDoubleClickListener doubleClickListener;

    /**
     * Instance initializers run after the super constructor, so this reads whatever mContext the
     * base adapter set. The value is used for both sides of every ResizeOptions here, bounding
     * decodes to a square of this size.
     */
    private final int picWidth = Utils.getPicWidth(mContext);

    /**
     * Child items inflate item_read_pager through the base adapter; onCreateViewHolder falls back
     * to that path for any view type other than 3 to 6.
     */
    public ReadViewPagerHFAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_read_pager,0,0);
    }

    public boolean setCurrentPosition(int position) {
        return false;
    }

    @Override
    protected void setHeaderView(final CanHolderHelper helper, int position, final Object item) {
    }

    @Override
    protected void setFooterView(final CanHolderHelper helper, int position, final ReadBean bean) {
    }

    /**
     * Binds an ordinary page. Holders are recycled, so every visibility is reset here before the
     * bean decides which views show.
     */
    @Override
    protected void setChildView(final CanHolderHelper helper, final int position, final ReadBean bean) {
        // Tagging the image view with its bean lets code holding only the view recover the page it
        // shows.
        helper.getView(R.id.image).setTag(bean);
        final PhotoDraweeView imageView = (PhotoDraweeView) helper.getView(R.id.image);
        TextView tv_num = helper.getTextView(R.id.tv_index);

        // A failure layout left from a previously bound page would otherwise stay visible over
        // this one.
        helper.setVisibility(R.id.ll_fail, View.GONE);
        helper.setVisibility(R.id.image, View.VISIBLE);
        tv_num.setTextSize(50);

        // Placeholder pages show only their emptyStr text, with both image views hidden.
        if (bean.isEmpty) {
            imageView.setVisibility(View.GONE);
            helper.setVisibility(R.id.image_big, View.GONE);
            tv_num.setVisibility(View.VISIBLE);
            tv_num.setText(bean.emptyStr);
        } else {
            imageView.setVisibility(View.VISIBLE);
            tv_num.setVisibility(View.VISIBLE);
            // The page number is one-based (itemPosition 0 shows "1") and serves as a placeholder
            // until onFinalImageSet hides it.
            tv_num.setText(String.valueOf(bean.itemPosition + 1));
            // The URL is rebuilt from the domain helper on every bind, so a domain change made by
            // a retry also applies to later binds.
            bean.url = ReadDomainUtils.replaceUrl(bean);//此处修改url
            questImage(helper, bean, false,position);
        }

        // Retry first updates the bean's domain index when it has a non-empty addr, then rebuilds
        // the URL and reloads with isAgain true, so a second failure also shows a toast.
        View.OnClickListener onRetryListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(bean.addr)) {
                    ReadDomainUtils.addComicDomainIndex(bean);
                }
                bean.url = ReadDomainUtils.replaceUrl(bean);//此处修改url
                questImage(helper, bean, true,position);
            }
        };

        helper.getView(R.id.btn_try_again).setOnClickListener(onRetryListener);

        // The tip embeds the comic name from the host activity, which is why setContext has to
        // come first.
        String failTip = mContext.getString(R.string.read_load_error, context.getComicBean().comic_name);
        helper.setText(R.id.tv_load_tip, failTip);
        // The report carries the current URL and the last errorMsg that onFailure stored on the
        // bean.
        helper.getView(R.id.btn_feed_back).setOnClickListener(view -> {
            String errorContent = mContext.getString(R.string.read_load_error_report, context.getComicBean().comic_name, bean.chapter_name) + " url:" + bean.url + " error:" + bean.errorMsg;
            FeedbackSendActivity.startActivity(context,bean,errorContent);
        });
    }

    /**
     * 访问图片接口  这里添加了图片加载监听器，监听图片的加载状态。
     *
     * @param isAgain 是否是点击再次重试
     */
    private void questImage(final com.canyinghao.canadapter.CanHolderHelper helper, final ReadBean readBean, final boolean isAgain, final int position) {
        final PhotoDraweeView imageView = (PhotoDraweeView) helper.getView(R.id.image);
        final SubsamplingScaleImageView imageViewBig = (SubsamplingScaleImageView) helper.getView(R.id.image_big);

        helper.setVisibility(R.id.ll_fail, View.GONE);
        helper.setVisibility(R.id.tv_index, View.VISIBLE);

        // Beans already marked isResize bypass Fresco and go straight to the subsampling view. The
        // page number is hidden at once because no decode callback will hide it.
        if (readBean.isResize) {
            imageViewBig.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            helper.setVisibility(R.id.tv_index, View.GONE);
            resize(helper, imageViewBig, readBean);
        } else {
            imageViewBig.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);

            ImageRequest request;
            if (readBean.isLocalFail || TextUtils.isEmpty(readBean.path) || SetConfigBean.getPicDefinition(context, readBean.comicId) != readBean.definition) {
                // Both branches use the same options. Static images are not forced, so animations
                // can autoplay, and the small-image cache is used with the picWidth square resize.
                // The request listener supplies headers and reports speed.
                request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(readBean.url)).setLocalThumbnailPreviewsEnabled(false).setProgressiveRenderingEnabled(false).setImageDecodeOptions(ImageDecodeOptions.newBuilder().setForceStaticImage(false).build()).
                        setCacheChoice(ImageRequest.CacheChoice.SMALL).setResizeOptions(new ResizeOptions(picWidth, picWidth)).setRequestListener(getRequestListener(readBean)).build();
            } else {
                request = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + readBean.path)).setLocalThumbnailPreviewsEnabled(false).setProgressiveRenderingEnabled(false).setImageDecodeOptions(ImageDecodeOptions.newBuilder().setForceStaticImage(false).build()).
                        setCacheChoice(ImageRequest.CacheChoice.SMALL).setResizeOptions(new ResizeOptions(picWidth, picWidth)).setRequestListener(getRequestListener(readBean)).build();
            }
            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
            controllerBuilder.setAutoPlayAnimations(true);
            // Passing the old controller lets the recycled view reuse its existing controller
            // instead of building a new one.
            controllerBuilder.setImageRequest(request).setOldController(imageView.getController());
            // The URI of whichever request was chosen, network or file, is what the white-edge
            // scale computation reads.
            final String finalUrl = request.getSourceUri().toString();
            BaseControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                    // Without image info there are no dimensions for sizing, scaling or the aspect
                    // check, so nothing is updated.
                    if (imageInfo == null) {
                        return;
                    }
                    // Any UI or activity work is skipped once the activity is gone or finishing,
                    // since this callback can arrive late.
                    if (context != null && !context.isFinishing()) {
                        if(!TextUtils.isEmpty(context.imageFormat)){
                            readBean.imageFormat = context.imageFormat;
                        }
                        // The image dimensions are kept on the bean for the view update, the
                        // barrage request and the aspect check below.
                        readBean.w = imageInfo.getWidth();
                        readBean.h = imageInfo.getHeight();
                        context.getBarrage(readBean);
                        imageView.update(readBean.w, readBean.h);
                        // With the white-edge option on, the scale is computed only once per bean
                        // and cached in scaleDefault, where 0f means not computed yet. Later binds
                        // reuse the cached value. With the option off, the scale resets to 1.
                        if (SetConfigBean.isOpComicpicWhiteEdge(context)) {
                            if (readBean.scaleDefault == 0f) {
                                Utils.getViewPagerPicScale(finalUrl, picWidth, new OnViewPagerAutoScaleListener() {
                                    @Override
                                    public void onScale(float scale) {
                                        readBean.scaleDefault = scale;
                                        imageView.setScale(scale);
                                    }
                                });
                            } else {
                                LogUtil.e("scaleDefault" + readBean.scaleDefault);
                                imageView.setScale(readBean.scaleDefault);
                            }
                        } else {
                            imageView.setScale(1);
                        }
                        // Once an image is set, the page-number placeholder is no longer needed.
                        helper.setVisibility(R.id.tv_index, View.GONE);

                        //非正常尺寸漫画，使用大图显示
                        final float showSlimSize = 0.2f;
                        float fractionSize = (float) readBean.h / readBean.w;
                        // The isResize check avoids calling resize again for a bean already routed
                        // there; resize itself sets that flag.
                        if ((fractionSize > 4 || fractionSize < showSlimSize)&& !readBean.isResize) {
                            imageViewBig.setVisibility(View.VISIBLE);
                            imageView.setVisibility(View.GONE);
                            resize(helper, imageViewBig, readBean);
                        } else {
                            imageViewBig.setVisibility(View.GONE);
                            imageView.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    // Marking the local load as failed makes the next request use the network URL.
                    // errorMsg feeds the feedback report.
                    readBean.isLocalFail = true;
                    if (throwable != null) {
                        readBean.errorMsg = throwable.getMessage();
                    }
                    if (context != null && !context.isFinishing()) {
                        if (throwable instanceof CodeException) {
                            CodeException codeException = (CodeException) throwable;
                            LogUtil.e("code:" + codeException.getCode());
                        } else if (throwable instanceof IllegalArgumentException) {
                            IllegalArgumentException exception = (IllegalArgumentException) throwable;
                            // For an unknown-format decode error, the URL's memory and disk cache
                            // entries are cleared, so a retry downloads again instead of rereading
                            // the same bytes. Any error from clearing is only printed.
                            if ("unknown image format".equals(exception.getMessage())) {
                                LogUtil.e("unknown image format");
                                try {
                                    Utils.clearDraweeCache(Uri.parse(readBean.url));
                                    Utils.clearDiskDraweeCache(Uri.parse(readBean.url));
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // The fail layout holds the retry and feedback buttons. The toast appears
                        // only on a retry, so a first failure shows only the layout.
                        helper.setVisibility(R.id.tv_index, View.GONE);
                        helper.setVisibility(R.id.ll_fail, View.VISIBLE);
                        if (isAgain) {
                            PhoneHelper.getInstance().show(R.string.rest_load_iamge_fail);
                        }
                    }
                }
            };
            controllerBuilder.setControllerListener(controllerListener);
            imageView.setController(controllerBuilder.build());
            // Listeners are copied onto the view at load time and only when non-null, so one
            // registered after a page loaded reaches that page only on its next load.
            if (tapListener != null)
                imageView.setOnViewTapListener(tapListener);
            if (scaleChangeListener != null)
                imageView.setOnScaleChangeListener(scaleChangeListener);
            if (doubleClickListener != null)
                imageView.setOnDoubleClickListener(doubleClickListener);
            if (onLongClickListener != null)
                imageView.setOnLongClickListener(onLongClickListener);
            if (onTouchListener != null)
                imageView.setOnCTouchListener(onTouchListener);
        }

    }

    /**
     * Shows the bean's image in the subsampling view, either from its saved path or from the image
     * pipeline's disk-cache file for its URL, and wires the tap, scale and double-click listeners.
     */
    private void resize(final CanHolderHelper helper, SubsamplingScaleImageView imageViewBig, ReadBean readBean) {
        // Set before loading, so later binds of this bean stay on the subsampling view until a
        // missing file below clears it.
        readBean.isResize = true;
        imageViewBig.setMinimumScaleType(3);
        // Quick scale follows the static Attacher flag as it stands when loading, so
        // setCanDoubleTap affects pages loaded afterwards.
        imageViewBig.setQuickScaleEnabled(Attacher.isCanDoubleTap);
        String url = readBean.url;
        // This choice ignores the definition setting: a non-empty path that has not failed is
        // always read directly from disk. Otherwise the file is looked up in the image pipeline's
        // disk cache. A file that is gone shows the fail layout and clears isResize (and, for the
        // path, marks it failed), so a retry or the next bind requests the network URL.
        if (readBean.isLocalFail || TextUtils.isEmpty(readBean.path)) {
            // The cache lookup is asynchronous, and the image is set only inside the callback,
            // once a file is found to exist.
            Utils.getFileFromDiskCacheAsync(url, new Utils.OnHasKeyFile() {
                @Override
                public void hasKey(final File file) {
                    if (file == null || !file.exists()) {
                        readBean.isResize = false;
                        helper.setVisibility(R.id.ll_fail, View.VISIBLE);
                        return;
                    }
                    // On an image or tile error the listener is removed before one retry with
                    // tiling disabled, so a second failure does not loop.
                    imageViewBig.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
                        @Override
                        public void onImageLoadError(Exception e) {
                            imageViewBig.setOnImageEventListener(null);
                            imageViewBig.setImage(ImageSource.uri(file.getAbsolutePath()).tilingDisabled());
                        }

                        @Override
                        public void onTileLoadError(Exception e) {
                            imageViewBig.setOnImageEventListener(null);
                            imageViewBig.setImage(ImageSource.uri(file.getAbsolutePath()).tilingDisabled());
                        }
                    });
                    imageViewBig.setImage(ImageSource.uri(file.getAbsolutePath()));
                }
            });
        } else {
            // The saved path is checked for existence directly rather than through the cache
            // lookup.
            final File file = new File(readBean.path);
            if (file.exists()) {
                imageViewBig.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
                    @Override
                    public void onImageLoadError(Exception e) {
                        imageViewBig.setOnImageEventListener(null);
                        imageViewBig.setImage(ImageSource.uri(file.getAbsolutePath()).tilingDisabled());
                    }

                    @Override
                    public void onTileLoadError(Exception e) {
                        imageViewBig.setOnImageEventListener(null);
                        imageViewBig.setImage(ImageSource.uri(file.getAbsolutePath()).tilingDisabled());
                    }
                });
                imageViewBig.setImage(ImageSource.uri(file.getAbsolutePath()));
            } else {
                readBean.isResize = false;
                readBean.isLocalFail = true;
                helper.setVisibility(R.id.ll_fail, View.VISIBLE);
            }

        }

        // The subsampling view receives only tap, scale and double-click listeners; long-click and
        // touch listeners go only to the drawee view.
        if (tapListener != null)
            imageViewBig.setOnTapListener(tapListener);
        if (scaleChangeListener != null)
            imageViewBig.setOnScaleChangeListener(scaleChangeListener);
        if (doubleClickListener != null)
            imageViewBig.setOnDoubleClickListener(doubleClickListener);
    }

    /**
     * Writes a static field, so the setting is shared by every view that reads Attacher, not just
     * this adapter's pages.
     */
    public void setCanDoubleTap(boolean doubleTap) {
        Attacher.isCanDoubleTap = doubleTap;
    }

    /**
     * Also static, with the same sharing as the double-tap flag.
     */
    public void setCanRotation(boolean canRotation) {
        Attacher.isCanRotation = canRotation;
    }

    /**
     * Applied to drawee pages through their setOnCTouchListener in questImage, and only when
     * non-null.
     */
    private View.OnTouchListener onTouchListener;

    public void setOnCTouchListener(View.OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }

    /**
     * Builds the request listener for one bean. The header supplies a referer derived from the
     * bean's sourceUrl. Producer success hands the extra map to the activity's speed calculation
     * and statistics. Producer failure reports null to the speed calculation.
     */
    private BaseRequestListener getRequestListener(final ReadBean readBean) {
       return new CanRequestListener() {
            @Override
            public Map<String, String> getHeader() {
                return Utils.dealWithImageRequestReferer(readBean.sourceUrl, "");
            }

            @Override
            public void onProducerFinishWithSuccess(String requestId, String producerName, Map<String, String> map) {
                if (context != null && !context.isFinishing()) {
                    context.calculateSpeed(map);
                    context.cnzz(map, readBean.url,readBean);
                }
            }

            @Override
            public void onProducerFinishWithFailure(String requestId, String producerName, Throwable throwable, Map<String, String> extraMap) {
                if (context != null && !context.isFinishing()) {
                    context.calculateSpeed(null);
                }
            }

            @Override
            public boolean requiresExtraMap(String requestId) {
                // Returning true asks the pipeline to fill the extra maps that the success
                // callback forwards.
                return true;
            }
        };

    }

    /**
     * Header and footer are cleared before the base clear, so a cleared adapter keeps no old
     * header or footer.
     */
    @Override
    public void clear() {
        super.header = null;
        super.footer = null;
        super.clear();
    }
    /**
     * Child beans of type 3, 4, 5 or 6 use that number directly as their view type. Any other
     * type, or a null bean, keeps the base adapter's type.
     */
    @Override
    public int getItemViewType(int position) {
        int containerType = super.getItemViewType(position);
        // 1 and 2 are the header and footer types of the base adapter
        if(containerType != 1 && containerType != 2) {
            ReadBean bean = getChildItem(position);
            if(bean!=null && bean.type == 3){
                return 3;
            }
            if(bean!=null && bean.type == 4){
                return 4;
            }
            if(bean!=null && bean.type == 5){
                return 5;
            }
            if(bean!=null && bean.type == 6){
                return 6;
            }

        }
        return containerType;
    }

    /**
     * Types 3 to 6 each inflate their own layout and record the type on the holder, which
     * onBindViewHolder switches on.
     */
    @Override
    public CanRViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 3){
            View vFooter = LayoutInflater.from(mContext).inflate(R.layout.item_read_chapter_footer_pagerhf, parent, false);
            vFooter.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeWhite));
            // Tapping the chapter footer toggles the activity's controller, the same show/hide
            // behaviour a page tap would need.
            vFooter.findViewById(R.id.read_chapter_footer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(context != null && !context.isFinishing() && context.getController() != null) {
                        if (context.getController().isShowing()) {
                            context.getController().hide();
                        } else {
                            context.getController().show();
                        }
                    }
                }
            });
            return new CanRViewHolder(mRecyclerView, vFooter).setViewType(viewType);
        }
        if(viewType == 6){
            View vVote = LayoutInflater.from(mContext).inflate(R.layout.item_read_chapter_votespager, parent, false);
            return new CanRViewHolder(mRecyclerView, vVote).setViewType(viewType);
        }
        if(viewType == 4){
            View vAdv = LayoutInflater.from(mContext).inflate(R.layout.item_read_chapter_adv_pagerhf, parent, false);
            return new CanRViewHolder(mRecyclerView, vAdv).setViewType(viewType);
        }
        if(viewType == 5){
            View vAdvLast = LayoutInflater.from(mContext).inflate(R.layout.item_read_chapter_last_pic, parent, false);
            return new CanRViewHolder(mRecyclerView, vAdvLast).setViewType(viewType);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Each custom type binds inside its own try/catch that only prints, so one broken item does
     * not stop the list from binding. Every other type goes to the base adapter's binding.
     */
    @Override
    public void onBindViewHolder(CanRViewHolder holder, int position) {
        CanHolderHelper helper = holder.getCanHolderHelper();
        helper.setPosition(position);
        ReadBean bean;
        switch (holder.getViewType()) {
            case 3:
                bean = getChildItem(position);
                try {
                    final ReadChapterFooterNew rcf = (ReadChapterFooterNew) helper.getView(R.id.read_chapter_footer);
                    // A footer whose initialisation failed is left as is; otherwise its bean is
                    // set before comments, support data and the comment ad load.
                    if(!rcf.isInitFail){
                        rcf.setReadBean(bean);
                        rcf.getComment();
                        rcf.getSupport();
                        rcf.setAdvComment();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                try {
                    // The last-page item is forced to full height so it fills the page like the
                    // image pages.
                    if (holder.itemView.getLayoutParams() != null) {
                        holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    ImageUpdateView imageView = (ImageUpdateView) helper.getView(R.id.update_view);
                    ReadBean readBeanUpdate = getChildItem(position);
                    // The image is loaded from the bean's path. The analytics impression is
                    // recorded when the image size becomes known, not at bind time.
                    Utils.setDraweeImage(imageView, readBeanUpdate.path, picWidth, picWidth, new Utils.OnUpdateImageView() {
                        @Override
                        public void update(int w, int h, boolean isGif) {
                            imageView.update(w, h);
                            UMengHelper.getInstance().onEventAdvView(context,readBeanUpdate);
                        }
                    });
                    // The click opens the bean's sourceUrl in the web activity and records the
                    // click event.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebActivity.startActivity(context, v,readBeanUpdate.sourceUrl);
                            UMengHelper.getInstance().onEventAdvClick(context,readBeanUpdate,v);
                        }
                    });
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            break;
            case 4:
                final ReadBean adv_bean = getChildItem(position);
                try {
                    final ViewGroup adv = (ViewGroup) helper.getView(R.id.read_chapter_adv);
                    // A last-position slot uses the bean's own advLastList and sdkTypeLast. Other
                    // slots share the activity's advList and sdkTypeHead.
                    if (null != adv_bean && adv_bean.isLast) {//广告在片尾处显示
                        if (null != adv_bean.itemBean && adv_bean.advLastList != null && !adv_bean.advLastList.isEmpty()) {
                            Object object = adv_bean.advLastList.get(0);
                            // The last-position descriptor is created only once and then reused
                            // for every later bind, with the tracking fields copied from the first
                            // bean that created it.
                            if(sdkTypeLast == null) {
                                sdkTypeLast =  new SdkTypeBean(adv_bean);
                                sdkTypeLast.umengAdvId  = adv_bean.umengAdvId;
                                sdkTypeLast.umengAdvType = adv_bean.umengAdvType;
                                sdkTypeLast.umengAdvPostion = adv_bean.umengAdvPostion;
                                sdkTypeLast.umengComicId = adv_bean.comicId;
                            }
                            AddViewUtils.addViewRead(context, object, adv,sdkTypeLast);
                        }
                        else {
                            // tempAdv marks a feed request in flight, so rebinding the same bean
                            // before the callback does not start a second request. The callback
                            // clears it.
                            if(!adv_bean.tempAdv){
                                adv_bean.tempAdv = true;
                                GdtNativeHelper.setGDTFeedAdv(context, new FeedCallBack() {
                                    @Override
                                    public void onCallBack(List list,SdkTypeBean sdkType) {
                                        // The delivered list is stored on the bean, so a later
                                        // bind takes the branch above without requesting again.
                                        adv_bean.advLastList = list;
                                        adv_bean.tempAdv = false;
                                        sdkTypeLast = sdkType;
                                        sdkTypeLast.umengAdvId = adv_bean.umengAdvId;
                                        sdkTypeLast.umengAdvType = adv_bean.umengAdvType;
                                        sdkTypeLast.umengAdvPostion = adv_bean.umengAdvPostion;
                                        sdkTypeLast.umengComicId = adv_bean.comicId;
                                        if(adv_bean.advLastList != null && !adv_bean.advLastList.isEmpty()) {
                                            Object nativeAd = list.get(0);
                                            AddViewUtils.addViewRead(context, nativeAd, adv,sdkTypeLast);
                                        }
                                    }
                                }, new OpenAdvBean(adv_bean, 1),0);

                            }
                        }
                    }
                    else {//广告在header处显示
                        // Header slots pick one ad from the activity-wide list, so several header
                        // slots can share the same loaded ads.
                        if (null != adv_bean.itemBean && context.advList != null && !context.advList.isEmpty()) {
                            // The modulo by size keeps any non-negative random result inside the
                            // list. With 3 ads, a result of 3 would map to index 0.
                            int rand = Utils.randomWithRange(0,context.advList.size()-1);
                            Object object = context.advList.get(rand % context.advList.size());
                            if(sdkTypeHead == null) {
                                sdkTypeHead = new SdkTypeBean(adv_bean);
                                sdkTypeHead.umengAdvId  = adv_bean.umengAdvId;
                                sdkTypeHead.umengAdvType = adv_bean.umengAdvType;
                                sdkTypeHead.umengAdvPostion = adv_bean.umengAdvPostion;
                                sdkTypeHead.umengComicId = adv_bean.comicId;
                            }
                            AddViewUtils.addViewRead(context, object, adv,sdkTypeHead);
                        }
                        else {
                            if(!adv_bean.tempAdv){
                                adv_bean.tempAdv = true;
                                // The request is guarded by this bean's tempAdv only, so different
                                // header beans can each request once while the shared list is
                                // still empty.
                                GdtNativeHelper.setGDTFeedAdv(context, new FeedCallBack() {
                                    @Override
                                    public void onCallBack(List list,SdkTypeBean sdkType) {
                                        // The callback replaces the activity-wide list and
                                        // sdkTypeHead, which affects every header slot bound
                                        // afterwards.
                                        context.advList = list;
                                        adv_bean.tempAdv = false;
                                        sdkTypeHead = sdkType;
                                        sdkTypeHead.umengAdvId = adv_bean.umengAdvId;
                                        sdkTypeHead.umengAdvType = adv_bean.umengAdvType;
                                        sdkTypeHead.umengAdvPostion = adv_bean.umengAdvPostion;
                                        sdkTypeHead.umengComicId = adv_bean.comicId;
                                        if(context.advList != null && !context.advList.isEmpty()) {
                                            int rand = Utils.randomWithRange(0,context.advList.size()-1);
                                            Object object = list.get(rand % context.advList.size());
                                            AddViewUtils.addViewRead(context, object, adv,sdkTypeHead);
                                        }
                                    }
                                }, new OpenAdvBean(adv_bean, 1),0);
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            // A vote panel whose initialisation failed is hidden; otherwise it is shown and given
            // the bean.
            case 6:
                bean = getChildItem(position);
                try {
                    final ReadChapterVote rcf = (ReadChapterVote) helper.getView(R.id.read_chapter_vote);
                    if(rcf.isInitFail){
                        rcf.setVisibility(View.GONE);
                    }else {

                        rcf.setVisibility(View.VISIBLE);
                        rcf.setReadBean(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                super.onBindViewHolder(holder, position);
                break;
        }
    }
}
