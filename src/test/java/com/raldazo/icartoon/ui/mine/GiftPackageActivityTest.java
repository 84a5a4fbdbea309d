/*
 * Tests the gift pack page by opening pack type 3 with pack 12 asked for, then reading the name,
 * price, saving and buy button in its bottom bar. The open helper registers answers for the pack
 * details and discount coupons. It then signs in a user with a given coin balance and waits until
 * the pack name is filled. The first test uses no discount and few coins and checks the plain
 * price, saving, a recharge button and non-overlapping bar views. The second enables the discount
 * with three coupons and checks that the largest one within reach is taken off.
 */
package com.raldazo.icartoon.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.widget.TextView;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.model.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.RecordedRequest;

/** The gift pack page loads the packs of its type, preselects the asked pack and settles its price in its bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class GiftPackageActivityTest {

    /**
     * Two packs, escaped to sit inside the JSON string of the data field. The %d slot sets
     * allow_discount only for pack 12. For pack 12 the saving without a coupon is 30 − 25 = 5.
     */
    private static final String PACKS = "[{\\\"id\\\":11,\\\"name\\\":\\\"小礼包\\\",\\\"old_price\\\":10,\\\"total_price\\\":8,\\\"list\\\":[]},"
            + "{\\\"id\\\":12,\\\"name\\\":\\\"大礼包\\\",\\\"old_price\\\":30,\\\"total_price\\\":25,\\\"allow_discount\\\":%d,\\\"list\\\":[]}]";

    /** Opens pack type 3 with pack 12 asked for, as the store does, and waits until the price is settled. */
    private static GiftPackageActivity open(AppServer server, int allowDiscount, String coupons, String coins) throws Exception {
        // The answers are registered before login and before the activity is built, since setup()
        // starts both requests.
        server.api("shop_getgiftpackdetail", "shop_getdiscountcoupon")
                .answer("shop_getgiftpackdetail", "{\"status\":0,\"msg\":\"\",\"data\":\"" + String.format(PACKS, allowDiscount) + "\"}")
                .answer("shop_getdiscountcoupon", "{\"status\":0,\"msg\":\"\",\"data\":\"{\\\"data\\\":" + coupons + "}\"}");
        // The user from ScreenKit.login is given an auth code and coin balance and then installed
        // again, so the page reads these values.
        UserBean user = ScreenKit.login();
        user.community_data = user.new CommunityAuthData();
        user.community_data.authcode = "auth-1";
        user.ecy_coin = coins;
        App.getInstance().setUserBean(user);
        // Both extras are passed as strings: the pack type "3" and the pack id "12".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftPackageActivity.class)
                .putExtra("intent_type", "3").putExtra("intent_other", "12");
        GiftPackageActivity activity = Robolectric.buildActivity(GiftPackageActivity.class, intent).setup().visible().get();
        TextView count = activity.findViewById(R.id.tv_count);
        // Waits up to 100 rounds of 20 ms for the pack name to appear. It does not fail on a
        // timeout; the asserts that follow catch an unsettled page.
        for (int i = 0; i < 100 && count.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    /**
     * Asserts the view is drawn first, so the returned global rectangle describes a visible view.
     */
    private static Rect place(GiftPackageActivity activity, int id) {
        ScreenKit.assertDrawn(activity.findViewById(id));
        Rect place = new Rect();
        activity.findViewById(id).getGlobalVisibleRect(place);
        return place;
    }

    private static String text(GiftPackageActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void preselectedPackShowsItsPriceSavingAndRechargeButton() throws Exception {
        try (AppServer server = new AppServer()) {
            // No discount, no coupons and 10 coins.
            GiftPackageActivity activity = open(server, 0, "[]", "10");
            RecordedRequest request = ScreenKit.request(server, "shop_getgiftpackdetail");
            assertNotNull(request);
            // The requested pack type must be sent as the gift_pack_type query value.
            assertTrue(request.getPath(), request.getPath().contains("gift_pack_type=3"));
            assertEquals("大礼包", text(activity, R.id.tv_count));
            // The price shown is pack 12's total_price of 25, and the saving is old_price 30 minus
            // 25.
            assertEquals(activity.getString(R.string.gift_package_price, "25"), text(activity, R.id.tv_price));
            assertEquals(activity.getString(R.string.gift_package_save_price, "5"), text(activity, R.id.tv_price_save));
            // 10 coins do not cover the price of 25, so the button asks for a recharge.
            assertEquals(activity.getString(R.string.store_recharge_now), text(activity, R.id.tv_buy));
            ShadowLooper.idleMainLooper();
            // price, pack name and buy button each have their own place in the bottom bar
            Rect price = place(activity, R.id.tv_price), name = place(activity, R.id.tv_count), buy = place(activity, R.id.tv_buy);
            // Each pair of the three rectangles is checked; any overlap fails the test.
            assertFalse(Rect.intersects(price, name) || Rect.intersects(price, buy) || Rect.intersects(name, buy));
        }
    }

    @Test
    public void bestReachableCouponIsTakenOffThePrice() throws Exception {
        try (AppServer server = new AppServer()) {
            // With a price of 25, the coupons with base 10 (2 off) and base 20 (3 off) are within
            // reach, but base 100 is not. The expected pick is 3 off.
            String coupons = "[{\\\"id\\\":1,\\\"discount_baseprice\\\":\\\"10\\\",\\\"discount_number\\\":\\\"2\\\"},"
                    + "{\\\"id\\\":2,\\\"discount_baseprice\\\":\\\"100\\\",\\\"discount_number\\\":\\\"10\\\"},"
                    + "{\\\"id\\\":3,\\\"discount_baseprice\\\":\\\"20\\\",\\\"discount_number\\\":\\\"3\\\"}]";
            GiftPackageActivity activity = open(server, 1, coupons, "50");
            // 25 − 3 = 22.
            assertEquals(activity.getString(R.string.gift_package_price, "22"), text(activity, R.id.tv_price));
            // The saving is counted from old_price: 30 − 22 = 8.
            assertEquals(activity.getString(R.string.gift_package_save_price, "8"), text(activity, R.id.tv_price_save));
            // 50 coins cover 22, so the button offers to buy instead of recharge.
            assertEquals(activity.getString(R.string.buy_now), text(activity, R.id.tv_buy));
        }
    }
}
