/*
 * Opens the comic pack purchase screen for comic 25933 against a stub server that answers the
 * comic info, purchased-chapter and batch-discount calls. The first test waits for the list and
 * checks that only the two priced chapters appear, with the bought one marked. It then selects a
 * row and reads the total and the pay button. The second test returns a purchase list that is not
 * a JSON array and checks that the loading view shows the error text instead of the list. Both
 * tests sign a user in through ScreenKit.login before the screen is built.
 */
package com.raldazo.icartoon.ui.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.Clicks;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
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

/** The comic pack page lists the comic's paid chapters, marks the bought ones and prices a selection. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CustomComicPackBuyActivityTest {

    /**
     * Three chapters: chapter 1 costs 0, while chapters 2 and 3 cost 5 and 6, so the pack lists
     * two rows.
     */
    private static final String COMIC = "{\"comic_id\":\"25933\",\"comic_name\":\"星海旅人\",\"comic_chapter\":["
            + "{\"chapter_topic_id\":\"1\",\"chapter_name\":\"第1话\",\"price\":0},"
            + "{\"chapter_topic_id\":\"2\",\"chapter_name\":\"第2话\",\"price\":5,\"charge_setting\":\"00000000000000000000\"},"
            + "{\"chapter_topic_id\":\"3\",\"chapter_name\":\"第3话\",\"price\":6,\"charge_setting\":\"00000000000000000000\"}]}";

    @Test
    public void listsPaidChaptersAndPricesTheSelection() throws Exception {
        try (AppServer server = new AppServer()) {
            // The purchased list arrives as a JSON string inside data, so its quotes are escaped
            // twice: once for the inner JSON and once for the Java literal. It marks chapter 2 as
            // bought.
            server.api("getcomicinfo_body", "getpurchasedwithway", "getbatchdiscount")
                    .answer("getcomicinfo_body", COMIC)
                    .answer("getpurchasedwithway", "{\"status\":0,\"msg\":\"\",\"data\":\"[{\\\"Lchapterid\\\":\\\"2\\\",\\\"typeName\\\":\\\"已购\\\"}]\"}")
                    .answer("getbatchdiscount", "{\"status\":0,\"msg\":\"\",\"data\":\"{}\"}");
            UserBean user = ScreenKit.login();
            // The balance is set on the user before the screen is built, so the screen reads it at
            // setup.
            user.goldnum = 100;
            App.getInstance().setUserBean(user);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomComicPackBuyActivity.class).putExtra("intent_id", "25933");
            CustomComicPackBuyActivity activity = Robolectric.buildActivity(CustomComicPackBuyActivity.class, intent).setup().visible().get();

            // Advancing the looper clock by 500 ms runs the delayed load; idling without advancing
            // time would leave it pending.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // the page loads half a second after it opens
            RecyclerView chapters = activity.findViewById(R.id.recycler);
            // Waits until the adapter has items and the RecyclerView has laid out child views,
            // because getChildAt below needs bound rows. The wait runs up to 200 rounds of 20 ms.
            for (int i = 0; i < 200 && (chapters.getAdapter().getItemCount() == 0 || chapters.getChildCount() == 0); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            // Chapter 1, priced 0, is left out, leaving chapters 2 and 3.
            assertEquals(2, chapters.getAdapter().getItemCount());
            assertTrue(ScreenKit.containsText(chapters, "第2话"));
            assertTrue(ScreenKit.containsText(chapters, "已购"));

            // the first row is chapter 3 (descending), 6 gold: selecting it prices the pack
            Clicks.click(chapters.getChildAt(0));
            // Idling lets the selection update the total before it is read.
            ShadowLooper.idleMainLooper();
            TextView price = activity.findViewById(R.id.tv_pay_price);
            // The failure message prints the actual price text; only the figure 6 has to appear in
            // it.
            assertTrue(price.getText().toString(), price.getText().toString().contains("6"));
            // The second row, chapter 2, must still be drawn after the first row is selected.
            ScreenKit.assertDrawn(chapters.getChildAt(1));
            ScreenKit.assertDrawn(price);
            TextView pay = activity.findViewById(R.id.tv_pay_btn);
            assertEquals(activity.getString(R.string.pay_buy_pack_title), pay.getText().toString());
            ScreenKit.assertDrawn(pay);
            ScreenKit.shot(activity.getWindow().getDecorView(), "comic_pack_buy");
        }
    }

    @Test
    public void unreadablePurchaseListShowsTheErrorText() throws Exception {
        try (AppServer server = new AppServer()) {
            // Here data is a string that is not a list, so reading the purchased chapters fails
            // while the other two calls still succeed.
            server.api("getcomicinfo_body", "getpurchasedwithway", "getbatchdiscount")
                    .answer("getcomicinfo_body", COMIC)
                    .answer("getpurchasedwithway", "{\"status\":0,\"msg\":\"\",\"data\":\"not a list\"}")
                    .answer("getbatchdiscount", "{\"status\":0,\"msg\":\"\",\"data\":\"{}\"}");
            App.getInstance().setUserBean(ScreenKit.login());
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomComicPackBuyActivity.class).putExtra("intent_id", "25933");
            CustomComicPackBuyActivity activity = Robolectric.buildActivity(CustomComicPackBuyActivity.class, intent).setup().visible().get();

            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            // tv_loading is looked up inside loadingView, to get that view's own message text.
            TextView message = activity.findViewById(R.id.loadingView).findViewById(R.id.tv_loading);
            // Polls until the message becomes visible, for up to 200 rounds of 20 ms, and then
            // checks its text.
            for (int i = 0; i < 200 && message.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("出错啦，请重试", message.getText().toString());
        }
    }
}
