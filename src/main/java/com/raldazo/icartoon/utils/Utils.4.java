package com.raldazo.icartoon.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.logging.util.LogUtil;
import com.canyinghao.canokhttp.queue.DownFileUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.FileHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultCollectionBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.model.db.CollectionBean_Table;
import com.raldazo.icartoon.ui.adapter.listener.OnViewPagerAutoScaleListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

public class Utils {


    public static void setCommentImageUpdate(final SimpleDraweeView image, String model_imagepath) {


        try {


            int dp130 = PhoneHelper.getInstance().dp2Px(130);
            int dp80 = PhoneHelper.getInstance().dp2Px(80);
            int dp90 = PhoneHelper.getInstance().dp2Px(90);
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(model_imagepath))
                    .setLocalThumbnailPreviewsEnabled(true)
                    .setProgressiveRenderingEnabled(true)
                    .setCacheChoice(ImageRequest.CacheChoice.SMALL)
                    .setResizeOptions(new ResizeOptions(dp130, dp90))
                    .build();
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            builder.setAutoPlayAnimations(true);
            builder.setImageRequest(request);
            // Passing the old controller lets Fresco reuse it when the view is recycled.
            builder.setOldController(image.getController());
            builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                    super.onFinalImageSet(id, imageInfo, anim);
                    if (imageInfo == null) {
                        return;
                    }
                    LogUtil.e("Canyinghao", "update  " + imageInfo.getWidth() + "  " + imageInfo.getHeight());
                    ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
                    layoutParams.height = dp90;
                    // Height is fixed at 90dp. Wider-than-tall images get 130dp width, while
                    // portrait and square ones get 80dp.
                    layoutParams.width = imageInfo.getWidth() > imageInfo.getHeight() ? dp130 : dp80;
                    image.setLayoutParams(layoutParams);
                }

