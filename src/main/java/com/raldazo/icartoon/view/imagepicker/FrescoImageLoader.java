package com.raldazo.icartoon.view.imagepicker;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

/** Loads local images through Fresco, resized to the view (or the given size). */
class FrescoImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        if (path == null) {
            return;
        }
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        int w = width > 0 ? width : Math.max(imageView.getWidth(), activity.getResources().getDisplayMetrics().widthPixels / 3);
        int h = height > 0 ? height : Math.max(imageView.getHeight(), w);
        if (imageView instanceof SimpleDraweeView) {
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setResizeOptions(new ResizeOptions(w, h))
                    .build();
            SimpleDraweeView drawee = (SimpleDraweeView) imageView;
            drawee.setController(Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(drawee.getController())
                    .build());
        } else {
            imageView.setImageURI(uri);
        }
    }
}
