/*
 * Decodes bitmaps from local files or URLs and finds QR codes in a bitmap with ZXing, through a
 * stateless lazily created singleton. Each method catches failures and returns null instead of
 * throwing.
 */
package com.raldazo.icartoon.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.EnumMap;
import java.util.Map;

/**
 * 图片的读取与二维码识别。
 */
public class BitmapHelper {

    private static BitmapHelper instance;

    private BitmapHelper() {
    }

    public static synchronized BitmapHelper getInstance() {
        if (instance == null) {
            instance = new BitmapHelper();
        }
        return instance;
    }

    /**
     * 读取本地图片，按目标宽高缩小采样
     */
    public Bitmap getBitmapByLocal(String path, int reqWidth, int reqHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, and the second decodes with the chosen
            // power-of-two sample size.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sampleSize = 1;
            if (reqWidth > 0 && reqHeight > 0) {
                // Doubles the sample size while the halved size still covers the target. For a
                // 4000x3000 image at 1000x700: 2 fits (2000x1500), 4 fits (1000x750), 8 fails, so
                // it decodes at 4 to 1000x750. A non-positive target decodes full size.
                while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
                    sampleSize *= 2;
                }
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            return BitmapFactory.decodeFile(path, options);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 同步下载网络图片，需在子线程调用；失败返回 null
     */
    public Bitmap getBitmapByNetWork(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connect and read each time out after 10 seconds. disconnect runs in finally on every
            // path.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoInput(true);
            connection.connect();
            try (InputStream in = connection.getInputStream()) {
                // decodeStream returns null when the data is not a decodable image.
                return BitmapFactory.decodeStream(in);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    /**
     * 识别图片中的全部二维码，没有时返回 null
     */
    public Result[] analyzeQrBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Needs width*height ints, for example about 8 MB for a 1920x1080 bitmap, and a failed
            // allocation is caught below.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            // decodeMultiple throws when no code is found, and that exception is caught to give
            // the null result.
            return new QRCodeMultiReader().decodeMultiple(binaryBitmap, hints);
        } catch (Throwable e) {
            return null;
        }
    }
}
