/*
 * Covers another reader's home page. The tests check the profile fields from getuser, where the
 * first card sits relative to the tabs, the send-card sheet when no cards come back, a repeated
 * liked-cards request after recreation, and a share that must not wait for a card's picture. Most
 * tests give the signed-in user community data with an authcode and set it on App before the
 * screen opens. Each test polls the paused main looper in 20 ms rounds until the condition it
 * needs holds.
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** Another reader's home page asks the server for that reader and draws the name and counts it returns. */
@RunWith(RobolectricTestRunner.class)
public class UserHomeActivityTest {

    @Test
    public void showsTheOtherReader() throws Exception {
        ScreenKit.login();
        try (AppServer server = new AppServer().api("getuser")) {
            // Unlike the store answers, data here is a plain JSON object rather than a string
            // holding JSON.
            server.answer("getuser", "{\"status\":0,\"msg\":\"\",\"data\":{\"Uid\":\"2002\",\"Uname\":\"画师小林\",\"Ulevel\":5,\"Cfans\":12,\"Cfocus\":3,\"booknum\":2}}");
            Intent home = new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class).putExtra("intent_id", "2002");
            UserHomeActivity activity = Robolectric.buildActivity(UserHomeActivity.class, home).setup().visible().get();
            TextView name = activity.findViewById(R.id.tv_user_name);
            // Waits until the name view shows the answered name, for at most 150 rounds.
            for (int i = 0; i < 150 && !"画师小林".contentEquals(name.getText()); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            }
            RecordedRequest request = ScreenKit.request(server, "getuser");
            assertNotNull(request);
            String body = request.getBody().readUtf8();
            // The reader's id 2002 from the intent must be sent in the request body.
            assertTrue(body, body.contains("2002"));
            assertEquals("画师小林", name.getText().toString());
            assertEquals("12", ((TextView) activity.findViewById(R.id.tv_fans)).getText().toString());
            ShadowLooper.idleMainLooper();
            ScreenKit.assertDrawn(name);
            ScreenKit.assertDrawn(activity.findViewById(R.id.tv_fans));
            ScreenKit.assertDrawn(activity.findViewById(R.id.fl_follow_btn));
        }
    }

    @Test
    public void theFirstCardLiesUnderTheTabs() throws Exception {
        // ScreenKit.login returns the user bean, which is given community data and then set on App
        // again so the screen sees the authcode.
        UserBean user = ScreenKit.login();
        user.community_data = user.new CommunityAuthData();
        user.community_data.authcode = "auth-1001";
        App.getInstance().setUserBean(user);
        try (AppServer server = new AppServer().api("getuser", "comt_getusercenterfollowline")) {
            // the card list's name holds "getuser": its answer comes first
            server.answer("comt_getusercenterfollowline", "{\"status\":0,\"msg\":\"\",\"data\":[{\"create_time\":1700000000,\"type\":1,\"target_id\":77,"
                    + "\"satellite\":{\"id\":77,\"title\":\"第一张卡片\",\"show_title\":1,\"content\":\"今天画了一张图\",\"useridentifier\":2002}}]}");
            server.answer("getuser", "{\"status\":0,\"msg\":\"\",\"data\":{\"Uid\":\"2002\",\"Uname\":\"画师小林\"}}");
            Intent home = new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class).putExtra("intent_id", "2002");
            UserHomeActivity activity = Robolectric.buildActivity(UserHomeActivity.class, home).setup().visible().get();
            assertNotNull(ScreenKit.request(server, "comt_getusercenterfollowline"));
            RecyclerView cards = activity.findViewById(R.id.recycler_view_empty);
            for (int i = 0; i < 150 && cards.getChildCount() == 0; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            }
            View tabs = activity.findViewById(R.id.tab_pager_view);
            View first = cards.getChildAt(0);
            // The gap is the distance from the bottom of the tabs to the top of the first card.
            // For example, tabs at top 300 with height 120 and a card at top 430 give 430 − 300 −
            // 120 = 10 px, which passes.
            int gap = ScreenKit.top(first) - ScreenKit.top(tabs) - tabs.getHeight();
            assertTrue("the first card is " + gap + " px under the tabs", gap >= 0 && gap < 20);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void ownHomeWithNoCardsOpensTheSendCardSheet() throws Exception {
        UserBean user = ScreenKit.login();
        user.community_data = user.new CommunityAuthData();
        user.community_data.authcode = "auth-1001";
        App.getInstance().setUserBean(user);
        try (AppServer server = new AppServer().api("getuser", "comt_getusercenterfollowline")) {
            // An empty card list is what should bring up the send-card row on this page.
            server.answer("comt_getusercenterfollowline", "{\"status\":0,\"msg\":\"\",\"data\":[]}");
            server.answer("getuser", "{\"status\":0,\"msg\":\"\",\"data\":{\"Uid\":\"1001\",\"Uname\":\"我\"}}");
            Intent home = new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class).putExtra("intent_id", "1001");
            UserHomeActivity activity = Robolectric.buildActivity(UserHomeActivity.class, home).setup().visible().get();
            assertNotNull(ScreenKit.request(server, "comt_getusercenterfollowline"));
            View send = activity.findViewById(R.id.ll_send_card);
            // Waits until the send-card row turns VISIBLE before the picture icon inside it is
            // tapped.
            for (int i = 0; i < 150 && send.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            }
            ShadowLooper.idleMainLooper();
            // The sheet appears as a dialog, so the latest dialog is searched for the picture-card
            // row.
            ScreenKit.tap(activity.findViewById(R.id.iv_pic_icon));
            ShadowLooper.idleMainLooper();
            View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.ll_send_pic_card);
            assertNotNull(sheet);
            ScreenKit.assertDrawn(sheet);
        }
    }

    @Test
    public void aRecreatedHomeLoadsTheLikedCardsAgain() throws Exception {
        UserBean user = ScreenKit.login();
        user.community_data = user.new CommunityAuthData();
        user.community_data.authcode = "auth-1001";
        App.getInstance().setUserBean(user);
        // getsupportsatellite is registered without an answer, because the test only checks that
        // the request is sent.
        try (AppServer server = new AppServer().api("getuser", "getsupportsatellite")) {
            server.answer("getuser", "{\"status\":0,\"msg\":\"\",\"data\":{\"Uid\":\"2002\",\"Uname\":\"画师小林\"}}");
            Intent home = new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class).putExtra("intent_id", "2002");
            ActivityController<UserHomeActivity> controller = Robolectric.buildActivity(UserHomeActivity.class, home).setup().visible();
            // A fixed 50 rounds of about 20 ms give the first load time to send its liked-cards
            // request.
            for (int i = 0; i < 50; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            }
            assertNotNull(ScreenKit.request(server, "getsupportsatellite"));
            // recreate destroys the activity and builds a new one from the same intent, which must
            // request the liked cards again.
            controller.recreate();
            ShadowLooper.idleMainLooper();
            RecordedRequest again = ScreenKit.request(server, "getsupportsatellite");
            assertNotNull(again);
            // The second request's path must still carry the reader's id 2002.
            assertTrue(again.getPath(), again.getPath().contains("2002"));
        }
    }

    /** 更多 → 微信 on a card with a picture: the tap does not wait for the picture, and the share goes on once it is fetched. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void sharingACardDoesNotWaitForItsPicture() throws Exception {
        UserBean user = ScreenKit.login();
        user.community_data = user.new CommunityAuthData();
        user.community_data.authcode = "auth-1001";
        // ServerSocket(0) binds a free local port. Nothing ever accepts on it, so a picture fetch
        // can connect but gets no reply while the socket is open.
        try (AppServer server = new AppServer().api("getuser", "comt_getusercenterfollowline"); ServerSocket slow = new ServerSocket(0)) {
            // The image domain points at that socket, so the card's picture p/1.jpg is fetched
            // from a server that does not answer.
            user.community_data.imagedomain = "http://127.0.0.1:" + slow.getLocalPort() + "/"; // a picture server that does not answer yet
            // The user is set on App only after imagedomain is filled in, because the port is
            // known only once the socket is open.
            App.getInstance().setUserBean(user);
            server.answer("comt_getusercenterfollowline", "{\"status\":0,\"msg\":\"\",\"data\":[{\"create_time\":1700000000,\"type\":1,\"target_id\":77,"
                    + "\"satellite\":{\"id\":77,\"content\":\"今天画了一张图\",\"useridentifier\":2002,\"topics\":[],\"stars\":[],\"images\":\"[\\\"p/1.jpg\\\"]\"}}]}");
            server.answer("getuser", "{\"status\":0,\"msg\":\"\",\"data\":{\"Uid\":\"2002\",\"Uname\":\"画师小林\"}}");
            Intent home = new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class).putExtra("intent_id", "2002");
            UserHomeActivity activity = Robolectric.buildActivity(UserHomeActivity.class, home).setup().visible().get();
            RecyclerView cards = activity.findViewById(R.id.recycler_view_empty);
            for (int i = 0; i < 150 && cards.getChildCount() == 0; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            }
            // Opens the card's more menu. The menu is a dialog, and its first operation row is
            // taken to be WeChat.
            cards.getChildAt(0).findViewById(R.id.ll_more).performClick();
            ShadowLooper.idleMainLooper();
            RecyclerView operates = ShadowDialog.getLatestDialog().findViewById(R.id.rv_article_operate);
            // The click must return within 5000 ms, which shows the share does not block on the
            // stalled picture fetch.
            long start = System.currentTimeMillis();
            operates.getChildAt(0).performClick(); // 微信
            assertTrue(System.currentTimeMillis() - start < 5000);

            // Closing the socket ends the stalled fetch, so the share can go on.
            slow.close();
            for (int i = 0; i < 150 && ShadowToast.getTextOfLatestToast() == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            // Polls for up to 150 rounds for the toast that ends the share, then expects "未安装该应用".
            assertEquals("未安装该应用", ShadowToast.getTextOfLatestToast());
        }
    }
}
