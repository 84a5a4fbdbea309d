/*
 * Shows a bottom sheet after a long press on a reading page, with entries to open a QR code found
 * in the page image, to save the picture, or to close. The constructor takes the page bitmap from
 * the hosting ReadActivity or ReadDialogActivity and hands it to analyzeQr. If there is no bitmap,
 * it loads the page URL as an image first. analyzeQr decodes the image, picks the code nearest the
 * press point (x, y) when several are found, stores its text in qrUrl, and shows tv_qr only when
 * some text came back. onViewClicked acts on qrUrl or asks the host activity to save, then closes.
 * saveFile and saveFilePath build a name from the comic, chapter and page, and copy a file into
 * the DCIM path.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.log.util.LogUtil;
import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.umeng.analytics.MobclickAgent;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.BitmapHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.QRBean;
import com.raldazo.icartoon.model.ReadBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.ui.read.ReadDialogActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ReadLongClickDialog extends BaseBottomSheetDialog {
    /**
     * Host activity. The constructor casts the context to BaseActivity, and later branches check
     * for ReadActivity or ReadDialogActivity to reach page and comic data.
     */
    private BaseActivity mContext;
    private View contentView;
    /**
     * QR entry. It stays GONE until analyzeQr returns non-empty text, so it can only be tapped
     * once qrUrl holds that text.
     */
    @BindView(R.id.tv_qr)
    View tv_qr;//二维码
    /**
     * Press position given by the caller. analyzeQr compares it directly with the centre it
     * estimates for each decoded code.
     */
    private float x;
    private float y;
    /**
     * Trimmed text of the chosen QR code. It is set in the second callback of analyzeQr and stays
     * null until then.
     */
    private String qrUrl;

    public ReadLongClickDialog(Context context, float x, float y) {
        super(context, PlatformBean.isKmh() ? 0 : R.style.sheetDialog_Full);
        // Any failure here, such as a context that is not a BaseActivity, is only printed. If it
        // happens before inflation, contentView stays null and show() then does nothing.
        try {
            mContext = (BaseActivity) context;
            this.x = x;
            this.y = y;
            contentView = LayoutInflater.from(context).inflate(PlatformBean.isKmh() ? R.layout.kmh_dialog_read_longclick : R.layout.dialog_read_longclick, null);
            setContentView(contentView);
            ButterKnife.bind(this, contentView);
            tv_qr.setVisibility(View.GONE);
            // Restores the reader's navigation bar after the sheet closes, but only for a
            // ReadActivity that is not finishing.
            setOnDismissListener(dialog -> {
                if (mContext != null && !mContext.isFinishing()) {//支持沉浸式
                    if (mContext instanceof ReadActivity)
                        mContext.setNavigationBar();
                }
            });
            // Prefer the bitmap already on screen. It goes to analyzeQr with isNeedRecyle true, so
            // it is recycled once decoding has finished.
            Bitmap cur = null;
            if (mContext instanceof ReadActivity)
                cur = ((ReadActivity) mContext).getCurrentViewBitmap();
            else if (mContext instanceof ReadDialogActivity)
                cur = ((ReadDialogActivity) mContext).getCurrentViewBitmap();
            if (cur != null && !cur.isRecycled())
                analyzeQr(cur, true);
            else {
                // Fallback: decode the page URL as a square image of screen width on each side,
                // and analyze it without recycling. With no bean or an empty URL, no analysis runs
                // and tv_qr stays hidden.
                ReadBean bean = null;
                if (mContext instanceof ReadActivity)
                    bean = ((ReadActivity) mContext).getCurrentReadBean();
                else if (mContext instanceof ReadDialogActivity)
                    bean = ((ReadDialogActivity) mContext).getCurrentReadBean();
                if (bean != null && !TextUtils.isEmpty(bean.url)) {
                    Utils.getImageBitmap(bean.url, AutoLayoutConifg.getInstance().getScreenWidth(), AutoLayoutConifg.getInstance().getScreenWidth(), new Utils.OnImageBitmapCallBack() {
                        @Override
                        public void bitmap(Bitmap bitmap) {
                            analyzeQr(bitmap, false);
                        }
                    });
                }
            }
            // Outside kmh, the sheet can only be closed through its own entries, because outside
            // touches and the back key are ignored.
            if (!PlatformBean.isKmh()) {
                setCanceledOnTouchOutside(false);
                setCancelable(false);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        // A null contentView means the constructor failed before inflating, so nothing is shown.
        if (contentView == null)
            return;
        try {
            // Makes the sheet container and its parent transparent, and collapses the sheet with a
            // peek height equal to the screen height, so it opens at full height. A failure in
            // this setup is printed and the dialog is still shown.
            View parent = (View) contentView.getParent();
            if (parent != null) {
                parent.setBackgroundResource(R.color.colorTransparent);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                behavior.setPeekHeight(AutoLayoutConifg.getInstance().getScreenHeight());
                View parent1 = (View) parent.getParent();
                if (parent1 != null) {
                    parent1.setBackgroundResource(R.color.colorTransparent);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.show();
    }

    /**
     * tv_qr logs an event and opens qrUrl in WebActivity. tv_save_pic asks the host activity to
     * save the picture. view_tr and tv_cancel have no case and only close. Every click ends in
     * dismiss().
     */
    @OnClick({R.id.tv_qr, R.id.tv_save_pic, R.id.view_tr, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_qr:
                if (!TextUtils.isEmpty(qrUrl)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("url", qrUrl);
                    if (qrUrl.contains("comicsite.example") || qrUrl.contains("mangahost.example"))
                        MobclickAgent.onEvent(App.getInstance().getApplicationContext(), "QrCodeClick_Web", map);
                    else {
                        if (qrUrl.startsWith("t") && qrUrl.contains("app://"))
                            MobclickAgent.onEvent(App.getInstance().getApplicationContext(), "QrCodeClick_Local", map);
                        else
                            MobclickAgent.onEvent(App.getInstance().getApplicationContext(), "QrCodeClick_Other", map);
                    }
                }
                WebActivity.startActivity(mContext, view, qrUrl);
                break;
            case R.id.tv_save_pic:
                if (mContext != null) {
                    if (mContext instanceof ReadActivity)
                        ((ReadActivity) mContext).savePicToDMIC();
                    else if (mContext instanceof ReadDialogActivity)
                        ((ReadDialogActivity) mContext).savePicToDMIC();
                }
                break;
        }
        dismiss();
    }

    /**
     * 分析图像是否有QR码
     */
    private void analyzeQr(Bitmap cur, boolean isNeedRecyle) {
        // cur is either the screen bitmap (isNeedRecyle true) or the downloaded one (false). A
        // null bitmap hides the entry and skips decoding.
        if (cur == null) {
            tv_qr.setVisibility(View.GONE);
            return;
        }
        // The first lambda decodes cur and returns the chosen text, or "" when nothing decodes.
        // The second lambda receives that string and updates qrUrl and tv_qr.
        ThreadPool.getInstance().single(cur, bitmap -> {
                    Result[] results = BitmapHelper.getInstance().analyzeQrBitmap(bitmap);
                    if (results == null || results.length == 0) {
                        return "";
                    }
                    // A single code skips the distance check, so its text is used however far it
                    // lies from the press.
                    if (results.length == 1) {
                        Result r = results[0];
                        return r.getText();
                    }
                    try {
                        List<QRBean> list = new ArrayList<>();
                        for (Result r : results) {
                            ResultPoint[] points = r.getResultPoints();
                            List<Float> listX = new ArrayList<>();
                            List<Float> listY = new ArrayList<>();
                            for (ResultPoint point : points) {
                                listX.add(point.getX());
                                listY.add(point.getY());
                            }
                            // The point is estimated from the result points: minimum x and y plus
                            // half the x spread on both axes. Example: x in 100..300 and y in 50..250
                            // give radio 100 and the point (200, 150).
                            float top = Collections.min(listX);
                            float left = Collections.min(listY);
                            float max = Collections.max(listX);
                            float radio = Math.abs(top - max) / 2f;
                            // Example: with the centre (200, 150) from the note above and a press
                            // at (230, 190), d = sqrt(30² + 40²) = 50.
                            QRBean qrBean = new QRBean();
                            qrBean.x = top + radio;
                            qrBean.y = left + radio;
                            //计算点击的点与二维码的直线距离
                            qrBean.d = (float) Math.sqrt(Math.pow(Math.abs(qrBean.x - x), 2) + Math.pow(Math.abs(qrBean.y - y), 2));
                            qrBean.text = r.getText();
                            LogUtil.e("distance:" + qrBean.d + "   " + qrBean.text);
                            list.add(qrBean);
                        }
                        //计算直线距离最短者为最接近的二维码
                        Collections.sort(list, (o1, o2) -> (int) (o1.d - o2.d));
                        // The list holds one entry per result and there are at least two results
                        // here, so get(0) exists.
                        return list.get(0).text;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    return "";
                }
                , realUrl -> {
                    // Recycle only the screen bitmap, and only here, after the decoder has
                    // finished reading it.
                    if (isNeedRecyle && !cur.isRecycled())
                        cur.recycle();
                    if (TextUtils.isEmpty(realUrl)) {
                        tv_qr.setVisibility(View.GONE);
                    } else {
                        // Stored trimmed, and the click handler opens exactly this string.
                        qrUrl = realUrl.trim();
                        tv_qr.setVisibility(View.VISIBLE);
                        Map<String, String> map = new HashMap<>();
                        map.put("url", qrUrl);
                        if (qrUrl.contains("comicsite.example") || qrUrl.contains("mangahost.example"))
                            MobclickAgent.onEvent(App.getInstance().getApplicationContext(), "QrCodeMark_Web", map);
                        else {
                            if (qrUrl.startsWith("t") && qrUrl.contains("app://"))
                                MobclickAgent.onEvent(App.getInstance().getApplicationContext(), "QrCodeMark_Local", map);
                            else
                                MobclickAgent.onEvent(App.getInstance().getApplicationContext(), "QrCodeMark_Other", map);
                        }
                    }
                }
        );
    }

    /**
     * 保存路径
     */
    private void saveFile(ReadBean readBean, File file) {
        // A null or missing file shows the failure toast and stops. Otherwise saveFilePath builds
        // the name and copies the file.
        if (file == null || !file.exists()) {
            PhoneHelper.getInstance().show(R.string.fail_save);
            LogUtil.e("pic no exist");
            return;
        }
        saveFilePath(readBean, file);
    }

    private void saveFilePath(ReadBean readBean, File file) {
        // saveSuccess is both the file name appended to the DCIM path and the text shown in the
        // success toast.
        String saveSuccess = "";
        boolean isSuccess = false;
        try {
            ComicBean bean = null;
            if (mContext instanceof ReadActivity)
                bean = ((ReadActivity) mContext).getComicBean();
            else if (mContext instanceof ReadDialogActivity)
                bean = ((ReadDialogActivity) mContext).getComicBean();
            // A host of another type, or one without comic data, gives an empty comic name.
            String name = bean != null ? bean.comic_name : "";
            if (readBean != null) {
                // The page number is 1-based: itemPosition 4 gives 4 + 1 = 5 first, and only then
                // the string "5". Without a page, the comic name is joined to the last-pages
                // string instead.
                String format = mContext.getResources().getString(R.string.comic_number_pages_format);
                saveSuccess = String.format(Locale.CHINA, format, name, readBean.chapter_name, readBean.itemPosition + 1 + "");
            } else {
                saveSuccess = name + mContext.getString(R.string.comic_last_pages_format);
            }
            String path = Utils.getDCIMPath();
            if (!TextUtils.isEmpty(path)) {
                File mkdirs = new File(path);
                // The mkdirs result is only logged, so a failed mkdirs still goes on to the copy.
                if (!mkdirs.exists()) {
                    LogUtil.e("mkdirs" + mkdirs.mkdirs());
                }
                // This is plain concatenation, so the name lands inside the folder only if the
                // DCIM path already ends with a separator.
                path = path + saveSuccess;
                isSuccess = file != null && Utils.savePicFileToSdCard(mContext, file, path);
                LogUtil.e("isSuccess" + isSuccess);
            } else {
                // isSuccess stays false, so the generic failure toast below is shown after this
                // message as well.
                PhoneHelper.getInstance().show(R.string.fail_save_no_ext);
                isSuccess = false;
            }
        } catch (Exception e1) {
            // An exception leaves isSuccess false, which leads to the failure toast.
            e1.printStackTrace();
        }
        if (isSuccess)
            PhoneHelper.getInstance().show(mContext.getResources().getString(R.string.success_save, saveSuccess));
        else
            PhoneHelper.getInstance().show(R.string.fail_save);
    }
}
