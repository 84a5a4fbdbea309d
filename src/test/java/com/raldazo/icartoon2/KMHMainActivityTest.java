/*
 * Robolectric tests for the main screen, each with an AppServer. They cover switching from the
 * recommend tab to update and going back with the back key, and the middle tab's label changing
 * after a long scroll. They also cover redeeming a share code passed in the intent with a refused
 * answer, and fetching the config first when Constants.interfaceapi is null. Shared state is reset
 * between tests: logOut clears the cached user and config after each test, and the static address
 * map is restored in finally. aShareCodeIsRedeemedForTheUserAndARefusalIsShown installs its own
 * user on App.
 */
package com.raldazo.icartoon2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon2.main.KMHRecommendFragment;
import com.raldazo.icartoon2.update.KMHUpdateFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The main screen opens on the recommend tab, switches tabs and goes back to recommend;
 * it redeems a share code for the user; without addresses it fetches the config first.
 */
@RunWith(RobolectricTestRunner.class)
public class KMHMainActivityTest {

    // Utils keeps one user cache for the whole process: don't hand the user to other tests
    @After
    public void logOut() {
        Utils.getUserACache(RuntimeEnvironment.getApplication()).remove("user");
        // The cached config is removed as well as the user.
        Utils.getUserACache(RuntimeEnvironment.getApplication()).remove("config");
    }