                // Intermediate frames are ignored, so the layout changes once, on the final image.
                @Override
                public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

                }
            });
            image.setController(builder.build());

        } catch (Throwable e) {
            e.printStackTrace();
        }


    }

    public static void setCommentReplyImageUpdate(final SimpleDraweeView image, String model_imagepath) {


        try {


            int dp64 = PhoneHelper.getInstance().dp2Px(64);
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(model_imagepath))
                    .setLocalThumbnailPreviewsEnabled(true)
                    .setProgressiveRenderingEnabled(true)
                    .setCacheChoice(ImageRequest.CacheChoice.SMALL)
                    .setResizeOptions(new ResizeOptions(dp64, dp64))
                    .build();
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            builder.setAutoPlayAnimations(true);
            builder.setImageRequest(request);
            builder.setOldController(image.getController());
            builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                    super.onFinalImageSet(id, imageInfo, anim);
                    if (imageInfo == null) {
                        return;
                    }
                    LogUtil.e("Canyinghao", "update  " + imageInfo.getWidth() + "  " + imageInfo.getHeight());
                    ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
                    // Replies always show a 64dp square, whatever the image shape.
                    layoutParams.height = layoutParams.width = dp64;
                    image.setLayoutParams(layoutParams);
                }

                @Override
                public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

                }
            });
            image.setController(builder.build());

        } catch (Throwable e) {
            e.printStackTrace();
        }


    }

    public static String getDCIMPath() {
        String path = "";
        // Returns "" when there is no external storage. Otherwise the path ends with a separator,
        // so callers can append a file name.
        if (FileHelper.getInstance().isExistExternalStore()) {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), Constants.PATH_PIC_NAME);
            file.mkdirs();
            path = file.getAbsolutePath() + File.separator;
        }
        LogUtil.e(path);
        return path;
    }


    /**
     * 保存马克图片返回的uuid
     */
    private static void saveMkUuid(Object obj, String local) {
        if (obj != null) {
            try {
                JSONObject jsonObject = JSON.parseObject(obj.toString());
                if (jsonObject != null) {
                    if (jsonObject.containsKey("data")) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        if (dataObject.containsKey("uuid")) {
                            String uuid = dataObject.getString("uuid");
                            // The uuid is stored only when it is non-empty and no local value was
                            // passed in. A missing "data" object ends in the catch.
                            if (!TextUtils.isEmpty(uuid) && TextUtils.isEmpty(local)) {
                                PreferenceUtil.putString("mk_data_uuid", uuid, App.getInstance());
                            }
                        }
                    }
                }

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the first run of digits, for example "第12话3" gives "12", or "0" when there is none.
     */
    public static String getNumbers(String content) {
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            return matcher.group(0);
        }
        return "0";
    }


    public static ResultCollectionBean getResultCollectionBean(Object object) {
        ResultCollectionBean bean = null;
        try {
            if (object != null && !TextUtils.isEmpty(object.toString())) {
                // InitStringFieldAsEmpty makes absent string fields "" instead of null. The result
                // is null for null, empty or unparsable input.
                bean = JSON.parseObject(object.toString(), ResultCollectionBean.class, Feature.InitStringFieldAsEmpty);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }


    /**
     * False when status is absent, null, or the text does not parse.
     */
    public static boolean getHttpStatus(Object obj) {
        boolean status = false;
        try {
            JSONObject jsonObject = JSON.parseObject(obj.toString());
            if (jsonObject.containsKey("status")) {
                status = jsonObject.getBoolean("status");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return status;
    }


    /**
     * 按收藏时间排序，删除该类型中第100条之后的收藏记录
     */
    public static void deleteLimit100(int type) {
        List list = DBHelper.getInstance(false, CollectionBean.class)
                .is(false, CollectionBean_Table.type.b(Integer.valueOf(type)))
                .orderBy(CollectionBean_Table.collection_time, false).list();
        // Keeps the first 100 rows in query order and deletes the rest one by one.
        if (list != null && list.size() > 100) {
            for (int i = 100; i < list.size(); i++) {
                DBHelper.deleteItem((CollectionBean) list.get(i));
            }
        }
    }


    public static void compressAndGenImage(Bitmap bitmap, String path, int maxSize) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        //循环判断压缩后图片是否大于maxSize kb,大于继续压缩
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        LogUtil.e("compressAndGenImage=", outputStream.toByteArray().length / 1024 + "kb");
        // Sizes are whole KB by integer division, so 1023 bytes counts as 0 KB. Quality drops 10
        // per pass from 100 and reaches 0 after ten passes, so maxSize must be reachable by then.
        while (outputStream.toByteArray().length / 1024 > maxSize) {
            //清空outputStream
            outputStream.reset();
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, outputStream);//这里压缩options%，把压缩后的数据存放到outputStream中
            LogUtil.e("compressAndGenImage=", outputStream.toByteArray().length / 1024 + "kb");
        }
        // Only the last, small-enough encoding is written. An existing file at path is
        // overwritten.
        FileOutputStream fos = new FileOutputStream(path);
        fos.write(outputStream.toByteArray());
        fos.flush();
        fos.close();
    }

    public static void openFile(Context mContext, String path) {
        try {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            File file = new File(path);
            String type = DownFileUtils.getMimeType(mContext, path);
            intent.setDataAndType(PhoneHelper.getInstance().getFileUri(file), type);
            // NEW_TASK is needed because mContext need not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Lets the viewing app open the file URI from getFileUri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION); // 设置临时访问的权限
            startActivity(null, mContext, intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }


    public static Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED lets the view take its own wrap size, and layout applies that size before
        // drawing.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap drawingCache = view.getDrawingCache();
        if (drawingCache != null) {
            // The drawing cache belongs to the view and is returned as is, not copied.
            return drawingCache;
        }
        //没有绘制缓存时手动绘制到新的Bitmap
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }


    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            // peekDecorView does not create the decor. The token is null while the window is not
            // attached.
            View view = activity.getWindow().peekDecorView();
            if (view != null && view.getWindowToken() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideSoftInput(View view) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showSoftInput(View view) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // The input method shows for the focused view, so focus is requested first.
                view.requestFocus();
                inputMethodManager.showSoftInput(view, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showSoftInput(Context context) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // A toggle, so it hides the keyboard if it is already shown.
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void getViewPagerPicScale(final String path, int maxWidth, final OnViewPagerAutoScaleListener listener) {

        // Every path below calls onScale exactly once when a listener is given. A null bitmap or
        // any exception reports 1.
        getImageBitmap(path, maxWidth, maxWidth, new OnImageBitmapCallBack() {
            @Override
            public void bitmap(Bitmap bitmap) {

                try {
                    if (bitmap != null) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        //水平方向

                        float scaleX = 1;
                        float scaleY = 1;
                        // Samples only the middle row. The left and right edge colours are what
                        // the scans below compare against, to find how wide a solid border runs in
                        // from each side.
                        int pixel = bitmap.getPixel(0, height / 2);
                        int pixelRight = bitmap.getPixel(width - 1, height / 2);

                        // Steps right 4 px at a time until a pixel differs from the edge colour.
                        // The border is then taken to end one step earlier. Example: width 400,
                        // first difference at h=5 (x=24) gives i1=16, margin 20, and scale
                        // 400/(400-40) ≈ 1.11. If the whole row matches, scaleX stays 1.
                        for (int h = 0; h < width / 4; h++) {
                            if (h * 4 + 4 < width) {
                                if (pixel == bitmap.getPixel(h * 4 + 4, height / 2)) {

                                } else {
                                    int i = h > 0 ? h - 1 : h;
                                    int i1 = i * 4;
                                    scaleX = width;
                                    scaleX /= (width - (2 * (4 + i1)));
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        // Mirror scan from the right edge, starting at x=width-4. Despite the
                        // name, scaleY here holds the right-side ratio.
                        for (int h = 0; h < width / 4; h++) {
                            if (width - 4 - h * 4 >= 0) {
                                if (pixelRight == bitmap.getPixel(width - 4 - h * 4, height / 2)) {
                                } else {
                                    int i = h > 0 ? h - 1 : h;
                                    int i1 = i * 4;

                                    scaleY = width;
                                    scaleY /= (width - (2 * (4 + i1)));
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        if (listener != null) {
                            // The smaller of the two side ratios wins, so the zoom never crops
                            // past the narrower border. Non-positive ratios, from a margin at
                            // least half the width, fall back to 1.
                            listener.onScale(Math.min(scaleY <= 0 ? 1 : scaleY, scaleX <= 0 ? 1 : scaleX) <= 0 ? 1 : Math.min(scaleY <= 0 ? 1 : scaleY, scaleX <= 0 ? 1 : scaleX));
                        }
                    } else {
                        if (listener != null) listener.onScale(1);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    if (listener != null) listener.onScale(1);
                }


            }
        });


    }


    public interface OnImageBitmapCallBack {
        void bitmap(Bitmap bitmap);
    }

    public static void getViewPagerPicScaleView(final String path, int maxWidth, final OnViewPagerAutoScaleListener listener) {

        getImageBitmap(path, maxWidth, maxWidth, new OnImageBitmapCallBack() {
            @Override
            public void bitmap(Bitmap bitmap) {

                try {
                    if (bitmap != null) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        //水平方向

                        float scaleX = 1;
                        float scaleY = 1;
                        float scaleNew = 1;
                        int pixel = bitmap.getPixel(0, height / 2);
                        int pixelRight = bitmap.getPixel(width - 1, height / 2);

                        for (int h = 0; h < width / 4; h++) {
                            if (h * 4 + 4 < width) {
                                if (pixel == bitmap.getPixel(h * 4 + 4, height / 2)) {

                                } else {
                                    int i = h > 0 ? h - 1 : h;
                                    int i1 = i * 4;
                                    scaleX = width;
                                    scaleX /= (width - (2 * (4 + i1)));
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        for (int h = 0; h < width / 4; h++) {
                            if (width - 4 - h * 4 >= 0) {
                                if (pixelRight == bitmap.getPixel(width - 4 - h * 4, height / 2)) {
                                } else {
                                    int i = h > 0 ? h - 1 : h;
                                    int i1 = i * 4;

                                    scaleY = width;
                                    scaleY /= (width - (2 * (4 + i1)));
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        // A side ratio of 1 or less means there is no horizontal border worth
                        // removing. The vertical check is then skipped.
                        scaleNew = Math.min(scaleY <= 0 ? 1 : scaleY, scaleX <= 0 ? 1 : scaleX);
                        if (scaleNew <= 1) {
                            if (listener != null) {
                                listener.onScale(scaleNew);
                            }
                            return;
                        }
                        //垂直方向
                        scaleX = 1;
                        scaleY = 1;
                        int pixel_h = bitmap.getPixel(width / 2, 0);
                        int pixel_h_bottom = bitmap.getPixel(width / 2, height - 1);
                        // Same 4 px scan down the middle column from the top, and below from the
                        // bottom, against the top and bottom edge colours. scaleX and scaleY are
                        // reused for the top and bottom ratios.
                        for (int h = 0; h < height / 4; h++) {
                            if (height - 4 - h * 4 >= 0) {
                                if (pixel_h == bitmap.getPixel(width / 2, h * 4 + 4)) {

                                } else {
                                    int i = h > 0 ? h - 1 : h;
                                    int i1 = i * 4;
                                    scaleX = height;
                                    scaleX /= (height - (2 * (4 + i1)));
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        for (int h = 0; h < height / 4; h++) {
                            if (height - 4 - h * 4 >= 0) {
                                if (pixel_h_bottom == bitmap.getPixel(width / 2, height - 4 - h * 4)) {
                                } else {
                                    int i = h > 0 ? h - 1 : h;
                                    int i1 = i * 4;

                                    scaleY = height;
                                    scaleY /= (height - (2 * (4 + i1)));
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        if (listener != null) {
                            // The final scale is the minimum of the horizontal and vertical
                            // ratios, with non-positive values falling back to 1.
                            listener.onScale(Math.min(scaleNew, Math.min(scaleY <= 0 ? 1 : scaleY, scaleX <= 0 ? 1 : scaleX)) <= 0 ? 1 : Math.min(scaleNew, Math.min(scaleY <= 0 ? 1 : scaleY, scaleX <= 0 ? 1 : scaleX)));
                        }
                    } else {
                        if (listener != null) listener.onScale(1);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    if (listener != null) listener.onScale(1);
                }


            }
        });


    }

    /**
     * 添加公共参数
     */
    public static String addUrlParams(String bean) {
        if (TextUtils.isEmpty(bean)) {
            return "";
        }
        String version = PhoneHelper.getInstance().getVersion();
        String channel = getUmengChannel(App.getInstance().getApplicationContext());
        String params = "product=" + Constants.IDENTIFY_ANDROID + "&channel=" + channel + "&version=" + version;
        // "a?" and "a&" get params appended directly. "a?x=1" gets "&" plus params. "a" gets "?"
        // plus params. Empty input gives "".
        if (bean.endsWith("?") || bean.endsWith("&")) {
            bean += params;
        } else if (bean.contains("?")) {
            bean += ("&" + params);
        } else {
            bean += ("?" + params);
        }
        LogUtil.e(bean);
        return bean;
    }


    /**
     * 根据数值返回带汉字的数字显示，如20.0万，800万
     */
    public static String getStringByLongNumber(long number) {
        String num = "";

        // Negative counts are shown as 0.
        if (number < 0) {
            number = 0;
        }
        double value = (double) number;

        if (value < Math.pow(10, 5)) {
            num = number + "";

        } else if (value < Math.pow(10, 6)) {
            // Tiers: 99999 stays "99999"; 123456 becomes "12.3" plus ten_thousand; 1234567 becomes
            // "123" plus ten_thousand; 123456789 becomes "1.2" plus billions; 12345678901 becomes
            // "123" plus billions. Locale.CHINA keeps '.' as the decimal separator.
            num = String.format(Locale.CHINA, "%.1f", ((float) number / (float) Math.pow(10, 4))) + App.getInstance().getString(R.string.ten_thousand);

        } else if (value < Math.pow(10, 8)) {
            value = value / Math.pow(10, 4);
            number = (int) value;
            num = number + App.getInstance().getString(R.string.ten_thousand);
        } else if (value < Math.pow(10, 10)) {
            num = String.format(Locale.CHINA, "%.1f", ((float) number / (float) Math.pow(10, 8))) + App.getInstance().getString(R.string.billions);

        } else {
            value = value / Math.pow(10, 8);
            number = (int) value;
            num = number + App.getInstance().getString(R.string.billions);
        }

        return num;
    }

    public static String getStringByLongNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        // A decimal below 100000 is returned exactly as given, keeping its fraction. Larger values
        // are truncated to a long and go through the tiers. Unparsable text is returned unchanged.
        if (number.contains(".")) {
            try {
                float n = Float.valueOf(number);
                if (n < Math.pow(10, 5)) {
                    return number;
                } else {
                    BigDecimal bigDecimal = new BigDecimal(n);
                    return getStringByLongNumber(bigDecimal.longValue());
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            try {
                return getStringByLongNumber(Long.valueOf(number));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return number;
    }

    public static String getStringByLimit(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        try {
            int num = Integer.valueOf(number);
            // 1000 and above become "999+". Unparsable text is returned unchanged.
            if (num >= 1000) {
                number = "999+";
            } else {
                number = num + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return number;
    }


    public static void changeFont(Context context, TextView textView, boolean needBold) {
        if (textView == null) {
            return;
        }
        // needBold is used only with system fonts. The custom asset font is applied as is.
        if (SetConfigBean.isSYSFonts(context)) {
            CalligraphyUtils.applyFontToTextView(textView, Typeface.create(Typeface.DEFAULT, needBold ? Typeface.BOLD : Typeface.NORMAL), false);
        } else {
            CalligraphyUtils.applyFontToTextView(context, textView, "fonts/custom.ttf");
        }
    }

    public static void changeFont(Context context, TextView textView) {
        if (textView == null) {
            return;
        }
        if (SetConfigBean.isSYSFonts(context)) {
            CalligraphyUtils.applyFontToTextView(textView, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), false);
        } else {
            CalligraphyUtils.applyFontToTextView(context, textView, "fonts/custom.ttf");
        }
    }


    /**
     * 格式化评分
     */
    public static String formatScore(String score) {
        try {
            float v = Float.parseFloat(score);
            // Divides by 10, for example "87" gives "8.7". Unparsable or null input is returned
            // unchanged.
            v /= 10f;
            score = String.format(Locale.CHINA, "%.1f", (v));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return score;
    }

    /**
     * 格式化评分
     */
    public static String formatScore(double score) {
        String _scroe = score + "";
        try {
            float v = Float.parseFloat(_scroe);
            // Values above 5 are treated as a 100-point score, for example 90 gives "4.5". Values
            // of 5 or less keep their scale, for example 4 gives "4.0".
            if (v > 5) v /= 20f;
            _scroe = String.format(Locale.CHINA, "%.1f", (v));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return _scroe;
    }

}
