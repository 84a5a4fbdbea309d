/*
 * Decodes, shrinks and watermarks images with BitmapFactory, Canvas and Bitmap.compress. Both
 * imageResize variants and imageWatermark write a new file under the app cache directory through
 * save and return its path. When decoding, scaling or writing fails, or there is nothing to do,
 * they return the input path instead, so callers always get a usable path. calculateSampleSize
 * supplies the power-of-two step used by getBitmapFormUri and imageResize.
 */
package com.raldazo.icartoon.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片压缩、加水印与读取。压缩和水印的结果写到缓存目录，返回新文件的路径，失败时返回原路径。
 */
public class BitmapUtils {

    /**
     * 读取 Uri 指向的图片，长边不超过 1280
     */
    public static Bitmap getBitmapFormUri(Context context, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions; it consumes the stream, so a second stream is
        // opened for the real decode.
        options.inJustDecodeBounds = true;
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(input, null, options);
        }
        options.inSampleSize = calculateSampleSize(options.outWidth, options.outHeight, 1280, 1280);
        options.inJustDecodeBounds = false;
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(input, null, options);
        }
    }

    /**
     * Doubles the sample size until both sides fit. Example: 4000x3000 into 1280x1280 tries 1
     * (4000), 2 (2000), then 4 gives 1000x750, so 4 is returned. A zero size returns 1 at once.
     */
    private static int calculateSampleSize(int width, int height, int maxWidth, int maxHeight) {
        int sampleSize = 1;
        while (width / sampleSize > maxWidth || height / sampleSize > maxHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /**
     * 压缩到 maxWidth x maxHeight 以内，结果放在缓存目录
     */
    public static String imageResize(Context context, String path, int maxWidth, int maxHeight) {
        File dir = new File(context.getCacheDir(), "image_resize");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The current time in milliseconds is prefixed to separate repeated resizes of the same
        // file name.
        return imageResize(context, path, maxWidth, maxHeight, new File(dir, System.currentTimeMillis() + "_" + new File(path).getName()));
    }

    /**
     * 压缩到 maxWidth x maxHeight 以内，结果写到 dest；GIF 与小图不处理
     */
    public static String imageResize(Context context, String path, int maxWidth, int maxHeight, File dest) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // outWidth is not positive when the file is not a readable image. GIFs are returned as
            // they are because re-encoding would keep only one frame, and images already within
            // bounds need no work.
            if (options.outWidth <= 0 || "image/gif".equals(options.outMimeType)
                    || (options.outWidth <= maxWidth && options.outHeight <= maxHeight)) {
                return path;
            }
            options.inSampleSize = calculateSampleSize(options.outWidth, options.outHeight, maxWidth, maxHeight);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return path;
            }
            // The sample size only narrows by powers of two. The exact factor is taken from the
            // decoded size and capped at 1, so this step can only shrink.
            float scale = Math.min(1f, Math.min(maxWidth * 1f / bitmap.getWidth(), maxHeight * 1f / bitmap.getHeight()));
            if (scale < 1f) {
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), true);
                // createScaledBitmap can return the same object, which must not be recycled while
                // it is still in use.
                if (scaled != bitmap) {
                    bitmap.recycle();
                }
                bitmap = scaled;
            }
            // PNG input stays PNG so transparency survives; everything else is written as JPEG.
            boolean png = "image/png".equals(options.outMimeType);
            boolean ok = save(bitmap, dest, png);
            bitmap.recycle();
            return ok ? dest.getAbsolutePath() : path;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * 右下角加“@用户名”水印；GIF 不处理
     */
    public static String imageWatermark(Context context, String path, String name) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(name)) {
            return path;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Asks for a mutable bitmap so the Canvas can draw on it; if the decoder returns an
            // immutable one, an ARGB_8888 copy is used.
            options.inMutable = true;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            // outMimeType is filled by this decode, so the GIF check has to come after it.
            if (bitmap == null || "image/gif".equals(options.outMimeType)) {
                return path;
            }
            if (!bitmap.isMutable()) {
                Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                bitmap.recycle();
                bitmap = copy;
            }
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The text size is 1/30 of the shorter side and at least 12 px; a 1080x1920 image
            // gives 36 px.
            float textSize = Math.max(12f, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 30f);
            paint.setTextSize(textSize);
            paint.setColor(Color.WHITE);
            // A semi-transparent black shadow keeps the white text readable on light images.
            paint.setShadowLayer(2f, 1f, 1f, Color.argb(128, 0, 0, 0));
            String text = "@" + name;
            // Right-aligned with a margin of half the text size. y is the baseline, also half the
            // text size above the bottom edge (18 px for 36 px text).
            float x = bitmap.getWidth() - paint.measureText(text) - textSize / 2;
            float y = bitmap.getHeight() - textSize / 2;
            canvas.drawText(text, x, y, paint);
            File dir = new File(context.getCacheDir(), "image_watermark");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File dest = new File(dir, System.currentTimeMillis() + "_" + new File(path).getName());
            boolean ok = save(bitmap, dest, "image/png".equals(options.outMimeType));
            bitmap.recycle();
            return ok ? dest.getAbsolutePath() : path;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return path;
    }

    private static boolean save(Bitmap bitmap, File dest, boolean png) {
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(dest)) {
            // Quality 90 applies to JPEG; PNG is lossless and ignores it. The method returns
            // compress's result, or false if opening or writing the file throws.
            return bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
