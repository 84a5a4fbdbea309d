/*
 * Opens CiyuanCardActivity for main type 2001 with a signed-in user who carries a community
 * authcode. The activity first asks for card kinds, then asks for the goods of a kind, sending the
 * authcode as the authorization header. The tests watch tv_select_card to know the cards have
 * loaded: its text stays empty until the first card is selected. The second test makes the kinds
 * call fail, then answers it correctly and taps retry.
 */
package com.raldazo.icartoon.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** The diamond card page asks for its card kinds, then lists their cards and fills the order of the first one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CiyuanCardActivityTest {

    @Test
    public void listsTheCardsOfItsKindAndSelectsTheFirst() throws Exception {
        try (AppServer server = new AppServer()) {
            // The first card has number 60, price 80, origin_price 100, first_number 10 and
            // gift_number 5; the second card is 300 at full price.
            server.api("getecycoingoodstypes", "shop_getshopgoodsdetail")
                    .answer("getecycoingoodstypes", "{\"status\":0,\"msg\":\"\",\"data\":\"[{\\\"main_type\\\":2001,\\\"list\\\":[{\\\"id\\\":7,\\\"type\\\":2001,\\\"name\\\":\\\"钻石\\\"}]}]\"}")
                    .answer("shop_getshopgoodsdetail", "{\"status\":0,\"msg\":\"\",\"data\":\"["
                            + "{\\\"id\\\":1,\\\"name\\\":\\\"60钻石\\\",\\\"number\\\":60,\\\"first_number\\\":10,\\\"gift_number\\\":5,\\\"price\\\":80,\\\"origin_price\\\":100},"
                            + "{\\\"id\\\":2,\\\"name\\\":\\\"300钻石\\\",\\\"number\\\":300,\\\"price\\\":300,\\\"origin_price\\\":300}]\"}");
            // The authcode and ecy_coin are set on the logged-in user, then stored back on the App
            // so requests and the balance check read them.
            UserBean user = ScreenKit.login();
            user.community_data = user.new CommunityAuthData();
            user.community_data.authcode = "community-1001";
            user.ecy_coin = "50";
            App.getInstance().setUserBean(user);
            // intent_type 2001 matches the main_type in the kinds answer.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CiyuanCardActivity.class).putExtra("intent_type", 2001);
            CiyuanCardActivity activity = Robolectric.buildActivity(CiyuanCardActivity.class, intent).setup().visible().get();

            RecyclerView cards = activity.findViewById(R.id.recyclerView);
            TextView order = activity.findViewById(R.id.tv_select_card);
            // Up to 200 rounds of 20 ms, about 4 s.
            for (int i = 0; i < 200 && order.getText().length() == 0; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            RecordedRequest detail = ScreenKit.request(server, "shop_getshopgoodsdetail");
            assertNotNull(detail);
            assertTrue(detail.getPath(), detail.getPath().contains("main_type=2001"));
            // The authcode set above must come back as the authorization header.
            assertEquals("community-1001", detail.getHeader("authorization"));
            assertEquals(2, cards.getAdapter().getItemCount());
            // The order line uses the first card's number, 60, so the first card is the one
            // selected.
            assertEquals(activity.getString(R.string.ciyuan_card_buy1_number_diamond, 60), order.getText().toString());
            // 80 / 100 = 0.8, shown as "8折".
            assertEquals("8折", ((TextView) activity.findViewById(R.id.tv_discount)).getText().toString());
            // 50 coins do not pay for 80: the button offers to recharge
            TextView ok = activity.findViewById(R.id.tv_ok);
            assertEquals(activity.getString(R.string.pay_type_card_go_recharge), ok.getText().toString());
            // The first-time row is expected to be visible for this selected card, which carries
            // first_number 10.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_first).getVisibility());

            ScreenKit.assertDrawn(cards.getChildAt(1));
            ScreenKit.assertDrawn(order);
            ScreenKit.assertDrawn(ok);
            ScreenKit.shot(activity.getWindow().getDecorView(), "ciyuan_card");
        }
    }

    @Test
    public void refusedKindsOfferRetryThatListsTheCards() throws Exception {
        try (AppServer server = new AppServer()) {
            // status 1 with empty data is the refused reply; the goods answer is already set so
            // only the kinds call stands between retry and the card list.
            server.api("getecycoingoodstypes", "shop_getshopgoodsdetail")
                    .answer("getecycoingoodstypes", "{\"status\":1,\"msg\":\"\",\"data\":\"\"}")
                    .answer("shop_getshopgoodsdetail", "{\"status\":0,\"msg\":\"\",\"data\":\"[{\\\"id\\\":1,\\\"name\\\":\\\"60钻石\\\",\\\"number\\\":60,\\\"price\\\":80,\\\"origin_price\\\":100}]\"}");
            UserBean user = ScreenKit.login();
            user.community_data = user.new CommunityAuthData();
            user.community_data.authcode = "community-1001";
            App.getInstance().setUserBean(user);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CiyuanCardActivity.class).putExtra("intent_type", 2001);
            CiyuanCardActivity activity = Robolectric.buildActivity(CiyuanCardActivity.class, intent).setup().visible().get();
            ProgressLoadingView loading = activity.findViewById(R.id.loadingView);
            for (int i = 0; i < 150 && !loading.isError(); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            // This message is shown only when the loading view has not reached its error state.
            assertTrue("the refused kinds leave the spinner running", loading.isError());

            // The kinds answer is replaced before the retry, so the second kinds request gets the
            // success reply.
            server.answer("getecycoingoodstypes", "{\"status\":0,\"msg\":\"\",\"data\":\"[{\\\"main_type\\\":2001,\\\"list\\\":[{\\\"id\\\":7,\\\"type\\\":2001}]}]\"}");
            loading.getBtnTryAgain().performClick();
            // Moves the looper clock 600 ms so main-looper work the retry posts with a delay gets
            // to run.
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
            TextView order = activity.findViewById(R.id.tv_select_card);
            // Same wait as in the first test: the order text fills once the retried kinds lead to
            // the card list.
            for (int i = 0; i < 150 && order.getText().length() == 0; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(activity.getString(R.string.ciyuan_card_buy1_number_diamond, 60), order.getText().toString());
        }
    }
}