    @Test
    public void tabsSwitchAndBackReturnsToRecommend() throws Exception {
        try (AppServer server = new AppServer()) {
            server.api("getuserinfo", "updatelist", "recommend_getbookbytype", "getbookbytype");
            KMHMainActivity main = Robolectric.buildActivity(KMHMainActivity.class).setup().visible().get();
            ShadowLooper.idleMainLooper();
            // Index 2 is the recommend tab, whose fragment is tagged "community".
            assertEquals(2, main.getIndex());
            Fragment recommend = main.getSupportFragmentManager().findFragmentByTag("community");
            assertTrue(recommend instanceof KMHRecommendFragment);

            main.findViewById(R.id.ll_tab2).performClick();
            ShadowLooper.idleMainLooper();
            Fragment update = main.getSupportFragmentManager().findFragmentByTag("update");
            assertTrue(update instanceof KMHUpdateFragment);
            assertFalse(update.isHidden());
            assertTrue(recommend.isHidden());
            assertEquals(1, main.getIndex());
            // Tab 2 sets index 1, and the current page id saved through SetConfigBean must also
            // become 1.
            assertEquals(1, SetConfigBean.getCurrentPageID(main));
            TextView tab = main.findViewById(R.id.tv_tab2);
            assertEquals("更新", tab.getText().toString());
            ScreenKit.assertDrawn(tab);
            ScreenKit.assertDrawn(update.getView());

            // Back on a tab other than recommend is consumed: it returns true, shows recommend
            // again at index 2 and does not finish the activity.
            assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            ShadowLooper.idleMainLooper();
            assertEquals(2, main.getIndex());
            assertFalse(recommend.isHidden());
            assertTrue(update.isHidden());
            assertFalse(main.isFinishing());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theMiddleTabSaysHomeAtTheTopAndBackToTopScrolledDown() throws Exception {
        // Builds 12 sections of 6 comics each. Section s gets book id s + 1 and comic ids s * 10 +
        // i, so section 3 holds 30 to 35, making the feed long enough to scroll.
        StringBuilder feed = new StringBuilder("{\"book\":[");
        for (int s = 0; s < 12; s++) {
            feed.append(s == 0 ? "" : ",").append("{\"book_id\":").append(s + 1).append(",\"title\":\"栏目").append(s)
                    .append("\",\"config\":{\"display_type\":0,\"order_type\":1,\"isshowtitle\":1},\"comic_info\":[");
            for (int i = 0; i < 6; i++) {
                feed.append(i == 0 ? "" : ",").append("{\"comic_id\":\"").append(s * 10 + i).append("\",\"comic_name\":\"漫画\"}");
            }
            feed.append("]}");
        }
        try (AppServer server = new AppServer()) {
            server.api("recommend_getbookbytype", "getbookbytype")
                    .answer("getbookbytype", "{\"status\":0,\"msg\":\"\",\"data\":" + JSON.toJSONString(feed.append("]}").toString()) + "}");
            KMHMainActivity main = Robolectric.buildActivity(KMHMainActivity.class).setup().visible().get();
            RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("community").getView().findViewById(R.id.can_content_view);
            // Polls until the feed adapter has items, then idles one second so the rows are laid
            // out.
            for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            TextView middle = main.findViewById(R.id.tv_tab3);
            ScreenKit.shot(main.getWindow().getDecorView(), "main-tabs");
            assertEquals("首页", middle.getText().toString());
            ScreenKit.assertDrawn(main.findViewById(R.id.iv_tab3));

            // a reader scrolls far down the feed: the middle tab now takes them back to the top
            list.scrollBy(0, 2500);
            // After the instant jump, a short smooth scroll runs during the one-second idle that
            // follows, before the label is read.
            list.smoothScrollBy(0, 10);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals("回顶部", middle.getText().toString());
        }
    }

    private static boolean shows(View view, String text) {
        // Matches the exact text and requires the view to be shown. Unlike shownText, it keeps
        // descending into hidden groups, but isShown on the match still rules out hidden
        // ancestors.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aShareCodeIsRedeemedForTheUserAndARefusalIsShown() throws Exception {
        UserBean user = new UserBean();
        user.Uid = "1001";
        user.type = "device";
        // AuthData is an inner class, so it is created through the user instance. Its authcode is
        // what the redeem request must send.
        user.task_data = user.new AuthData();
        user.task_data.authcode = "auth1";
        App.getInstance().setUserBean(user);
        try (AppServer server = new AppServer()) {
            // Status 1 is the refusal whose message the screen must show.
            server.api("share_free_read").answer("share_free_read", "{\"status\":1,\"msg\":\"\",\"data\":\"\"}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), KMHMainActivity.class).putExtra("sharecode", "SC9");
            KMHMainActivity main = Robolectric.buildActivity(KMHMainActivity.class, intent).setup().get();

            View decor = main.getWindow().getDecorView();
            // Polls up to about two seconds for the refusal text anywhere in the window.
            for (int i = 0; i < 100 && !shows(decor, main.getString(R.string.free_read_share_get_fail1)); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(shows(decor, main.getString(R.string.free_read_share_get_fail1)));
            RecordedRequest redeem = null;
            // Reads recorded requests, waiting up to 100 ms for each, until the redeem request is
            // found or no request arrives in time.
            for (RecordedRequest r = server.takeRequest(100); r != null && redeem == null; r = server.takeRequest(100)) {
                if (r.getPath().contains("share_free_read")) {
                    redeem = r;
                }
            }
            String body = redeem.getBody().readUtf8();
            // The share code goes out as auth_data and the user's authcode as userauth. The full
            // body is the assertion message.
            assertTrue(body, body.contains("auth_data=SC9") && body.contains("userauth=auth1"));
        }
    }

    @Test
    public void withoutAddressesItFetchesTheConfigThenLoadsTheFeed() throws Exception {
        // Saves the address map so the finally block can restore it for later tests.
        Map<String, String> addresses = Constants.interfaceapi;
        Constants.interfaceapi = null;
        try (AppServer server = new AppServer()) {
            // The config maps the two feed names to full addresses whose paths begin with /home/.
            server.answer("getconfig", "{\"interfaceapi\":{"
                    + "\"recommend_getbookbytype\":\"http://feed.example/home/recommend_getbookbytype\","
                    + "\"getbookbytype\":\"http://feed.example/home/getbookbytype\"}}");
            // The intent asks for tab 4. Without addresses, the screen still starts on the
            // recommend tab, index 2.
            KMHMainActivity main = Robolectric.buildActivity(KMHMainActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), KMHMainActivity.class).putExtra("intent_tab_index", 4)).setup().get();
            // waiting for the addresses, the screen holds on the recommend tab whatever was asked
            assertEquals(2, main.getIndex());

            RecordedRequest feed = null;
            boolean configAsked = false;
            // Each round waits 20 ms for a request and idles 50 ms, for up to 100 rounds. It
            // records whether the config was requested and stops at the first feed request.
            for (int i = 0; i < 100 && feed == null; i++) {
                RecordedRequest r = server.takeRequest(20);
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                if (r == null) {
                    continue;
                }
                configAsked |= r.getPath().contains("/app_api/v5/getconfig/");
                if (r.getPath().contains("getbookbytype")) {
                    feed = r;
                }
            }
            assertTrue(configAsked);
            assertNotNull(feed);
            // The feed request's path begins with /home/, so it went to the address taken from the
            // config answer.
            assertTrue(feed.getPath(), feed.getPath().startsWith("/home/"));
        } finally {
            Constants.interfaceapi = addresses;
        }
    }
}
