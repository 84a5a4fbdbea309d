/*
 * Tests the game detail screen against a local fake server. GAME holds one game as JSON text
 * already escaped to sit inside a JSON string; open registers and answers getgame_detail with it,
 * opens the screen for gameId 7 and polls until the title is filled, leaving the server to its
 * caller. The tests check the shown fields, a refused reply followed by a retry, and a praise on a
 * listed comment raising its count from 3 to 4. Each test opens its own server in
 * try-with-resources, and any setup such as login or extra answers happens before the screen is
 * opened.
 */
package com.raldazo.icartoon.ui.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;


/** The game detail asks the server for its game and shows title, downloads, score and size. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GameDetailActivityTest {

    /**
     * The triple backslashes survive as \" in the reply body, so the client reads data as a string
     * and then parses that string as the game; the constant is public so that other tests can
     * reuse it.
     */
    public static final String GAME = "{\\\"id\\\":7,\\\"title\\\":\\\"星际漫游\\\",\\\"download\\\":1200,\\\"pingfen\\\":4.5,"
            + "\\\"size\\\":\\\"56M\\\",\\\"current_version\\\":\\\"1.0\\\",\\\"packagename\\\":\\\"com.example.game\\\","
            + "\\\"androidurl\\\":\\\"http://dl.example/game.apk\\\",\\\"shareurl\\\":\\\"http://m.example/game/7\\\","
            + "\\\"summary\\\":\\\"太空冒险\\\",\\\"headimage\\\":\\\"http://img.example/7.jpg\\\"}";

    /**
     * The caller owns the server and must keep it open while the screen is used; this only adds
     * the getgame_detail answer and waits up to 100 passes of 20 ms for a non-empty title.
     */
    public static GameDetailActivity open(AppServer server) throws Exception {
        server.api("getgame_detail").answer("getgame_detail", "{\"status\":0,\"msg\":\"\",\"data\":\"" + GAME + "\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class).putExtra("gameId", "7");
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().visible().get();
        TextView title = detail.findViewById(R.id.tv_game_detail_title);
        for (int i = 0; i < 100 && title.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return detail;
    }

    @Test
    public void showsTheGameFromTheServer() throws Exception {
        try (AppServer server = new AppServer()) {
            GameDetailActivity detail = open(server);

            assertNotNull(ScreenKit.request(server, "game_id=7")); // a page-view report may come first
            assertEquals("星际漫游", ((TextView) detail.findViewById(R.id.tv_game_detail_title)).getText().toString());
            // Each figure is shown with its own suffix: download 1200 becomes 1200次下载, pingfen 4.5
            // becomes 4.5分, and size 56M becomes 下载（56M）.
            assertEquals("1200次下载", ((TextView) detail.findViewById(R.id.tv_game_detail_num)).getText().toString());
            assertEquals("4.5分", ((TextView) detail.findViewById(R.id.tv_game_detail_score)).getText().toString());
            assertEquals("下载（56M）", ((TextView) detail.findViewById(R.id.tv_game_look)).getText().toString());
            assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_game_share).getVisibility());
            // the screen's own loading view, the frame's last child (the comments tab has one too)
            ViewGroup frame = (ViewGroup) detail.findViewById(R.id.fl_game_download).getParent();
            // The last child is picked by position because a find by id could hit the comments
            // tab's loading view instead.
            assertEquals(View.GONE, frame.getChildAt(frame.getChildCount() - 1).getVisibility());
            // Drains pending main-thread work so that the picture shows the settled screen.
            ShadowLooper.idleMainLooper();
            ScreenKit.shot(detail.getWindow().getDecorView(), "game-detail");
            TextView summary = detail.findViewById(R.id.tv_game_desc_more);
            assertTrue(summary.getText().toString(), summary.getText().toString().contains("太空冒险"));
            ScreenKit.assertDrawn(summary);
            // Each of the four field views must really be drawn, not only hold the right text.
            for (int id : new int[]{R.id.tv_game_detail_title, R.id.tv_game_detail_num, R.id.tv_game_detail_score, R.id.tv_game_look}) {
                ScreenKit.assertDrawn(detail.findViewById(id));
            }
        }
    }

    @Test
    public void refusedRequestOffersRetryThatAsksAgain() throws Exception {
        // status 1 makes the server refuse the request, with empty data.
        try (AppServer server = new AppServer()
                .api("getgame_detail").answer("getgame_detail", "{\"status\":1,\"msg\":\"\",\"data\":\"\"}")) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class).putExtra("gameId", "8");
            // The activity is set up but never made visible; only texts and clicks are checked
            // here.
            GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
            ProgressLoadingView loading = detail.findViewById(R.id.loadingView);
            assertNotNull(ScreenKit.request(server, "game_id=8"));
            // Waits up to about two seconds for the failure text on the loading view;
            // contentEquals compares it to the CharSequence without building a String.
            for (int i = 0; i < 100 && !"加载失败，点击重试".contentEquals(loading.getTvLoading().getText()); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("加载失败，点击重试", loading.getTvLoading().getText().toString());

            loading.getBtnTryAgain().performClick();
            // Advances main-looper time by 600 ms so that a delayed reload posted by the retry
            // also runs.
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
            // This second lookup checks for a game_id=8 request after the retry.
            assertNotNull(ScreenKit.request(server, "game_id=8"));
        }
    }

    @Test
    public void praisingAWaterCommentCountsIt() throws Exception {
        // Three comment APIs are registered: hot comments come back empty, the normal list has one
        // comment with supportcount 3, and the praise call itself answers status 1.
        try (AppServer server = new AppServer().api("comt_gethotscomment", "newgetsv2", "newcommentsupport")) {
            server.answer("comt_gethotscomment", "{\"status\":0,\"msg\":\"\",\"data\":\"[]\"}");
            server.answer("newgetsv2", "{\"status\":0,\"msg\":\"\",\"data\":\"[{\\\"id\\\":5,\\\"content\\\":\\\"好玩的游戏\\\",\\\"useridentifier\\\":3,\\\"supportcount\\\":3}]\"}");
            server.answer("newcommentsupport", "{\"status\":1,\"msg\":\"\",\"data\":\"\"}");
            // The user is signed in before the screen opens, since praising is done as that user.
            ScreenKit.login();
            GameDetailActivity detail = open(server);
            View comments = null;
            // The comments fragment may attach, or get its view, only later, so each pass looks it
            // up again; the loop ends once that view shows the comment text, or after 150 passes
            // of 20 ms.
            for (int i = 0; i < 150 && (comments == null || !ScreenKit.containsText(comments, "好玩的游戏")); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
                for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
                    if (f instanceof GameCommentFragment) comments = f.getView();
                }
            }
            assertEquals("3", ((TextView) comments.findViewById(R.id.tv_parise)).getText().toString());

            // After the click the count is expected to go from 3 to 4 on screen, even though the
            // server answers the praise with status 1.
            comments.findViewById(R.id.ll_parise).performClick();
            TextView count = comments.findViewById(R.id.tv_parise);
            // The count view is looked up again on each pass in case the row is rebound to a new
            // view.
            for (int i = 0; i < 150 && !"4".contentEquals(count.getText()); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
                count = comments.findViewById(R.id.tv_parise);
            }
            assertEquals("4", count.getText().toString());
        }
    }
}
