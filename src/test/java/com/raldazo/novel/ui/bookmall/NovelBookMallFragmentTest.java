/*
 * Opens NovelMainActivity on a 360x640dp screen with native graphics, answers getbooklist with a
 * scripted section list, and checks that the book mall draws the books. The reply nests the book
 * list as an escaped JSON string inside the data field, hence the triple-escaped quotes in the
 * sources. The tests cover one section of style 2, the retry view after a body that is not JSON,
 * and each of styles 4, 10, 11 and 13 in turn. They wait by sleeping and idling the main looper.
 * The private shown helper searches a view tree for the first visible TextView that matches.
 */
package com.raldazo.novel.ui.bookmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.novel.constant.NovelConstants;
import com.raldazo.novel.ui.main.NovelMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

import okhttp3.mockwebserver.RecordedRequest;

/** The novel book mall asks getbooklist for its tab and lists the sections with their books. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NovelBookMallFragmentTest {

    @Test
    public void showsTheSectionsOfTheTab() throws Exception {
        // One section, id 9, style 2, titled 主编力荐, with books 5 (长夜行) and 6 (山海记), under the key
        // novleBooks.
        String books = "{\\\"novleBooks\\\":[{\\\"novel_book_id\\\":9,\\\"novel_book_style\\\":2,\\\"novel_book_title\\\":\\\"主编力荐\\\","
                + "\\\"list\\\":[{\\\"novel_id\\\":5,\\\"novel_name\\\":\\\"长夜行\\\",\\\"novel_book_list_content\\\":\\\"少年夜行千里\\\"},"
                + "{\\\"novel_id\\\":6,\\\"novel_name\\\":\\\"山海记\\\",\\\"novel_book_list_content\\\":\\\"山海之间\\\"}]}]}";
        try (AppServer server = new AppServer()
                .answer("getbooklist", "{\"status\":200,\"msg\":\"\",\"data\":\"" + books + "\"}")) {
            // The endpoint map is replaced after the server is up and before the activity starts,
            // so the mall's first load goes to getbooklist.
            NovelConstants.interfaceapi = new HashMap<>();
            NovelConstants.interfaceapi.put("getbooklist", "http://novel.example/getbooklist");
            ScreenKit.login();
            NovelMainActivity main = Robolectric.buildActivity(NovelMainActivity.class).setup().visible().get();
            // The mall must have asked getbooklist on its own during start.
            RecordedRequest request = ScreenKit.request(server, "getbooklist");
            assertNotNull(request);
            RecyclerView list = main.findViewById(R.id.can_content_view);
            for (int i = 0; i < 100 && !ScreenKit.containsText(list, "长夜行"); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(ScreenKit.containsText(list, "长夜行"));
            TextView name = null;
            // Takes tv_comic_name1 from the first laid-out row that has one.
            for (int i = 0; i < list.getChildCount() && name == null; i++) {
                name = list.getChildAt(i).findViewById(R.id.tv_comic_name1);
            }
            assertEquals("长夜行", name.getText().toString());
            ScreenKit.assertDrawn(name);
            // The tab pager must be drawn as well as the book name.
            ScreenKit.assertDrawn(main.findViewById(R.id.tab_pager));
        }
    }

    /** A refused list shows 网络不给力 with a drawn 重试; a tap on it asks again and lists the books. */
    @Test
    public void aRefusedListRetriesWhenTapped() throws Exception {
        String books = "{\\\"novleBooks\\\":[{\\\"novel_book_id\\\":9,\\\"novel_book_style\\\":2,\\\"novel_book_title\\\":\\\"主编力荐\\\","
                + "\\\"list\\\":[{\\\"novel_id\\\":5,\\\"novel_name\\\":\\\"长夜行\\\"}]}]}";
        // the mall keeps its last list in one ACache for the whole process, and shows it over a refusal
        com.raldazo.novel.utils.NovelUtils.getACache(RuntimeEnvironment.getApplication()).remove("NOVEL_SAVE_KIND_3");
        // The first reply is not JSON, so the first load fails.
        try (AppServer server = new AppServer().answer("getbooklist", "not json")) {
            NovelConstants.interfaceapi = new HashMap<>();
            NovelConstants.interfaceapi.put("getbooklist", "http://novel.example/getbooklist");
            ScreenKit.login();
            NovelMainActivity main = Robolectric.buildActivity(NovelMainActivity.class).setup().visible().get();
            TextView retry = null;
            for (int i = 0; i < 100 && retry == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
                // The retry button is searched for across the whole window each round, since it is
                // not inside the list.
                retry = shown(main.getWindow().getDecorView(), v -> v.getId() == R.id.btn_try_again);
            }
            ScreenKit.assertDrawn(retry);
            assertEquals("重试", retry.getText().toString());
            ScreenKit.assertDrawn(((android.view.View) retry.getParent()).findViewById(R.id.btn_feed_back));
            // The valid reply is set before the tap, so the retried request receives it.
            server.answer("getbooklist", "{\"status\":200,\"msg\":\"\",\"data\":\"" + books + "\"}");
            ScreenKit.tap(retry);
            RecyclerView list = main.findViewById(R.id.can_content_view);
            for (int i = 0; i < 100 && !ScreenKit.containsText(list, "长夜行"); i++) {
                Thread.sleep(20);
                // Each round lets 50 ms of main-looper time pass, not just the tasks already due.
                ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            assertTrue(ScreenKit.containsText(list, "长夜行"));
        }
    }

    /** The banner and list styles (4, 10, 11, 13) draw their books' names in their own row layouts. */
    @Test
    public void bannerAndListStylesDrawTheirBooks() throws Exception {
        for (int style : new int[]{4, 10, 11, 13}) {
            StringBuilder items = new StringBuilder();
            // Builds six books, ids 20 to 25, named 书0 to 书5 with matching authors and
            // descriptions. Only the first has no leading comma, so for n = 1 the text
            // ,{\"novel_id\":21,... is appended.
            for (int n = 0; n < 6; n++) {
                items.append(n == 0 ? "" : ",").append("{\\\"novel_id\\\":").append(20 + n)
                        .append(",\\\"novel_name\\\":\\\"书").append(n).append("\\\",\\\"novel_author_name\\\":\\\"作者").append(n)
                        .append("\\\",\\\"novel_des\\\":\\\"简介").append(n).append("\\\"}");
            }
            String books = "{\\\"novleBooks\\\":[{\\\"novel_book_id\\\":9,\\\"novel_book_style\\\":" + style
                    + ",\\\"novel_book_title\\\":\\\"样式\\\",\\\"list\\\":[" + items + "]}]}";
            // A new server and a new activity for each style, so one style's reply and views do
            // not carry over into the next.
            try (AppServer server = new AppServer()
                    .answer("getbooklist", "{\"status\":200,\"msg\":\"\",\"data\":\"" + books + "\"}")) {
                NovelConstants.interfaceapi = new HashMap<>();
                NovelConstants.interfaceapi.put("getbooklist", "http://novel.example/getbooklist");
                ScreenKit.login();
                NovelMainActivity main = Robolectric.buildActivity(NovelMainActivity.class).setup().visible().get();
                RecyclerView list = main.findViewById(R.id.can_content_view);
                TextView name = null;
                for (int i = 0; i < 100 && name == null; i++) {
                    Thread.sleep(20);
                    ShadowLooper.idleMainLooper();
                    // Accepts any shown text made of 书 and one digit, so each style passes on
                    // whichever book it draws first.
                    name = shown(list, v -> v.getText().toString().matches("书\\d"));
                }
                // The shot comes before the assertions, so it is still taken for a style that then
                // fails.
                ScreenKit.shot(main.getWindow().getDecorView(), "novel_mall_style_" + style);
                assertNotNull("style " + style, name);
                ScreenKit.assertDrawn(name);
            }
        }
    }

    /** The first shown TextView under root that matches, or null. */
    private static TextView shown(android.view.View root, java.util.function.Predicate<TextView> match) {
        // Searches depth-first in pre-order: the root is tested first, then each child in index
        // order, and the first hit is returned. isShown is false when the view or any of its
        // ancestors is not visible.
        if (root instanceof TextView && root.isShown() && match.test((TextView) root)) return (TextView) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = shown(group.getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }
}
