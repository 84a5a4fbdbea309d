package com.raldazo.icartoon.view.preview.subsampling;

import android.net.Uri;

/** Where a {@link SubsamplingScaleImageView} reads its image from. */
public final class ImageSource {
    private final Uri uri;
    private boolean tile = true;

    private ImageSource(Uri uri) {
        this.uri = uri;
    }

    /** The image is decoded once as a whole (reduced to fit) instead of in parts at each zoom. */
    public ImageSource tilingDisabled() {
        tile = false;
        return this;
    }

    boolean getTile() {
        return tile;
    }

    /** A file path (with or without "file://") or any content/file uri. */
    public static ImageSource uri(String uri) {
        if (uri == null) {
            throw new NullPointerException("Uri must not be null");
        }
        if (!uri.contains("://")) {
            if (uri.startsWith("/")) {
                uri = uri.substring(1);
            }
            uri = "file:///" + uri;
        }
        return new ImageSource(Uri.parse(uri));
    }

    Uri getUri() {
        return uri;
    }
}
