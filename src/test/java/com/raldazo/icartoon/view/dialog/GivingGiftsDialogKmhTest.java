/*
 * Robolectric tests drive the gift dialog shown over a comic detail page, with a local AppServer
 * answering the gift-list and give-gift endpoints. Each test first calls open, which signs in a
 * user with 500 coins, builds the detail activity and shows the dialog, then waits until the gift
 * list has loaded and its first gift is preselected. After that, one test sends a gift that fits
 * the balance and checks the posted form, the new balance and the success card. A second picks a
 * count that costs more than the balance and checks that the task page opens instead of a request
 * going out. A third has the server refuse the gift and checks that the dialog and balance stay as
 * they were. The user bean held by App is shared state: open writes it and the assertions read it
 * back.
 */
package com.raldazo.icartoon.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.Clicks;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.task.UserTaskNewActivity;
import com.raldazo.icartoon2.detail.KMHDetailActivity;

import org.junit.Test;
import androidx.recyclerview.widget.RecyclerView;
import java.util.concurrent.TimeUnit;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * A signed-in fan gives a gift within the coin balance and sees the gift on a card; a gift
 * above the balance is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class GivingGiftsDialogKmhTest {

    /**
     * Gift-list answer whose data field is itself a JSON string, hence the double escaping. It
     * holds one gift with id 7, price 10 and the name that open later checks on the first row.
     */
    private static final String GIFTS = "{\"status\":0,\"msg\":\"\",\"data\":\"[{\\\"Gid\\\":7,\\\"Gname\\\":\\\"小花\\\",\\\"Gprice\\\":10}]\"}";

    /** Opens the gift dialog over the detail page (as its support dialog does) once the gift list has loaded. */
    private static GivingGiftsDialogKmh open(KMHDetailActivity[] host) throws Exception {
        UserBean user = ScreenKit.login();
        // The balance is set before the bean is handed to App, so the dialog's gold label starts
        // at 500 and every price check in the tests is measured against 500.
        user.coins = 500;
        App.getInstance().setUserBean(user);
        // The host goes out through a one-element array so callers get both the activity and the
        // returned dialog. giftAboveTheBalanceIsNotSent reads the activity's next started intent
        // from it.
        host[0] = Robolectric.buildActivity(KMHDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KMHDetailActivity.class).putExtra("intent_id", "25933")).setup().get();
        GivingGiftsDialogKmh dialog = new GivingGiftsDialogKmh(host[0], App.getInstance().getUserBean(), "25933", "漫画");
        dialog.show();
        TextView count = dialog.findViewById(R.id.tv_input_number);
        // Polls up to 100 rounds of 20 ms sleep plus a main-looper idle, about two seconds. The
        // gift list arrives from the server off the main thread and only lands once the looper
        // runs.
        for (int i = 0; i < 100 && !"1".equals(count.getText().toString()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("1", count.getText().toString()); // the first gift is preselected once
        assertEquals("500", ((TextView) dialog.findViewById(R.id.tv_gold_number)).getText().toString());
        // Extra idle time lets the RecyclerView lay out its rows. findViewHolderForAdapterPosition
        // returns null for a row that has not been laid out yet.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RecyclerView gifts = dialog.findViewById(R.id.rv_gift);
        TextView name = gifts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_gift_name);
        assertEquals("小花", name.getText().toString());
        ScreenKit.assertDrawn(name);
        return dialog;
    }

    @Test
    public void giftWithinTheBalanceIsSentAndTheBalanceDrops() throws Exception {
        try (AppServer server = new AppServer().api("getgifts", "givegift", "getfanscall")
                .answer("getgifts", GIFTS)
                .answer("givegift", "{\"status\":0,\"msg\":\"\",\"data\":\"{\\\"coin\\\":10,\\\"usercoin\\\":490}\"}")) {
            KMHDetailActivity[] host = new KMHDetailActivity[1];
            GivingGiftsDialogKmh dialog = open(host);
            // With the preselected count of 1, the cost is 1 × 10 = 10 coins, within the 500
            // balance, so confirm should send the request.
            Clicks.click(dialog.findViewById(R.id.tv_confirm));
            // Waits for the dialog to dismiss itself, which marks the give round trip as finished.
            for (int i = 0; i < 100 && dialog.isShowing(); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            RecordedRequest give = ScreenKit.request(server, "givegift");
            assertNotNull(give);
            String form = give.getBody().readUtf8();
            // The request form must name gift 7, count 1, the comic id given to the dialog and the
            // signed-in user's openid. The whole form is the assertion message, so a failure shows
            // what was actually posted.
            assertTrue(form, form.contains("giftid=7") && form.contains("count=1")
                    && form.contains("comicid=25933") && form.contains("openid=open-1001"));
            // The stored balance must take the usercoin value from the answer, 490.
            assertEquals(490, App.getInstance().getUserBean().coins);
            Dialog done = ShadowDialog.getLatestDialog();
            assertTrue(done instanceof GiftSuccessDialog);
            ShadowLooper.idleMainLooper();
            View message = done.findViewById(R.id.tv_message);
            View card = (View) message.getParent();
            ScreenKit.assertDrawn(message);
            // The message's parent must have a background and be narrower than the window, that
            // is, it must show as a card rather than fill the screen.
            assertTrue(card.getBackground() != null && card.getWidth() < card.getRootView().getWidth());
            // Showing the same dialog again must show the lowered balance, 490, instead of the 500
            // it opened with.
            dialog.show(); // opened again from the support dialog
            assertEquals("490", ((TextView) dialog.findViewById(R.id.tv_gold_number)).getText().toString());
        }
    }

    @Test
    public void giftAboveTheBalanceIsNotSent() throws Exception {
        try (AppServer server = new AppServer().api("getgifts", "givegift", "getfanscall").answer("getgifts", GIFTS)) {
            KMHDetailActivity[] host = new KMHDetailActivity[1];
            GivingGiftsDialogKmh dialog = open(host);
            // 66 gifts × 10 coins = 660 > 500, so the confirm label switches to its get-coins
            // text.
            Clicks.click(dialog.findViewById(R.id.tv_num_66)); // 66 x 10 coins > 500
            assertEquals("去领金币", ((TextView) dialog.findViewById(R.id.tv_confirm)).getText().toString());
            Clicks.click(dialog.findViewById(R.id.tv_confirm));
            ShadowLooper.idleMainLooper();
            // Waits up to 300 ms for a give request and expects none, and the balance stays 500.
            assertNull(ScreenKit.request(server, "givegift", 300));
            assertEquals(500, App.getInstance().getUserBean().coins);
            // When the balance is too low, confirm opens UserTaskNewActivity on the host, which is
            // why open hands the activity back.
            Intent next = shadowOf(host[0]).getNextStartedActivity();
            assertNotNull(next);
            assertEquals(UserTaskNewActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void serverRefusalForLackOfCoinsKeepsTheDialogAndTheBalance() throws Exception {
        try (AppServer server = new AppServer().api("getgifts", "givegift", "getfanscall")
                .answer("getgifts", GIFTS)
                .answer("givegift", "{\"status\":3,\"msg\":\"\",\"data\":\"\"}")) {
            KMHDetailActivity[] host = new KMHDetailActivity[1];
            GivingGiftsDialogKmh dialog = open(host);
            Clicks.click(dialog.findViewById(R.id.tv_confirm));
            String toast = null;
            // Polls for the first toast, for up to about two seconds.
            for (int i = 0; i < 100 && toast == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
                toast = ShadowToast.getTextOfLatestToast();
            }
            assertNotNull(ScreenKit.request(server, "givegift"));
            assertEquals(host[0].getString(R.string.gift_coin_not_enough), toast);
            // After the refusal, the dialog stays open, and both the stored balance and the gold
            // label keep 500.
            assertTrue(dialog.isShowing());
            assertEquals(500, App.getInstance().getUserBean().coins);
            assertEquals("500", ((TextView) dialog.findViewById(R.id.tv_gold_number)).getText().toString());
        }
    }
}
