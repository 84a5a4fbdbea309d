/*
 * Feeds decoded text straight into the scanner activity's barcode callback and checks which screen
 * it opens next. The scan helper reads the private callback field by reflection and passes it a
 * BarcodeResult built from a QR_CODE Result. It then idles the main looper and returns the intent
 * of the next started activity. A login URL for this product leads to ScanCodeLoginActivity with
 * its token; any other text leads to WebActivity with the text as its URL. In both cases the
 * scanner finishes.
 */
package com.raldazo.icartoon.ui.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.ui.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/** A scanned login code opens scan-code login; any other text opens the web page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CustomScannerActivityTest {

    /** Hands the text to the scanner as its camera decoder would, and returns the next screen. */
    private static Intent scan(CustomScannerActivity scanner, String text) throws Exception {
        // The camera is not driven in the test, so the field the activity hands to its decoder is
        // read directly; renaming that field breaks this helper.
        Field field = CustomScannerActivity.class.getDeclaredField("callback");
        field.setAccessible(true);
        BarcodeCallback callback = (BarcodeCallback) field.get(scanner);
        // The Result carries no raw bytes or result points, and the BarcodeResult gets no source
        // image, so the activity has only the text to work with.
        callback.barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
        ShadowLooper.idleMainLooper();
        // Returns null when the callback started nothing.
        return shadowOf(scanner).getNextStartedActivity();
    }

    @Test
    public void loginCodeOpensScanCodeLogin() throws Exception {
        CustomScannerActivity scanner = Robolectric.buildActivity(CustomScannerActivity.class).setup().visible().get();
        ScreenKit.shot(scanner.getWindow().getDecorView(), "scanner");
        ScreenKit.assertDrawn(scanner.findViewById(R.id.tv_back));
        ScreenKit.assertDrawn(scanner.findViewById(R.id.iv_pic));

        // The text has spaces at both ends and the assertions still expect tk123 as the token, so
        // the scanner must handle surrounding whitespace.
        Intent next = scan(scanner, " https://m.comics.example/qr?action=qrcode&token=tk123&productname=kmh ");

        assertNotNull(next);
        assertEquals(ScanCodeLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("tk123", next.getStringExtra("qr_token"));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void otherTextOpensWebPage() throws Exception {
        // There is no visible() call here, because the routing does not depend on the window being
        // shown.
        CustomScannerActivity scanner = Robolectric.buildActivity(CustomScannerActivity.class).setup().get();

        // a login code of another product is no login for this app
        String url = "https://m.comics.example/qr?action=qrcode&token=tk123&productname=other";
        Intent next = scan(scanner, url);

        assertNotNull(next);
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        // The web page receives the scanned text unchanged as its URL.
        assertEquals(url, next.getStringExtra(WebActivity.URL));
        assertTrue(scanner.isFinishing());
    }
}
