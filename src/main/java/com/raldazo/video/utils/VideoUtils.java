/*
 * Collects static helpers for the video screens: checks on chapter bean lists, labels for
 * durations and qualities, download status mapping, side margins for notched screens in landscape,
 * brightness kept in preferences, and the SHA-1 fingerprint of the package's first signing
 * certificate. getQualityStr builds on QualityUtil. setLightness and getLightness share one
 * preference key, so the value written by the first is what the second returns before it asks the
 * system.
 */
package com.raldazo.video.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.aliyun.player.nativeclass.TrackInfo;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.utils.LightnessController;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.video.model.VCChapterBean;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;

public class VideoUtils {

    /**
     * True only for a non-null list of more than 20 chapters; exactly 20 gives false.
     */
    public static boolean checkDataTooBig(List<VCChapterBean> chapterBeen) {
        if (chapterBeen != null && chapterBeen.size() > 20)
            return true;
        return false;

    }

    /**
     * Formats seconds as a Chinese minutes-and-seconds label: 45 gives 45秒, 120 gives 2分钟 with no
     * seconds part, and 125 gives 2分钟5秒. Any value under 60, negatives included, takes the
     * seconds-only branch.
     */
    public static String getMSTime(int time) {
        if (time < 60) {
            return time + "秒";
        }
        int min = time / 60;
        int sec = time % 60;

        if (sec > 0) {
            return min + "分钟" + sec + "秒";
        } else {
            return min + "分钟";
        }
    }

    /**
     * Joins the definition description and the pixel label, but uses only one of them when both
     * resources resolve to the same text, so the label is not doubled.
     */
    public static String getQualityStr(Context context,TrackInfo info) {
        String saasLanguage = QualityUtil.getSaasLanguage(context,info.getVodDefinition());
        String saasPx = QualityUtil.getSaasPx(context,info.getVodDefinition());
        return saasLanguage.equals(saasPx)?saasLanguage:saasLanguage+saasPx;
    }

    /**
     * Maps the stored download status: in progress gives 1, complete gives 2, anything else 0.
     */
    public static int getDownloadStatus(VCChapterBean model) {
        // Raw codes 1, 2, 3, 4 and 7 all count as in progress and 5 as complete; any other value,
        // such as 6 or 0, gives 0.
        if (model.getDownloadStatus() == 1
                || model.getDownloadStatus() == 2
                || model.getDownloadStatus() == 3
                || model.getDownloadStatus() == 4
                || model.getDownloadStatus() == 7) {
            return 1;
        } else if (model.getDownloadStatus() == 5) {
            return 2;
        } else return 0;

    }

    /**
     * 设置沉浸式隐藏刘海屏或瀑布屏显示
     *
     * @param activity
     */
    public static void setLandScapeWithHasNotch(Activity activity, View view, View bg, ViewGroup.LayoutParams layoutParams, boolean hasNotch) {
        // Does nothing unless NotchUtils reports a notch, and only LinearLayout params are
        // handled. With hasNotch, both side margins become the status bar height and bg turns
        // black; otherwise the margins go to zero and the background is cleared. Exceptions are
        // printed and swallowed.
        if (NotchUtils.hasNotchInScreen(activity)) {

            try {
                if (layoutParams instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                    linearLayoutParams.leftMargin = hasNotch ? PhoneHelper.getInstance().getStatusBarHeight() : 0;
                    linearLayoutParams.rightMargin = hasNotch ? PhoneHelper.getInstance().getStatusBarHeight() : 0;
                    view.setLayoutParams(linearLayoutParams);
                    if (hasNotch) {
                        bg.setBackgroundColor(activity.getResources().getColor(R.color.colorBlack));
                    } else {
                        bg.setBackgroundDrawable(null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置系统亮度
     *
     * @param value
     */
    public static void setLightness(Activity activity, int value) {
        try {
            // The brightness is applied before it is stored, so if applying throws, nothing is
            // saved and getLightness keeps returning the older value.
            LightnessController.setLightness(activity, value);
            PreferenceUtil.putInt("SAVE_VIDEO_LIGHTNESS_VALUE", value, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取亮度
     *
     * @param activity
     * @return
     */
    public static int getLightness(Activity activity) {
        // -1 marks that no value was saved; in that case the current value comes from
        // LightnessController.
        int i = PreferenceUtil.getInt("SAVE_VIDEO_LIGHTNESS_VALUE", -1, activity);
        if (i == -1) {
            return LightnessController.getLightness(activity);
        } else {
            return i;
        }
    }

    /**
     * Reads the package's first signature, parses it as an X.509 certificate, and returns the
     * SHA-1 digest of the whole encoded certificate as colon-separated uppercase hex. Checked
     * exceptions are only printed.
     */
    public static String getCertificateSHA1Fingerprint(Context context) {
        PackageManager mPackageManager = context.getPackageManager();
        String mPackageName = context.getPackageName();
        PackageInfo mPackageInfo = null;
        try {
            mPackageInfo = mPackageManager.getPackageInfo(mPackageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Signature[] signatures = mPackageInfo.signatures;
        byte[] cert = signatures[0].toByteArray();
        InputStream input = new ByteArrayInputStream(cert);
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance("X509");
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        X509Certificate c = null;
        try {
            c = (X509Certificate) cf.generateCertificate(input);
        } catch (CertificateException e) {
            e.printStackTrace();
        }

        String hexString = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(c.getEncoded());
            hexString = byte2HexFormatted(publicKey);
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }
        return hexString;
    }

    private static String byte2HexFormatted(byte[] arr) {
        StringBuilder str = new StringBuilder(arr.length * 2);
        for (int i = 0; i < arr.length; i++) {
            // Integer.toHexString sign-extends negative bytes, so -1 gives ffffffff and only its
            // last two digits are kept. A single digit, such as a for 10, is zero-padded, so the
            // bytes 10 and -1 come out as 0A:FF.
            String h = Integer.toHexString(arr[i]);
            int l = h.length();
            if (l == 1) h = "0" + h;
            if (l > 2) h = h.substring(l - 2, l);
            str.append(h.toUpperCase());
            if (i < (arr.length - 1)) str.append(':');
        }
        return str.toString();
    }
    /**
     * Returns false as soon as one chapter has both name and title empty. An empty list gives
     * true, and a null list throws inside the try and also gives true.
     */
    public static boolean isHasTitleOrName(List<VCChapterBean> data){
        try{
            for (VCChapterBean vcChapterBean : data){
                if(TextUtils.isEmpty(vcChapterBean.getChapter_name())&&TextUtils.isEmpty(vcChapterBean.getChapter_title())){
                    return false;
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return true;
    }
}
