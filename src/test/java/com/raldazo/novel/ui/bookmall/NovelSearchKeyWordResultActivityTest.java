/*
 * Drives NovelSearchKeyWordResultActivity on a 360x640dp screen against a scripted searchnovel
 * reply and checks the requests its sort and filter popups send. Each test stores a
 * NovelConfigBean whose filter_condition holds the order or word-count entries and replaces
 * NovelConstants.interfaceapi. It then runs searchLongNight to type 长夜 and send the first search.
 * Popups are taken as Robolectric's latest PopupWindow. Taps go through ScreenKit, and drag moves
 * the word-count bar with synthetic touch events.
 */
package com.raldazo.novel.ui.bookmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.novel.constant.NovelConstants;
import com.raldazo.novel.model.NovelConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** The novel search's 排序 popup lists its orders as rows; a tap on 月票 asks again in that order. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NovelSearchKeyWordResultActivityTest {

    /** Opens the search, types 长夜 and searches; the server's first search is taken. */
    private static NovelSearchKeyWordResultActivity searchLongNight(AppServer server) throws Exception {
        NovelSearchKeyWordResultActivity activity = Robolectric.buildActivity(NovelSearchKeyWordResultActivity.class).setup().visible().get();
        EditText box = activity.findViewById(R.id.et);
        box.setText("长夜");
        // the search key waits while the typed word's suggestions are asked for
        for (int i = 0; i < 100 && activity.IskeySearch; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        // Sends the search action straight to the box, as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNotNull(ScreenKit.request(server, "searchnovel"));
        return activity;
    }

    @Test
    public void pickingAnOrderSearchesInIt() throws Exception {
        String found = "{\\\"list\\\":[{\\\"novel_id\\\":5,\\\"novel_name\\\":\\\"长夜行\\\"}],\\\"total\\\":{\\\"page\\\":1}}";
        try (AppServer server = new AppServer()
                .answer("searchnovel", "{\"status\":200,\"msg\":\"\",\"data\":\"" + found + "\"}")) {
            NovelConstants.interfaceapi = new HashMap<>();
            NovelConstants.interfaceapi.put("searchnovel", "http://novel.example/searchnovel");
            // Three orders whose values 1, 2 and 3 are sent as orderby; 月票 has value 2.
            NovelConfigBean.setConfigBean("{\"filter_condition\":{\"orderby\":[{\"name\":\"人气\",\"value\":\"1\"},"
                    + "{\"name\":\"月票\",\"value\":\"2\"},{\"name\":\"字数\",\"value\":\"3\"}]}}");
            ScreenKit.login();
            NovelSearchKeyWordResultActivity activity = searchLongNight(server);

            ScreenKit.tap(activity.findViewById(R.id.ll_search_orderby));
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(menu.isShowing());
            RecyclerView rows = menu.getContentView().findViewById(R.id.rv_orderby);
            TextView monthly = null;
            // Scans the laid-out rows for the one reading 月票. A row that does not match resets
            // monthly to null, so only an exact match ends the loop.
            for (int i = 0; i < rows.getChildCount() && monthly == null; i++) {
                TextView word = rows.getChildAt(i).findViewById(R.id.tv_search_type);
                monthly = "月票".equals(word.getText().toString()) ? word : null;
            }
            ScreenKit.assertDrawn(monthly);
            ScreenKit.tap(monthly);
            RecordedRequest again = ScreenKit.request(server, "searchnovel");
            assertNotNull("no search after 月票", again);
            // The new search must carry orderby=2, and the order label must change to 月票.
            assertTrue(again.getBody().readUtf8().contains("orderby=2"));
            assertEquals("月票", ((TextView) activity.findViewById(R.id.tv_search_orderby)).getText().toString());
        }
    }

    /** A filter of boy categories alone sends their ids with no comma after them. */
    @Test
    public void boyCategoriesAloneAreSentWithoutATrailingComma() throws Exception {
        String found = "{\\\"list\\\":[{\\\"novel_id\\\":5,\\\"novel_name\\\":\\\"长夜行\\\"}],\\\"total\\\":{\\\"page\\\":1}}";
        // Two parent classes, 1 and 2, each with one child: 7 玄幻 and 9 言情. The boy list is
        // expected to show class 7.
        String classes = "[{\\\"class_id\\\":1,\\\"child\\\":[{\\\"class_id\\\":7,\\\"class_name\\\":\\\"玄幻\\\"}]},"
                + "{\\\"class_id\\\":2,\\\"child\\\":[{\\\"class_id\\\":9,\\\"class_name\\\":\\\"言情\\\"}]}]";
        try (AppServer server = new AppServer()
                .answer("searchnovel", "{\"status\":200,\"msg\":\"\",\"data\":\"" + found + "\"}")
                .answer("getnovelclassindex", "{\"status\":200,\"msg\":\"\",\"data\":\"" + classes + "\"}")) {
            NovelConstants.interfaceapi = new HashMap<>();
            NovelConstants.interfaceapi.put("searchnovel", "http://novel.example/searchnovel");
            NovelConstants.interfaceapi.put("getnovelclassindex", "http://novel.example/getnovelclassindex");
            NovelConfigBean.setConfigBean("{\"filter_condition\":{\"wordscount\":[{\"name\":\"0\",\"value\":\"0\"},"
                    + "{\"name\":\"100万\",\"value\":\"100\"}]}}");
            ScreenKit.login();
            NovelSearchKeyWordResultActivity activity = searchLongNight(server);

            ScreenKit.tap(activity.findViewById(R.id.ll_search_filter));
            PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(filter.isShowing());
            RecyclerView boys = filter.getContentView().findViewById(R.id.rv_search_boy);
            // The boy list has rows only after getnovelclassindex has replied, so the looper is
            // idled until the first row appears.
            for (int i = 0; i < 100 && boys.getChildCount() == 0; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            }
            TextView fantasy = boys.getChildAt(0).findViewById(R.id.tv_search_type);
            assertEquals("玄幻", fantasy.getText().toString());
            ScreenKit.tap(fantasy);
            ScreenKit.tap(filter.getContentView().findViewById(R.id.btn_search_yes));
            RecordedRequest filtered = ScreenKit.request(server, "searchnovel");
            assertNotNull("no search after the filter", filtered);
            // The pattern needs class_ids=7 to be the whole value: preceded by the start or &, and
            // followed by & or the end. A body holding class_ids=7, or class_ids=7%2C does not
            // match.
            assertTrue(filtered.getBody().readUtf8().matches("(.*&)?class_ids=7(&.*)?"));
        }
    }

    @Test
    public void wordCountBarReportsTheTickItRestsOn() throws Exception {
        // Six entries give five equal gaps on the bar, with ticks 0 to 5 reading 不限, 10万字, 30万字,
        // 50万字, 100万字 and 不限.
        NovelConfigBean.setConfigBean("{\"filter_condition\":{\"wordscount\":[{\"name\":\"不限\",\"value\":\"0\"},{\"name\":\"10万字\",\"value\":\"10\"},"
                + "{\"name\":\"30万字\",\"value\":\"30\"},{\"name\":\"50万字\",\"value\":\"50\"},{\"name\":\"100万字\",\"value\":\"100\"},{\"name\":\"不限\",\"value\":\"0\"}]}}");
        String found = "{\\\"list\\\":[{\\\"novel_id\\\":5,\\\"novel_name\\\":\\\"长夜行\\\"}],\\\"total\\\":{\\\"page\\\":1}}";
        try (AppServer server = new AppServer()
                .answer("searchnovel", "{\"status\":200,\"msg\":\"\",\"data\":\"" + found + "\"}")) {
            NovelConstants.interfaceapi = new HashMap<>();
            NovelConstants.interfaceapi.put("searchnovel", "http://novel.example/searchnovel");
            NovelSearchKeyWordResultActivity activity = searchLongNight(server);

            ScreenKit.tap(activity.findViewById(R.id.ll_search_filter));
            View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            View bar = menu.findViewById(R.id.dsb_text_area);
            TextView words = menu.findViewById(R.id.tv_wordscount);
            float tick = bar.getWidth() / 5f, end = bar.getWidth() - bar.getHeight() / 6f; // the right cursor rests half its 20dp inside the end
            // Dragging the right cursor from its resting place to 5 px past tick 3 settles it on
            // 50万字, so the label shows that upper limit.
            drag(bar, end, 3 * tick + 5);
            assertEquals("字数：50万字以下", words.getText().toString());
            // Dragging from tick 3 to the full width settles the cursor on tick 5, the second 不限,
            // and the label shows no limit.
            drag(bar, 3 * tick, bar.getWidth());
            assertEquals("字数：不限", words.getText().toString());
        }
    }

    /**
     * Sends a down event, a move to the midpoint, a move to the target and an up event, 20 ms
     * apart, at the view's vertical centre. It then runs 500 ms of main-looper time.
     */
    private static void drag(View view, float from, float to) {
        float y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, (from + to) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, to, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, to, y, 0));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // the cursor glides onto its tick
    }
}
