/*
 * Prefetches upcoming chapter images into Fresco's disk cache while on Wi-Fi and the auto-cache
 * setting is on. startWifiCache splits the page list and starts one chain per sublist. Each chain
 * prefetches one image and moves to the next index when it succeeds or fails, so the chains run
 * side by side while each sublist is fetched in order. stopWifiCache sets a flag that every chain
 * checks before its next step, and it closes the most recent data source. Finished downloads pass
 * transfer data to the activity for speed calculation and trigger a barrage load for that page.
 */
package com.raldazo.icartoon.ui.read.helper;

import android.net.Uri;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ReadBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.net.CanRequestListener;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.utils.Utils;

import java.util.List;
import java.util.Map;

/**
 * Created to : Wifi自动缓存下一章节
 */

public class ReadWifiAutoCacheHelper {
    /**
     * Holds only the most recently started prefetch; earlier ones are not tracked, so
     * stopWifiCache can close only this one.
     */
    private DataSource<Void> dataSource;
    private ReadActivity context;
    private boolean isStop;
    /**
     * Square resize bound, read once from Utils.getPicWidth.
     */
    private final int picWidth;

    public ReadWifiAutoCacheHelper(ReadActivity context){
        this.context=context;
        picWidth= Utils.getPicWidth(context);
    }

    public void startWifiCache(List<ReadBean> readList){
        if (context==null||readList==null||readList.isEmpty()){
            return;
        }

        // Reset here so a list can be cached again after an earlier stop.
        isStop=false;
        //已下载则不缓存
        if (readList.get(0).isHave){
            // Only the first item is checked; if it is already downloaded, the whole list is
            // skipped.
            return;
        }

        //判断是否开启wifi自动缓存
        if (!SetConfigBean.isCacheAuto(context)||!PhoneHelper.getInstance().isActiveNetworkWifi()){
            return;
        }

        // Each sublist becomes its own chain, starting at index 0.
        List<List> subList=Utils.getSubGoodList(readList,2);
        for (List<ReadBean> item:subList){
            prefetchToCache(item,0);
        }
    }

    /**
     * 停止wifi缓存
     */
    public void stopWifiCache(){
        isStop=true;
        if (dataSource!=null){
            dataSource.close();
            dataSource=null;
        }
    }

    /**
     * 直接缓存到本地
     */
    private void prefetchToCache(final List<ReadBean> readList, final int position){
        // Checked at every step, so a stop takes effect before the next image of each chain.
        if (isStop){
            return;
        }
        if (context==null||context.isFinishing()){
            return;
        }

        // Past the end of the sublist, the chain ends.
        if (position>=readList.size()){
            return;
        }

        ReadBean bean = readList.get(position);
        // A null or already-downloaded item starts no request, and only the subscriber below
        // advances the index, so that chain ends here.
        if (bean!=null&&!bean.isHave){
            String url=ReadDomainUtils.replaceUrl(bean);
            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
            // Requests are resized to picWidth by picWidth, decoded as static images and stored in
            // the small-image cache.
            imageRequestBuilder.setLocalThumbnailPreviewsEnabled(true)
                    .setImageDecodeOptions(ImageDecodeOptions.newBuilder().setForceStaticImage(true).build())
                    .setProgressiveRenderingEnabled(true)
                    .setCacheChoice(ImageRequest.CacheChoice.SMALL)
                    .setResizeOptions(new ResizeOptions(picWidth, picWidth));

            imageRequestBuilder.setRequestListener(new CanRequestListener() {
                @Override
                public void onProducerFinishWithSuccess(String requestId, String producerName, Map<String, String> extraMap) {
                    if (context!=null&&!context.isFinishing()){
                        context.calculateSpeed(extraMap);
                    }
                }

                @Override
                public void onProducerFinishWithFailure(String requestId, String producerName, Throwable t, Map<String, String> extraMap) {
                    if (context!=null&&!context.isFinishing()){
                        context.calculateSpeed(null);
                    }
                }

                // Returning true makes producers supply the extra map that calculateSpeed receives
                // on success.
                @Override
                public boolean requiresExtraMap(String requestId) {
                    return true;
                }

                @Override
                public Map<String, String> getHeader() {
                    return Utils.dealWithImageRequestReferer(bean.sourceUrl,"");
                }
            });

            ImageRequest imageRequest=imageRequestBuilder.build();
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            // The url is passed as the pipeline's caller context; the result replaces the field,
            // so only this latest request can be closed by stopWifiCache.
            dataSource=imagePipeline.prefetchToDiskCache(imageRequest,url);
            BaseDataSubscriber<Void> baseDataSubscriber=new BaseDataSubscriber<Void>() {
                @Override
                protected void onNewResultImpl(DataSource<Void> dataSource) {
                    // Advances before loading the barrage, so the next download starts without
                    // waiting.
                    prefetchToCache(readList,position+1);
                    if (context!=null&&!context.isFinishing()){
                        context.getBarrage(bean);
                    }
                }

                @Override
                protected void onFailureImpl(DataSource<Void> dataSource) {
                    prefetchToCache(readList,position+1);
                }
            };
            // Callbacks run on the UI thread, at once if already on it.
            dataSource.subscribe(baseDataSubscriber, UiThreadImmediateExecutorService.getInstance());
        }
    }
}
