/*
 * Checks the skin store screens against canned server answers. One test signs a user in, answers
 * the theme list with two themes, waits for both rows to bind, and then clicks the second row to
 * check the intent it starts. The details helper answers one theme's detail call with
 * caller-supplied price fields and opens the details screen. It waits until the action button has
 * text, so the two price tests can read a fully bound screen.
 */
package com.raldazo.icartoon.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.model.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The skin store lists the server's themes; a theme opens its details, which show a priced theme's price and buy button. */
@RunWith(RobolectricTestRunner.class)
public class SkinStoreActivityTest {

    @Test
    public void listsThemesAndOpensOne() throws Exception {
        // The user is set straight on the App singleton before the activity is built, because the
        // list request is made during setup.
        UserBean user = new UserBean();
        user.Uid = "1357";
        user.type = "qq";
        user.openid = "oid";
        App.getInstance().setUserBean(user);

        try (AppServer server = new AppServer().api("getthemelist")) {
            // The data field is a JSON array encoded inside a string, so its quotes are escaped
            // twice: once for Java and once for the outer JSON. Only the second theme carries
            // is_free and download_count.
            server.answer("getthemelist", "{\"status\":0,\"msg\":\"\",\"data\":\"["
                    + "{\\\"id\\\":1,\\\"name\\\":\\\"默认\\\",\\\"theme_ename\\\":\\\"default\\\"},"
                    + "{\\\"id\\\":8,\\\"name\\\":\\\"夜空\\\",\\\"theme_ename\\\":\\\"night\\\",\\\"is_free\\\":1,\\\"download_count\\\":12}]\"}");

            SkinStoreActivity store = Robolectric.buildActivity(SkinStoreActivity.class).setup().get();
            RecyclerView list = store.findViewById(R.id.can_content_view);
            // Each round sleeps 20 ms so the network call can finish off the main thread, then
            // idles the paused main looper so posted callbacks run. The loop gives up after 150
            // rounds (about 3 s of sleep), and the count check below then reports the failure.
            for (int i = 0; i < 150 && list.getChildCount() < 2; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            }
            assertEquals(2, list.getChildCount());
            View night = list.getChildAt(1);
            assertEquals("夜空", ((TextView) night.findViewById(R.id.tv_skin_name)).getText().toString());
            assertEquals(View.VISIBLE, night.findViewById(R.id.tv_free_tag).getVisibility());
            assertTrue(((TextView) night.findViewById(R.id.tv_down_num)).getText().toString().endsWith("人使用"));
            // The default theme's answer has no download_count, and its count view is expected to
            // be INVISIBLE, which keeps its space, rather than GONE.
            assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.tv_down_num).getVisibility());

            night.performClick();
            // Robolectric records the intent the click starts without launching the activity, so
            // the details screen is never created here.
            Intent details = shadowOf(store).getNextStartedActivity();
            assertNotNull(details);
            assertEquals(SkinDetailsActivity.class.getName(), details.getComponent().getClassName());
            // The id reaches the intent as the string "8", although the server sent the number 8.
            assertEquals("8", details.getStringExtra("intent_id"));
        }
    }

    /** Opens theme 9's details with the server's price fields and waits until its button has a word. */
    private static SkinDetailsActivity details(String priceFields) throws Exception {
        ScreenKit.login();
        try (AppServer server = new AppServer().api("getthemedetail")) {
            // priceFields is spliced in before the detail object, so every caller must end it with
            // a comma. min_version is set to the app's own Constants.SKIN_VERSION. theme_size 2048
            // is what the free test expects to see as 2.00M (2048 / 1024).
            server.answer("getthemedetail", "{\"status\":0,\"msg\":\"\",\"data\":\"{"
                    + "\\\"id\\\":\\\"9\\\",\\\"name\\\":\\\"星夜\\\",\\\"theme_ename\\\":\\\"starry\\\"," + priceFields
                    + "\\\"detail\\\":{\\\"theme_id\\\":\\\"9\\\",\\\"min_version\\\":\\\"" + Constants.SKIN_VERSION + "\\\",\\\"theme_size\\\":\\\"2048\\\"}}\"}");

            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkinDetailsActivity.class).putExtra("intent_id", "9");
            SkinDetailsActivity details = Robolectric.buildActivity(SkinDetailsActivity.class, intent).setup().visible().get();
            TextView button = details.findViewById(R.id.tv_skin_button);
            // Stops as soon as the button has any text. Both callers read the button, so an empty
            // button after 150 rounds shows up in their assertions.
            for (int i = 0; i < 150 && button.getText().length() == 0; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            }
            // try-with-resources closes the server as this returns, so callers can only check what
            // was bound during the wait.
            return details;
        }
    }

    /**
     * Native graphics mode makes Robolectric draw the decor view with real rendering while
     * ScreenKit.shot captures it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void pricedThemeShowsItsPriceAndBuyButton() throws Exception {
        SkinDetailsActivity details = details("\\\"price\\\":\\\"12\\\",\\\"is_free\\\":0,\\\"has_buy\\\":0,");
        TextView price = details.findViewById(R.id.skin_price);
        TextView button = details.findViewById(R.id.tv_skin_button);
        ScreenKit.shot(details.getWindow().getDecorView(), "skin_details_priced");
        ScreenKit.assertDrawn(price);
        // Passing the text as the message puts the actual price text in the failure report.
        assertTrue(price.getText().toString(), price.getText().toString().contains("12"));
        ScreenKit.assertDrawn(button);
        assertEquals(details.getString(R.string.buy_skin_immediately), button.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void freeThemeShowsNoPrice() throws Exception {
        SkinDetailsActivity details = details("\\\"is_free\\\":1,\\\"has_buy\\\":0,");
        TextView button = details.findViewById(R.id.tv_skin_button);
        ScreenKit.assertDrawn(button);
        // The free theme shows its size on the button, derived from theme_size 2048, in place of a
        // price.
        assertTrue(button.getText().toString(), button.getText().toString().contains("2.00M"));
        // isShown is false when the price view or any ancestor is not visible, so either way of
        // hiding it passes.
        assertFalse(details.findViewById(R.id.skin_price).isShown());
    }
}
