/*
 * Checks the appreciate sheet opened from the detail page's support dialog. openAndGiveFifty
 * starts the detail activity, shows DetailSupportDialog for comic 25933 and taps its award item.
 * It waits for the three amounts from getappreciates, taps the second and confirms. One test reads
 * the giveappreciate form. The other leaves giveappreciate unanswered and expects the sheet's
 * progress view to end up GONE.
 */
package com.raldazo.icartoon.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon2.detail.KMHDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.RecordedRequest;

/** From the support card's 打赏 a fan opens the appreciate sheet, taps an amount and gives it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ComicApprecicateDialogKmhTest {

    /**
     * Wraps data in the status envelope with its quotes escaped, e.g. {"Present":10} becomes
     * {\"Present\":10} inside the data string.
     */
    private static String result(String data) {
        return "{\"status\":0,\"msg\":\"\",\"data\":\"" + data.replace("\"", "\\\"") + "\"}";
    }

    @Test
    public void aTappedAmountIsGiven() throws Exception {
        UserBean user = ScreenKit.login();
        App.getInstance().setUserBean(user);
        try (AppServer server = new AppServer().api("getdiamondsinfo", "getappreciates", "giveappreciate")
                .answer("getdiamondsinfo", result("{\"recharge_diamonds\":120,\"diamonds\":120}"))
                .answer("getappreciates", result("[{\"Present\":10},{\"Present\":50},{\"Present\":100}]"))
                .answer("giveappreciate", result("{\"usergold\":70,\"paygold\":50}"))) {
            openAndGiveFifty();

            RecordedRequest give = ScreenKit.request(server, "giveappreciate");
            assertNotNull(give);
            String form = give.getBody().readUtf8();
            // The form has to carry the tapped amount and the comic id given to the support
            // dialog.
            assertTrue(form, form.contains("gold=50") && form.contains("comicId=25933"));
        }
    }

    @Test
    public void aFailedGiveHidesTheLoader() throws Exception {
        App.getInstance().setUserBean(ScreenKit.login());
        // giveappreciate is routed but not answered, which is the failed give this test needs.
        try (AppServer server = new AppServer().api("getdiamondsinfo", "getappreciates", "giveappreciate")
                .answer("getdiamondsinfo", result("{\"recharge_diamonds\":120,\"diamonds\":120}"))
                .answer("getappreciates", result("[{\"Present\":10},{\"Present\":50},{\"Present\":100}]"))) {
            Dialog sheet = openAndGiveFifty();
            assertNotNull(ScreenKit.request(server, "giveappreciate"));
            View loader = sheet.findViewById(R.id.appreciate_progress);
            // Polls up to 100 rounds of 20 ms while the loader is still visible.
            for (int i = 0; i < 100 && loader.getVisibility() == View.VISIBLE; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(View.GONE, loader.getVisibility());
        }
    }

    /** Opens the sheet from the detail page's support card, taps 50 and confirms. */
    private static Dialog openAndGiveFifty() throws Exception {
        KMHDetailActivity detail = Robolectric.buildActivity(KMHDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KMHDetailActivity.class).putExtra("intent_id", "25933")).setup().visible().get();
        // Built the way the detail page would, with comic id "25933".
        DetailSupportDialog support = new DetailSupportDialog.Builder(detail).setComicId("25933").setComicName("漫画").create();
        support.show();
        ShadowLooper.idleMainLooper();
        View award = support.findViewById(R.id.ll_item_award);
        ScreenKit.assertDrawn(award);
        // ScreenKit.tap is used rather than performClick, so the item has to be drawn to be hit.
        ScreenKit.tap(award);

        // The award tap must have put the appreciate sheet on top.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ComicApprecicateDialogKmh);
        RecyclerView options = sheet.findViewById(R.id.rv_appreciate_content);
        // Waits until all three amounts from getappreciates are laid out.
        for (int i = 0; i < 100 && options.getChildCount() < 3; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ScreenKit.tap(options.getChildAt(1).findViewById(R.id.tv_appreciate_count)); // 50次元币
        ScreenKit.tap(sheet.findViewById(R.id.btn_confirm));
        return sheet;
    }
}
