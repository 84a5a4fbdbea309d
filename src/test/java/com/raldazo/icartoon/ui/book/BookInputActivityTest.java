/*
 * Covers the search input screen and the circle search screen with fake server replies. Tests set
 * text and fire the IME search action directly on the EditText instead of using a keyboard.
 * Asynchronous work is awaited with bounded polling: looper idling for main-thread callbacks, and
 * plain sleeps for the history write, which runs on a thread pool. Started screens are read from
 * the activity's shadow, or from the application's when the screen is reached through routing.
 */
package com.raldazo.icartoon.ui.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.Routes;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon2.shelves.KMHSearchAddActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The screen reads bar, history, hot tags; typing shows the server's suggestions, a tap on a
 * suggestion's name opens its results; submitting opens the results and keeps the word.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BookInputActivityTest {

    // Utils keeps one ACache for the whole process: don't hand the history to other tests
    @Before
    @After
    public void forgetHistory() {
        // Only the "search_history" key is removed; other cached entries stay.
        Utils.getACache(RuntimeEnvironment.getApplication()).remove("search_history");
    }

    @Test
    public void typingSuggestsAndSearchOpensResults() throws Exception {
        try (AppServer server = new AppServer()) {
            String comics = "[{\"comic_id\":\"1\",\"comic_name\":\"海贼王\"},{\"comic_id\":\"2\",\"comic_name\":\"海贼猎人\"}]";
            // As in the other tests, the comics array is serialised again, so "data" holds a JSON
            // string rather than an array. The animation_search reply has status 1 and empty data,
            // while serachcomic has status 0 with data.
            server.api("animation_search", "serachcomic", "gettopsearch")
                    .answer("animation_search", "{\"status\":1,\"msg\":\"\",\"data\":\"\"}")
                    .answer("serachcomic", "{\"status\":0,\"msg\":\"\",\"data\":" + JSON.toJSONString(comics) + "}");

            BookInputActivity activity = Robolectric.buildActivity(BookInputActivity.class).setup().visible().get();
            EditText et = activity.findViewById(R.id.et);
            RecyclerView suggestions = activity.findViewById(R.id.rv_search_input);
            et.setText("海贼");
            // Each round sleeps 20 ms and advances the looper 50 ms, so the 100 ms wait after
            // typing has passed after two rounds.
            for (int i = 0; i < 100 && suggestions.getAdapter().getItemCount() < 2; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // the lookup waits 100 ms after typing
            }
            assertEquals(View.VISIBLE, suggestions.getVisibility());
            assertEquals(2, suggestions.getAdapter().getItemCount());

            // Firing IME_ACTION_SEARCH on the field takes the same path as the keyboard's search
            // key; the results screen receives the typed word under SEARCH_KEY.
            et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertNotNull(next);
            assertEquals(KindSearchNewActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("海贼", next.getStringExtra(KindSearchNewActivity.SEARCH_KEY));
            List<?> history = null;
            for (int i = 0; i < 100 && history == null; i++) { // the history is written on the pool
                Thread.sleep(20);
                history = (List<?>) Utils.getACache(activity).getAsObject("search_history");
            }
            // The saved list's first entry is the submitted word.
            assertEquals("海贼", history.get(0));

            // Idling lets the suggestion list bind its rows before the holder at position 1, the
            // second comic, is looked up.
            ShadowLooper.idleMainLooper();
            ScreenKit.tap(suggestions.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_comic_name));
            next = shadowOf(activity).getNextStartedActivity();
            assertNotNull(next);
            // A tap on a suggestion's name searches by that comic's name, not by the typed word.
            assertEquals("海贼猎人", next.getStringExtra(KindSearchNewActivity.SEARCH_KEY));
        }
    }

    @Test
    public void theBarComesFirstThenTheHistoryThenTheHotTags() throws Exception {
        // The history is seeded before the activity is built, so the screen reads the entry when
        // it is created.
        Utils.getACache(RuntimeEnvironment.getApplication()).put("search_history", new ArrayList<>(Arrays.asList("火影")));
        try (AppServer server = new AppServer()) {
            // The hot-search reply is a bare JSON array, not wrapped in status and data.
            server.api("gettopsearch").answer("gettopsearch", "[{\"comic_id\":\"1\",\"comic_name\":\"海贼王\"}]");
            BookInputActivity activity = Robolectric.buildActivity(BookInputActivity.class).setup().visible().get();
            View tags = activity.findViewById(R.id.tag_cloud);
            for (int i = 0; i < 100 && !ScreenKit.containsText(tags, "海贼王"); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            ShadowLooper.idleMainLooper();
            TextView historyTitle = activity.findViewById(R.id.tv_history_title);
            TextView hotTitle = activity.findViewById(R.id.tv_hot_title);
            // The views are listed top to bottom. Each one must start at or below the bottom of
            // the one before: if the field's top is 0 and its height 48, the history title's top
            // must be at least 48.
            View[] inOrder = {activity.findViewById(R.id.et), historyTitle, activity.findViewById(R.id.recycler), hotTitle, tags};
            for (int i = 0; i < inOrder.length; i++) {
                ScreenKit.assertDrawn(inOrder[i]);
                assertTrue(i == 0 || ScreenKit.top(inOrder[i - 1]) + inOrder[i - 1].getHeight() <= ScreenKit.top(inOrder[i]));
            }
            assertTrue(historyTitle.getText().length() > 0 && hotTitle.getText().length() > 0);
            ScreenKit.assertDrawn(activity.findViewById(R.id.btn_clear));
            assertTrue(ScreenKit.containsText(activity.findViewById(R.id.recycler), "火影"));
        }
    }

    @Test
    public void anEmptyQueryOnlyAsksForAWord() {
        BookInputActivity activity = Robolectric.buildActivity(BookInputActivity.class).setup().get();
        EditText et = activity.findViewById(R.id.et);
        // Text made only of spaces counts as empty: the screen shows the search toast and starts
        // nothing.
        et.setText("  ");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.search_toast), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void addingALikedComicSearchesInTheAddScreen() throws Exception {
        Routes.install();
        // With type 1 and isAddLikeComic set, the search goes through routing to
        // KMHSearchAddActivity. The word travels under "key" and the flag is passed on, so the
        // start is read from the application's shadow.
        BookInputActivity activity = Robolectric.buildActivity(BookInputActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookInputActivity.class)
                        .putExtra("type", 1).putExtra("isAddLikeComic", true)).setup().get();
        EditText et = activity.findViewById(R.id.et);
        et.setText("海贼");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(KMHSearchAddActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("海贼", next.getStringExtra("key"));
        assertTrue(next.getBooleanExtra("isAddLikeComic", false));
    }

    @Test
    public void joiningAFoundCircleMarksItFollowed() throws Exception {
        try (AppServer server = new AppServer()) {
            // IsFocus 0 makes the found circle start out unfollowed; the array is again serialised
            // into a JSON string.
            String stars = "[{\"Id\":7,\"Name\":\"海贼圈\",\"IsFocus\":0}]";
            server.api("stargets", "starjoin")
                    .answer("stargets", "{\"status\":1,\"msg\":\"\",\"data\":" + JSON.toJSONString(stars) + "}")
                    .answer("starjoin", "{\"status\":1,\"msg\":\"\",\"data\":\"\"}");
            ScreenKit.login(); // a signed-in user whose community data has not come yet
            KindSearchCircleActivity activity = Robolectric.buildActivity(KindSearchCircleActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), KindSearchCircleActivity.class).putExtra("intent_title", "海贼")).setup().visible().get();
            RecyclerView list = activity.findViewById(R.id.can_content_view);
            for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            TextView join = list.getChildAt(0).findViewById(R.id.btn_join_star);
            // The click sends starjoin. The loop then waits until the button turns selected, after
            // which its text must be the follow message.
            join.performClick();
            assertNotNull(ScreenKit.request(server, "starjoin"));
            for (int i = 0; i < 100 && !join.isSelected(); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(activity.getString(R.string.msg_community_follow), join.getText().toString());
        }
    }
}
