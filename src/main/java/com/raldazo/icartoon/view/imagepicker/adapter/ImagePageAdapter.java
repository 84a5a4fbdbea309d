/*
 * Turns a list of ImageItem into pages for a ViewPager, one zoomable image view per item. Each
 * page loads its image through Fresco with the screen size as the resize hint, then passes the
 * decoded size to the page view. A tap on a page goes to the listener from setOnClickListener,
 * which is looked up at tap time, so it can be set after pages exist. getItemPosition returns
 * POSITION_NONE, so after setData a call to notifyDataSetChanged rebuilds every page.
 */
package com.raldazo.icartoon.view.imagepicker.adapter;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.raldazo.icartoon.view.imagepicker.model.ImageItem;
import com.raldazo.icartoon.view.preview.PhotoDraweeView;

import java.io.File;
import java.util.ArrayList;

/** Pages of zoomable images; a single tap on one goes to the click listener. */
public class ImagePageAdapter extends PagerAdapter {
    private final Activity activity;
    private ArrayList<ImageItem> images;
    private View.OnClickListener onClickListener;

    public ImagePageAdapter(Activity activity, ArrayList<ImageItem> images) {
        this.activity = activity;
        // A null list becomes an empty one, so getCount and instantiateItem never see null. The
        // given list is kept by reference, so later changes to it show up on the next rebuild.
        this.images = images == null ? new ArrayList<>() : images;
    }

    /**
     * Only swaps the list; the pager redraws only after the caller also calls
     * notifyDataSetChanged.
     */
    public void setData(ArrayList<ImageItem> images) {
        this.images = images == null ? new ArrayList<>() : images;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoDraweeView photoView = new PhotoDraweeView(activity);
        ImageItem item = images.get(position);
        // Screen width and height serve as ResizeOptions, so a large photo is decoded at about
        // screen size rather than full size.
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        Uri uri = item.path == null ? Uri.EMPTY
                : item.path.contains("://") ? Uri.parse(item.path) : Uri.fromFile(new File(item.path));
        photoView.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(new ResizeOptions(w, h)).build())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        // imageInfo can be null, so the view gets a size only when one is known.
                        if (imageInfo != null) {
                            photoView.update(imageInfo.getWidth(), imageInfo.getHeight());
                        }
                    }
                })
                .build());
        // A null listener means taps do nothing.
        photoView.setOnViewTapListener((view, x, y) -> {
            if (onClickListener != null) {
                onClickListener.onClick(view);
            }
        });
        // The page fills the pager in both directions.
        container.addView(photoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object from instantiateItem is the view itself, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Page and key are the same object, so identity is the whole check.
        return view == object;
    }

    /** Pages are rebuilt on every data change (e.g. after a delete). */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
