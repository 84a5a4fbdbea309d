/*
 * Robolectric tests for the novel detail screen, each run against an AppServer that answers
 * getnovelinfo. A test opens the activity for a novel id through open, then waits through waitFor
 * before asserting on the texts, the first-visit guide, the removed-novel state or the share
 * dialog. open resets the static endpoint map so that only getnovelinfo is routed. waitFor blocks
 * until the server has seen a request, then pumps the main looper until a chosen TextView has
 * text. Tests call open inside the server's try block so the request has somewhere to go.
 */
package com.raldazo.novel.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.canyinghao.canguide.CanGuide;
import com.raldazo.novel.constant.NovelConstants;
import com.raldazo.novel.view.dialog.NovelReadShareDialog;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

/** A novel's detail page asks the novel server for the book and shows name, author and state; a first visit guides through its parts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NovelDetailActivityTest {

    /**
     * Routes getnovelinfo and starts the detail activity for novelId, then returns it created,
     * resumed and attached to a window.
     */
    private static NovelDetailActivity open(int novelId) throws Exception {
        NovelConstants.interfaceapi = new HashMap<>();
        NovelConstants.interfaceapi.put("getnovelinfo", "http://novel.example/getnovelinfo");
        // The novel id travels as an int extra under "intent_id".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NovelDetailActivity.class).putExtra("intent_id", novelId);
        // visible() attaches the window, so views get measured and can be checked as drawn.
        return Robolectric.buildActivity(NovelDetailActivity.class, intent).setup().visible().get();
    }

    /**
     * Waits until the screen has asked the server and then until view shows text. The view needs
     * to be one that the response fills.
     */
    private static void waitFor(AppServer server, TextView view) throws Exception {
        // takeRequest waits up to 2000 ms and returns null when no request arrived, so the test
        // fails here rather than polling an empty view.
        assertNotNull(server.takeRequest(2000));
        // This polls up to 100 times at 20 ms. If the text stays empty it returns without failing,
        // and the caller's own assertions then report what is shown.
        for (int i = 0; i < 100 && view.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void showsTheNovelFromTheNovelServer() throws Exception {
        // The book has novel_status 3, 32000 words, one author, three types and a popularity of
        // 8800. rankDataThree is empty.
        String novel = "{\\\"bodyData\\\":{\\\"novel_id\\\":5,\\\"novel_name\\\":\\\"长夜行\\\",\\\"novel_status\\\":3,"
                + "\\\"novel_wordscount\\\":\\\"32000\\\",\\\"novel_desc\\\":\\\"少年夜行千里\\\",\\\"authors\\\":[{\\\"name\\\":\\\"林深\\\"}],"
                + "\\\"types\\\":[{\\\"name\\\":\\\"小说\\\"},{\\\"name\\\":\\\"玄幻\\\"},{\\\"name\\\":\\\"冒险\\\"}]},"
                + "\\\"statisticData\\\":{\\\"novel_renqi\\\":8800},\\\"rankDataThree\\\":[]}";
        try (AppServer server = new AppServer()
                .answer("getnovelinfo", "{\"status\":200,\"msg\":\"\",\"data\":\"" + novel + "\"}")) {
            NovelDetailActivity detail = open(5);
            TextView name = detail.findViewById(R.id.tv_name);
            waitFor(server, name);

            assertEquals("长夜行", name.getText().toString());
            // Of the three types, the first ("小说") is absent from the expected line. The other two
            // are joined by "·" after the author and " | ".
            assertEquals("林深 | 玄幻·冒险", ((TextView) detail.findViewById(R.id.tv_author)).getText().toString());
            // novel_status 3 must be shown as the tag "已完结".
            assertEquals("已完结", ((TextView) detail.findViewById(R.id.tv_tag1)).getText().toString());
            // The statisticData value 8800 is shown after the word "人气" and a space.
            assertEquals("人气 8800", ((TextView) detail.findViewById(R.id.tv_hot)).getText().toString());
            ScreenKit.assertDrawn(name);
            ScreenKit.assertDrawn(detail.findViewById(R.id.tv_author));

            // first visit: the guide's words are drawn; a tap brings the bottom bar's guide
            View decor = detail.getWindow().getDecorView();
            // ScreenKit.find searches the decor view tree for the guide overlay, which is not part
            // of the activity's content layout.
            CanGuide guide = ScreenKit.find(decor, CanGuide.class);
            ScreenKit.assertDrawn(guide.findViewById(R.id.ll_guide1));
            ScreenKit.assertDrawn(guide.findViewById(R.id.ll_guide2));
            ScreenKit.shot(decor, "novel-guide1");
            // Tapping the guide moves to the next step, and idling runs the posted change. The
            // second search then finds the guide now on screen.
            guide.performClick();
            ShadowLooper.idleMainLooper();
            CanGuide bottom = ScreenKit.find(decor, CanGuide.class);
            assertNotNull(bottom);
            ScreenKit.assertDrawn(bottom.findViewById(R.id.ll_guide1));
            ScreenKit.shot(decor, "novel-guide2");
        }
    }

    @Test
    public void removedNovelSaysSoAndHidesTheContent() throws Exception {
        // A 404 status with empty data stands for a novel that was taken down.
        try (AppServer server = new AppServer()
                .answer("getnovelinfo", "{\"status\":404,\"msg\":\"\",\"data\":\"\"}")) {
            NovelDetailActivity detail = open(6);
            NovelProgressLoadingView loading = detail.findViewById(R.id.loadingView);
            // tv_name never fills in this case, so the wait is on the loading view's description
            // text instead.
            waitFor(server, loading.getTvLoadingDes());

            // Both the content and the refresh container must be gone, leaving only the loading
            // view's message.
            assertEquals("去书城看看其他好书吧", loading.getTvLoadingDes().getText().toString());
            assertEquals(View.GONE, detail.findViewById(R.id.ll_detail_content).getVisibility());
            assertEquals(View.GONE, detail.findViewById(R.id.refresh).getVisibility());
        }
    }

    @Test
    public void novelWithoutDescriptionCanBeShared() throws Exception {
        // There is no novel_desc and only one type, to check that sharing copes with a missing
        // description.
        String novel = "{\\\"bodyData\\\":{\\\"novel_id\\\":7,\\\"novel_name\\\":\\\"长夜行\\\",\\\"authors\\\":[{\\\"name\\\":\\\"林深\\\"}],"
                + "\\\"types\\\":[{\\\"name\\\":\\\"小说\\\"}]}}"; // no novel_desc
        try (AppServer server = new AppServer()
                .answer("getnovelinfo", "{\"status\":200,\"msg\":\"\",\"data\":\"" + novel + "\"}")) {
            NovelDetailActivity detail = open(7);
            waitFor(server, detail.findViewById(R.id.tv_name));

            ((NovelMyToolBar) detail.findViewById(R.id.tool_bar)).iv_right.performClick();
            // The toolbar's right icon is clicked just above. Idling the looper lets the dialog be
            // shown before ShadowDialog is queried.
            ShadowLooper.idleMainLooper();
            // getLatestDialog returns the most recently created dialog, so this checks that the
            // click produced a share dialog and that it is visible.
            assertTrue(ShadowDialog.getLatestDialog() instanceof NovelReadShareDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
