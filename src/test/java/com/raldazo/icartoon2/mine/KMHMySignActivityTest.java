/*
 * Drives the sign-in activity against a local server whose weekly sign call answers with a built
 * week, for a logged-in user whose goldnum and auth codes each test sets. The first test checks
 * that opening sends a type 1 sign-in, shows the signed and missed counts, opens the reward dialog
 * and marks today signed. The second checks that the resign dialog leaves the default EventBus
 * when closed and rejoins it when reopened. The third checks that a paid resign sends type 3 once
 * and that a second try only raises a toast.
 */
package com.raldazo.icartoon2.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon2.view.KMHMySignDialog;
import com.raldazo.icartoon2.view.KMHResignDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

/** Opening the sign-in page signs in for today and shows the week's count, the missed days and the reward dialog. */
@RunWith(RobolectricTestRunner.class)
public class KMHMySignActivityTest {

    /** The week answer: 3 days signed, 1 missed, 99-diamond resigns used this week as given. */
    private static String week(int buyResignCount) {
        // Builds seven reward days, one list per day; day i gives num 10 + i, so day 0 gives 10
        // and day 6 gives 16.
        StringBuilder days = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            // Quotes are escaped twice because the week object is itself a string value inside the
            // outer JSON; a comma goes before every entry but the first.
            days.append(i == 0 ? "" : ",").append("[{\\\"name\\\":\\\"漫豆\\\",\\\"num\\\":").append(10 + i).append("}]");
        }
        String week = "{\\\"success\\\":true,\\\"sign_count\\\":3,\\\"miss_count\\\":1,\\\"buy_resign_count\\\":" + buyResignCount
                + ",\\\"sign_rewards\\\":[" + days + "]}";
        // The week reaches the app as a string in data under status 0, not as a nested object.
        return "{\"status\":0,\"msg\":\"\",\"data\":\"" + week + "\"}";
    }

    /**
     * The week answer is registered before the activity is built, because opening it sends the
     * weekly call; goldnum is the balance each test chooses (0, 20 or 120), and the resign
     * dialog's coin field shows it.
     */
    private static KMHMySignActivity open(AppServer server, int goldnum) {
        server.api("mht_week_usersign").answer("mht_week_usersign", week(0));
        UserBean user = ScreenKit.login();
        user.goldnum = goldnum;
        // task_data and auth_data are inner-class AuthData objects, so they are created through
        // the user instance.
        user.task_data = user.new AuthData();
        user.task_data.authcode = "task-code";
        user.auth_data = user.new AuthData();
        user.auth_data.authcode = "act-code";
        App.getInstance().setUserBean(user);
        return Robolectric.buildActivity(KMHMySignActivity.class).setup().visible().get();
    }

    @Test
    public void openingSignsInAndShowsTheWeek() throws Exception {
        try (AppServer server = new AppServer()) {
            // Today must start unsigned, so the final assertion proves that opening the page did
            // the signing.
            assertFalse(Utils.signToday(App.getInstance()));
            KMHMySignActivity activity = open(server, 0);
            TextView signDays = activity.findViewById(R.id.tv_sign_day);
            // Polls at most 100 rounds of a 20 ms sleep and a main-looper drain, until the count
            // shows 3, the answer's sign_count.
            for (int i = 0; i < 100 && !"3".contentEquals(signDays.getText()); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            RecordedRequest request = ScreenKit.request(server, "mht_week_usersign");
            assertNotNull(request);
            // sign_type=1 is the plain sign-in that opening sends.
            assertTrue(request.getBody().readUtf8().contains("sign_type=1"));
            assertEquals("3", signDays.getText().toString());
            // The subtitle is the miss-day string formatted with the answer's miss_count of 1.
            assertEquals(activity.getString(R.string.kmh_sign_miss_day, 1), ((TextView) activity.findViewById(R.id.tv_sub_title)).getText().toString());
            // Runs what is still queued, so the count has been laid out before it is checked as
            // drawn.
            ShadowLooper.idleMainLooper();
            ScreenKit.assertDrawn(signDays);
            assertNotNull(ScreenKit.find(activity.getWindow().getDecorView(), KMHMySignDialog.class));
            assertTrue(Utils.signToday(activity));
        }
    }

    /** A closed resign dialog leaves the event bus; opened again it joins it and shows a recharge made meanwhile. */
    @Test
    public void closedResignDialogLeavesTheBus() throws Exception {
        try (AppServer server = new AppServer()) {
            KMHMySignActivity activity = open(server, 20);
            RecyclerView days = activity.findViewById(R.id.recycler);
            // Waits until the adapter exists and holds at least six day items, at most 100 rounds.
            for (int i = 0; i < 100 && (days.getAdapter() == null || days.getAdapter().getItemCount() < 6); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            // A fixed 1080 by 1920 measure and layout give the list laid-out children, so
            // findViewByPosition can return the row at index 3.
            days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            days.layout(0, 0, 1080, 1920);
            // Index 3 follows the three signed days 0 to 2 that sign_count 3 stands for.
            days.getLayoutManager().findViewByPosition(3).performClick(); // the first unsigned day
            KMHResignDialog dialog = ScreenKit.find(activity.getWindow().getDecorView(), KMHResignDialog.class);
            assertNotNull(dialog);
            assertTrue(EventBus.getDefault().isRegistered(dialog));

            // Closing must both hide the dialog and unregister it from the default bus.
            Clicks.click(dialog.findViewById(R.id.iv_close));
            ShadowLooper.idleMainLooper();
            assertFalse(dialog.isShow());
            assertFalse(EventBus.getDefault().isRegistered(dialog));

            // The balance is raised to 150 and the recharge intent is posted while the dialog is
            // off the bus, so the 150 it shows after reopening cannot come from this event.
            UserBean recharged = App.getInstance().getUserBean();
            recharged.goldnum = 150;
            App.getInstance().setUserBean(recharged);
            EventBus.getDefault().post(new Intent("RECHARGE_GOLD_SUCCESS"));
            // Reopening through the same day row must register the same dialog instance again.
            days.getLayoutManager().findViewByPosition(3).performClick();
            assertTrue(dialog.isShow());
            assertTrue(EventBus.getDefault().isRegistered(dialog));
            assertEquals("150", ((TextView) dialog.findViewById(R.id.tv_my_coin)).getText().toString());
        }
    }

    /** A missed day can be signed for 99 diamonds once a week; the second try is refused before any request. */
    @Test
    public void paidResignOnceAWeek() throws Exception {
        try (AppServer server = new AppServer()) {
            KMHMySignActivity activity = open(server, 120);
            RecyclerView days = activity.findViewById(R.id.recycler);
            for (int i = 0; i < 100 && (days.getAdapter() == null || days.getAdapter().getItemCount() < 6); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            // Takes the opening sign-in off the request queue, so the next match is the resign;
            // the answer then becomes week(1), so the reply to the resign reports one paid resign
            // used.
            assertNotNull(ScreenKit.request(server, "mht_week_usersign"));
            server.answer("mht_week_usersign", week(1));
            days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            days.layout(0, 0, 1080, 1920);

            days.getLayoutManager().findViewByPosition(3).performClick(); // the first unsigned day
            KMHResignDialog dialog = ScreenKit.find(activity.getWindow().getDecorView(), KMHResignDialog.class);
            assertNotNull(dialog);
            // The pay button sends the resign, recorded with sign_type=3.
            dialog.findViewById(R.id.tv_resign_pay).performClick();
            RecordedRequest resign = ScreenKit.request(server, "mht_week_usersign");
            assertNotNull(resign);
            assertTrue(resign.getBody().readUtf8().contains("sign_type=3"));
            // Ten rounds of a 20 ms sleep and a drain let the reply with buy_resign_count 1 reach
            // the activity.
            for (int i = 0; i < 10; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }

            // The list is measured and laid out again, so index 3 has a view after the reply.
            days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            days.layout(0, 0, 1080, 1920);
            days.getLayoutManager().findViewByPosition(3).performClick();
            ShadowLooper.idleMainLooper();
            // The second pay tap must be stopped with the toast, and no weekly request may reach
            // the server within the 300 wait passed to request.
            dialog.findViewById(R.id.tv_resign_pay).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("本周使用99钻石补签的机会已用完", ShadowToast.getTextOfLatestToast());
            assertNull(ScreenKit.request(server, "mht_week_usersign", 300));
        }
    }
}
