/*
 * Tests the game-centre list against a local fake server answering getgamenews. NEWS holds two
 * recommended games and a waterfall of one game and one news item; the first test waits until the
 * news title shows, checks the header and the game row, then taps the game row and checks the
 * detail Intent. The second test registers the API with no answer first, waits for the retry
 * button, then sets the answer, taps retry and waits for the list to fill. Each test sends the
 * NEWS text as a JSON string inside data, as the other replies in these tests do.
 */
package com.raldazo.icartoon.ui.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The game centre lists recommended games, games and news; a game row opens its detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GameCenterMainActivityTest {

    /**
     * Two recommends, id 7 with an androidurl and id 8 with only an h5url, then a waterfall with
     * game id 7 (isgame 1, score 4.5) and news id 21 (isgame 0).
     */
    private static final String NEWS = "{\"recommends\":["
            + "{\"id\":\"7\",\"isgame\":1,\"title\":\"星际漫游\",\"onewords\":\"太空冒险\",\"groupname\":\"角色\",\"androidurl\":\"http://dl.example/7.apk\"},"
            + "{\"id\":\"8\",\"isgame\":1,\"title\":\"海岛物语\",\"onewords\":\"经营小岛\",\"groupname\":\"H5\",\"h5url\":\"http://h5.example/8\"}],"
            + "\"waterfall\":["
            + "{\"id\":\"7\",\"isgame\":1,\"title\":\"星际漫游\",\"summary\":\"驾驶飞船探索银河\",\"pingfen\":4.5,\"groupname\":\"角色\"},"
            + "{\"id\":\"21\",\"isgame\":0,\"title\":\"新版本上线\",\"summary\":\"新增三个星系\",\"groupname\":\"\"}]}";

    @Test
    public void listsGamesAndNewsAndOpensAGame() throws Exception {
        try (AppServer server = new AppServer().api("getgamenews")) {
            // toJSONString turns the NEWS text into a quoted, escaped JSON string, so data carries
            // JSON text rather than an object.
            server.answer("getgamenews", "{\"status\":0,\"msg\":\"\",\"data\":" + JSON.toJSONString(NEWS) + "}");
            GameCenterMainActivity centre = Robolectric.buildActivity(GameCenterMainActivity.class).setup().visible().get();
            RecyclerView list = centre.findViewById(R.id.can_content_view);
            // The news item is the last waterfall entry, so once its title shows, the earlier rows
            // are bound too; the wait is at most 100 passes of 20 ms.
            for (int i = 0; i < 100 && !ScreenKit.containsText(list, "新版本上线"); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertNotNull(ScreenKit.request(server, "getgamenews"));
            ScreenKit.shot(centre.getWindow().getDecorView(), "game-centre");

            // The first header slot is expected to show the first recommend's onewords, 太空冒险, and
            // not its title.
            TextView title1 = list.findViewById(R.id.tv_game_header_top_title1);
            assertEquals("太空冒险", title1.getText().toString());
            ScreenKit.assertDrawn(title1);
            // The second recommend, the one with only an h5url, is expected to show the
            // game_down_open label on its button.
            TextView open2 = list.findViewById(R.id.btn_game_header_top_down2);
            assertEquals(centre.getString(R.string.game_down_open), open2.getText().toString());
            ScreenKit.assertDrawn(open2);
            assertTrue(ScreenKit.containsText(list, "驾驶飞船探索银河"));
            // Rows that lack the game section, or hide it, are skipped; when several rows match,
            // the last visible one is kept.
            View gameRow = null;
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i).findViewById(R.id.ll_game_item_top);
                if (row != null && row.getVisibility() == View.VISIBLE) gameRow = row;
            }
            assertNotNull(gameRow);
            ScreenKit.assertDrawn(gameRow.findViewById(R.id.tv_game_item_top_title));
            ScreenKit.assertDrawn(gameRow.findViewById(R.id.tv_game_score));
            assertEquals(View.GONE, centre.findViewById(R.id.loadingView).getVisibility());

            // The game row belongs to waterfall entry id 7, so the detail Intent must carry gameId
            // "7" as a string.
            gameRow.performClick();
            Intent detail = shadowOf(centre).getNextStartedActivity();
            assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("7", detail.getStringExtra("gameId"));
        }
    }

    @Test
    public void aFailedListShowsItsRetry() throws Exception {
        // getgamenews is registered, but no answer is set before the screen loads; the test then
        // waits for the retry button to be shown.
        try (AppServer server = new AppServer().api("getgamenews")) {
            GameCenterMainActivity centre = Robolectric.buildActivity(GameCenterMainActivity.class).setup().visible().get();
            View retry = centre.findViewById(R.id.loadingView).findViewById(R.id.btn_try_again);
            for (int i = 0; i < 100 && !retry.isShown(); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            ScreenKit.assertDrawn(retry);
            ScreenKit.shot(centre.getWindow().getDecorView(), "game-centre-failed");

            // The answer is set only after the failure is on screen, so the retry's request gets
            // the full NEWS reply.
            server.answer("getgamenews", "{\"status\":0,\"msg\":\"\",\"data\":" + JSON.toJSONString(NEWS) + "}");
            retry.performClick();
            // Runs main-thread work that is due within the next 500 ms of looper time, in case the
            // retry posts its reload with a delay.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            RecyclerView list = centre.findViewById(R.id.can_content_view);
            for (int i = 0; i < 100 && !ScreenKit.containsText(list, "新版本上线"); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            ScreenKit.assertDrawn(list.findViewById(R.id.tv_game_header_top_title1));
        }
    }
}
