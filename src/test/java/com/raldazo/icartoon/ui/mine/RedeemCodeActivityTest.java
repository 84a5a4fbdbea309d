/*
 * Tests redeem codes. The redeem helper answers costredeemcode with the given JSON, signs in,
 * types a code and taps the button. It then polls the activity's view tree until a dialog of the
 * asked type appears and checks the request body. The tests check the gifts dialog for an accepted
 * code and the server message with a history hint for a used code. A third test checks that an
 * empty code only shows a toast and sends nothing.
 */
package com.raldazo.icartoon.ui.mine;

import static com.raldazo.icartoon.ScreenKit.containsText;
import static com.raldazo.icartoon.ScreenKit.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.dialog.RedeemCodeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

/** A redeem code goes to costredeemcode; the answer shows the gifts or the server's refusal. */
@RunWith(RobolectricTestRunner.class)
public class RedeemCodeActivityTest {

    /**
     * The server is closed when the helper returns, so callers may only inspect the returned
     * dialog. The answer is registered before login and before the activity is built.
     */
    private static <T extends View> T redeem(String json, Class<T> dialogType) throws Exception {
        try (AppServer server = new AppServer()) {
            server.api("costredeemcode").answer("costredeemcode", json);
            ScreenKit.login();
            RedeemCodeActivity activity = Robolectric.buildActivity(RedeemCodeActivity.class).setup().visible().get();
            ((EditText) activity.findViewById(R.id.edt_redeem_code)).setText("KMH-2024");
            ScreenKit.assertDrawn(activity.findViewById(R.id.edt_redeem_code));
            ScreenKit.assertDrawn(activity.findViewById(R.id.tv_redeem_btn));
            activity.findViewById(R.id.tv_redeem_btn).performClick();
            // The dialog is searched for in the decor view, polling up to 100 rounds of 20 ms, and
            // is null if it never appears.
            View decor = activity.getWindow().getDecorView();
            T dialog = null;
            for (int i = 0; i < 100 && dialog == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
                dialog = find(decor, dialogType);
            }
            RecordedRequest request = ScreenKit.request(server, "costredeemcode");
            assertNotNull(request);
            String body = request.getBody().readUtf8();
            // The body must carry the typed code as redeem_key and open-1001 as the openid of the
            // signed-in user.
            assertTrue(body, body.contains("redeem_key=KMH-2024") && body.contains("openid=open-1001"));
            assertNotNull(dialog);
            return dialog;
        }
    }

    @Test
    public void acceptedCodeShowsTheGifts() throws Exception {
        String data = "{\\\"redeem_info\\\":[{\\\"name\\\":\\\"阅读券\\\",\\\"number\\\":3,\\\"unitstr\\\":\\\"张\\\"}]}";
        // One gift of 3 units, escaped inside the data string of a status 0 answer.
        RedeemCodeDialog dialog = redeem("{\"status\":0,\"msg\":\"\",\"data\":\"" + data + "\"}", RedeemCodeDialog.class);
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShow());
        // The expected text is the redeem_code_gift_des string filled with the gift's name, number
        // and unit.
        assertTrue(containsText(dialog, RuntimeEnvironment.getApplication().getString(R.string.redeem_code_gift_des, "阅读券", "3", "张")));
    }

    @Test
    public void emptyCodeIsNotSent() throws Exception {
        try (AppServer server = new AppServer()) {
            server.api("costredeemcode");
            ScreenKit.login();
            // The code field is left empty, and the activity is not made visible since no drawing
            // is checked.
            RedeemCodeActivity activity = Robolectric.buildActivity(RedeemCodeActivity.class).setup().get();
            activity.findViewById(R.id.tv_redeem_btn).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.redeem_code_empty_hint), ShadowToast.getTextOfLatestToast());
            // A short 300 ms wait; null means no request reached the server.
            assertNull(ScreenKit.request(server, "costredeemcode", 300));
        }
    }

    @Test
    public void usedCodeShowsTheServerMessageAndPointsToTheHistory() throws Exception {
        // Status 4 with a msg is a refused code.
        CustomDialog dialog = redeem("{\"status\":4,\"msg\":\"兑换码已使用\",\"data\":\"\"}", CustomDialog.class);
        // The dialog must show the server's msg followed by the fixed hint about the redeem
        // history.
        assertTrue(containsText(dialog, "兑换码已使用，可在“兑换记录”里查看哦"));
    }
}
