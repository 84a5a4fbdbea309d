/*
 * Checks the monthly-ticket sheet on the detail page. The first test gives the user 3 tickets and
 * lays the sheet out at 1080x1920 to check the order of title, options and button. It then checks
 * that 5 tickets can't be cast, votes 1, reads the addyuepiao form and checks the balance drop and
 * the result card. The second test starts with no tickets, posts a recharge event on EventBus
 * while the sheet is open, and expects the button to turn into a vote for 1.
 */
package com.raldazo.icartoon.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon2.detail.KMHDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * A fan votes monthly tickets for a comic by tapping an option of the sheet (title, options,
 * then the vote button); more than the fan holds can't be cast; the result is a card.
 */
@RunWith(RobolectricTestRunner.class)
public class ComicMonthRecTicketTest {

    @Test
    public void votesMonthlyTicketsWithinTheBalance() throws Exception {
        UserBean user = new UserBean();
        user.Uid = "10086";
        user.openid = "op10086";
        user.type = "mkxq";
        // With 3 held, the 5-ticket option must be refused below and the 1-ticket option allowed.
        user.monthTicket = 3;
        App.getInstance().setUserBean(user);
        try (AppServer server = new AppServer().api("addyuepiao").answer("addyuepiao", "{\"status\":0,\"msg\":\"\",\"data\":\"\"}")) {
            KMHDetailActivity detail = Robolectric.buildActivity(KMHDetailActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), KMHDetailActivity.class).putExtra("intent_id", "25933")).setup().get();
            // as the detail page's support dialog opens it
            ComicMonthRecTicket dialog = new ComicMonthRecTicket(detail, "25933", "addyuepiao", App.getInstance().getUserBean())
                    .setOnTicketSuccessListener(currentTicket -> { });
            dialog.show();
            ShadowLooper.idleMainLooper();
            View root = dialog.getWindow().getDecorView();
            // The sheet is measured and laid out by hand at 1080x1920, so the view tops compared
            // below are real positions.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            TextView action = dialog.findViewById(R.id.tv_confirm);
            RecyclerView options = dialog.findViewById(R.id.rv_appreciate_content);

            TextView title = dialog.findViewById(R.id.tv_ticket_type);
            assertEquals("投月票", title.getText().toString());
            // Title above the options, and the options ending no lower than the top of the vote
            // button.
            assertTrue(ScreenKit.top(title) < ScreenKit.top(options) && ScreenKit.top(options) + options.getHeight() <= ScreenKit.top(action));

            ScreenKit.tap(options.getChildAt(1).findViewById(R.id.tv_appreciate_count)); // 5张
            // 5 is more than the 3 held, so the button reads "月票不足" and is disabled.
            assertEquals("月票不足", action.getText().toString());
            assertFalse(action.isEnabled());

            ScreenKit.tap(options.getChildAt(0).findViewById(R.id.tv_appreciate_count)); // 1张
            assertTrue(action.isEnabled());
            action.performClick();
            // Polls up to 100 rounds of 20 ms until the sheet closes after the vote.
            for (int i = 0; i < 100 && dialog.isShowing(); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }

            RecordedRequest vote = null;
            // Takes recorded requests, each wait up to 2 s, until one is addyuepiao; other calls
            // the pages make are skipped.
            for (RecordedRequest request; vote == null && (request = server.takeRequest(2000)) != null; ) {
                vote = request.getPath().contains("addyuepiao") ? request : null;
            }
            String form = vote.getBody().readUtf8();
            assertTrue(form, form.contains("yuepiao=1"));
            assertTrue(form, form.contains("comicid=25933"));
            assertFalse(dialog.isShowing());
            // The balance drops from 3 to 2 after one ticket is cast.
            assertEquals(2, App.getInstance().getUserBean().monthTicket);
            Dialog done = ShadowDialog.getLatestDialog();
            assertTrue(done instanceof ComicMRTicketResultDialog);
            ShadowLooper.idleMainLooper();
            View doneTitle = done.findViewById(R.id.tv_title);
            View card = (View) doneTitle.getParent();
            ScreenKit.assertDrawn(doneTitle);
            // The result is a card: its title's parent has a background and is narrower than the
            // window.
            assertTrue(card.getBackground() != null && card.getWidth() < card.getRootView().getWidth());
        }
    }

    @Test
    public void aRechargeWhileOpenLetsTheFanVote() throws Exception {
        UserBean user = new UserBean();
        user.Uid = "10086";
        user.openid = "op10086";
        user.type = "mkxq";
        App.getInstance().setUserBean(user);
        KMHDetailActivity detail = Robolectric.buildActivity(KMHDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KMHDetailActivity.class).putExtra("intent_id", "25933")).setup().get();
        // The user's monthTicket is not set here, and the button offers the exchange text.
        ComicMonthRecTicket dialog = new ComicMonthRecTicket(detail, "25933", "addyuepiao", user);
        dialog.show();
        TextView action = dialog.findViewById(R.id.tv_confirm);
        assertEquals("月票不足，去兑换", action.getText().toString());

        // Giving the user tickets and posting the RECHARGE_GOLD_SUCCESS intent makes the open
        // sheet rebuild its button as a vote for 1.
        user.monthTicket = 3;
        App.getInstance().setUserBean(user);
        EventBus.getDefault().post(new Intent("RECHARGE_GOLD_SUCCESS"));
        ShadowLooper.idleMainLooper();
        assertEquals(detail.getString(R.string.comic_m_ticket_give, "1"), action.getText().toString());
        dialog.dismiss();
    }
}
