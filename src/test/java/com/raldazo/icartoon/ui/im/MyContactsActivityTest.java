/*
 * Drives the contacts screen under Robolectric against a local AppServer that answers named API
 * calls with canned JSON. Each test signs in through ScreenKit, builds the activity, then waits
 * for network results by sleeping briefly and idling the main looper in a bounded loop, since
 * replies are posted back to the main thread. The first two tests check what a friend row shows
 * and how it reacts to taps. The third closes the screen while a refresh is in flight. The last
 * works on the local contacts table directly, with no screen built.
 */
package com.raldazo.icartoon.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.Clicks;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.model.MyContactsBean;
import com.raldazo.icartoon.ui.community.CommunityShareImageHelper;
import com.raldazo.icartoon.view.dialog.MyContactsDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicBoolean;

/** Contacts to chat: the friends list shows the server's contact; a tap and 私信 open the private chat with that contact. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyContactsActivityTest {

    /**
     * Finds the friend row, checks that page 1 is not added twice, then follows row tap → dialog →
     * message button to the chat intent.
     */
    @Test
    public void listsAFriendAndOpensTheChat() throws Exception {
        try (AppServer server = new AppServer()) {
            // The data field is itself a JSON string, hence the double escaping; the friend list
            // holds exactly one entry, uid "2001", which the last assertion expects back as a
            // long.
            server.api("getfriendlist", "getuserroleinfobyuserids", "userblack_state")
                    .answer("getfriendlist", "{\"status\":0,\"msg\":\"\",\"data\":\"[{\\\"uid\\\":\\\"2001\\\",\\\"uname\\\":\\\"青木\\\",\\\"usign\\\":\\\"今天也在追更\\\",\\\"status\\\":2}]\"}")
                    .answer("getuserroleinfobyuserids", "{\"status\":0,\"msg\":\"\",\"data\":\"[]\"}")
                    .answer("userblack_state", "{\"status\":0,\"msg\":\"\",\"data\":\"{\\\"cnt\\\":0}\"}");
            // A login answer carries the community's auth data; the app keeps the user it parses.
            ScreenKit.loginToCommunity();
            // setup() runs create, start and resume; intent_goto 0 is the extra this screen is
            // opened with in every test here.
            MyContactsActivity activity = Robolectric.buildActivity(MyContactsActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MyContactsActivity.class).putExtra("intent_goto", 0)).setup().visible().get();
            RecyclerView list = null;
            View row = null;
            // Up to 150 rounds of 20 ms, about 3 s. The list is looked up again each round because
            // it sits inside the pager and may not be attached on the first pass.
            for (int i = 0; i < 150 && row == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
                list = (RecyclerView) activity.findViewById(R.id.view_pager).findViewById(R.id.can_content_view);
                for (int c = 0; list != null && c < list.getChildCount() && row == null; c++) {
                    if (ScreenKit.containsText(list.getChildAt(c), "青木")) row = list.getChildAt(c);
                }
            }
            assertNotNull(row);
            // page 1 is asked once, so the friend shows once: the header row and one friend
            for (int i = 0; i < 25 && list.getAdapter().getItemCount() == 2; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(2, list.getAdapter().getItemCount());
            ScreenKit.assertDrawn(row.findViewById(R.id.tv_name));
            ScreenKit.assertDrawn(activity.findViewById(R.id.tab_pager_view));
            ScreenKit.shot(activity.getWindow().getDecorView(), "my_contacts");

            // performClick runs the row's listener synchronously; idling lets the posted dialog
            // show. The dialog is then found by class inside the activity's decor view.
            row.performClick();
            ShadowLooper.idleMainLooper();
            MyContactsDialog dialog = ScreenKit.find(activity.getWindow().getDecorView(), MyContactsDialog.class);
            assertNotNull(dialog);
            ScreenKit.assertDrawn(dialog.findViewById(R.id.tv_message));
            ScreenKit.shot(activity.getWindow().getDecorView(), "my_contacts_dialog");
            Clicks.click(dialog.findViewById(R.id.tv_message));
            Intent chat = null;
            // The chat start may follow an async step, so started activities are polled for about
            // 3 s.
            for (int i = 0; i < 150 && chat == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
                chat = shadowOf(activity).getNextStartedActivity();
            }
            assertNotNull(chat);
            assertEquals(PrivateChatActivity.class.getName(), chat.getComponent().getClassName());
            // The 0 default means a missing or non-numeric intent_id fails here instead of passing
            // silently.
            assertEquals(2001L, chat.getLongExtra("intent_id", 0));
        }
    }

    /** A friend whose numeric id passes the int range is followed back; the row turns to mutual follow. */
    @Test
    public void followsBackAFriendWithALongId() throws Exception {
        // uid 3000000001 is above Integer.MAX_VALUE (2147483647), so any int parsing of the id on
        // the follow path would overflow or throw before adduserfans is answered.
        try (AppServer server = new AppServer()) {
            server.api("getfriendlist", "getuserroleinfobyuserids", "userblack_state", "adduserfans")
                    .answer("getfriendlist", "{\"status\":0,\"msg\":\"\",\"data\":\"[{\\\"uid\\\":\\\"3000000001\\\",\\\"uname\\\":\\\"青木\\\",\\\"status\\\":0}]\"}")
                    .answer("getuserroleinfobyuserids", "{\"status\":0,\"msg\":\"\",\"data\":\"[]\"}")
                    .answer("userblack_state", "{\"status\":0,\"msg\":\"\",\"data\":\"{\\\"cnt\\\":0}\"}")
                    .answer("adduserfans", "{\"status\":0,\"msg\":\"\"}");
            ScreenKit.loginToCommunity();
            MyContactsActivity activity = Robolectric.buildActivity(MyContactsActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MyContactsActivity.class).putExtra("intent_goto", 0)).setup().visible().get();
            View row = null;
            for (int i = 0; i < 150 && row == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
                RecyclerView list = (RecyclerView) activity.findViewById(R.id.view_pager).findViewById(R.id.can_content_view);
                for (int c = 0; list != null && c < list.getChildCount() && row == null; c++) {
                    if (ScreenKit.containsText(list.getChildAt(c), "青木")) row = list.getChildAt(c);
                }
            }
            assertNotNull(row);
            // iv_status is read as a TextView; its text is the follow label the test watches.
            TextView follow = row.findViewById(R.id.iv_status);
            follow.performClick();
            // contentEquals compares a String with the CharSequence that getText returns; the loop
            // stops once the mutual-follow label appears, or after about 3 s.
            for (int i = 0; i < 150 && !activity.getString(R.string.new_circle_article_focused_both).contentEquals(follow.getText()); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(activity.getString(R.string.new_circle_article_focused_both), follow.getText().toString());
        }
    }

    /** A login refreshes the friends list and the user leaves before it arrives; the late answer touches no released view. */
    @Test
    public void leavingBeforeTheListArrives() throws Exception {
        try (AppServer server = new AppServer()) {
            server.api("getfriendlist", "getuserroleinfobyuserids", "userblack_state")
                    .answer("getfriendlist", "{\"status\":0,\"msg\":\"\",\"data\":\"[{\\\"uid\\\":\\\"2001\\\",\\\"uname\\\":\\\"青木\\\",\\\"status\\\":2}]\"}")
                    .answer("userblack_state", "{\"status\":0,\"msg\":\"\",\"data\":\"{\\\"cnt\\\":0}\"}");
            ScreenKit.loginToCommunity();
            ActivityController<MyContactsActivity> controller = Robolectric.buildActivity(MyContactsActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MyContactsActivity.class).putExtra("intent_goto", 0)).setup().visible();
            // A getfriendlist request must already be recorded from the screen's first load.
            assertNotNull(ScreenKit.request(server, "getfriendlist"));
            // Roughly 500 ms of waiting and idling so the first answer is handled while the screen
            // is alive.
            for (int i = 0; i < 25; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            // The login event goes out on the default EventBus, and the screen is destroyed right
            // after it. A refresh it starts therefore gets its reply only after destroy.
            EventBus.getDefault().post(new Intent("ACTION_LOGIN"));
            controller.pause().stop().destroy();
            // A second getfriendlist request proves the event did start a refresh.
            assertNotNull(ScreenKit.request(server, "getfriendlist"));
            // About 1 s for the late reply to be delivered; the test passes only if handling it
            // throws nothing.
            for (int i = 0; i < 50; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
        }
    }

    /** Clearing the recent contacts clears the signed-in user's only; another account keeps its own. */
    @Test
    public void clearingRecentContactsKeepsAnotherAccounts() throws Exception {
        // The row inserted next carries myId 1002, which the test treats as an account other than
        // the one signed in here.
        ScreenKit.login();
        MyContactsBean other = new MyContactsBean();
        other.myId = "1002";
        other.uid = "2001";
        DBHelper.insert(other);
        AtomicBoolean done = new AtomicBoolean();
        // The callback only flags completion; the wait below allows about 3 s for it.
        CommunityShareImageHelper.deleteAllContactsRecord(result -> done.set(true));
        for (int i = 0; i < 150 && !done.get(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.get());
        // One row left means the clear removed none of the other account's rows.
        assertEquals(1, DBHelper.count(MyContactsBean.class));
    }
}
