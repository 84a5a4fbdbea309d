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

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.Routes;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon2.shelves.KMHSearchAddActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** J07: typing shows the server's suggestions; submitting opens the results and keeps the word. */
@RunWith(RobolectricTestRunner.class)
public class BookInputActivityTest {

    // Utils keeps one ACache for the whole process: don't hand the history to other tests
    @Before
    @After
    public void forgetHistory() {
        Utils.getACache(RuntimeEnvironment.getApplication()).remove("search_history");
    }

    @Test
    public void typingSuggestsAndSearchOpensResults() throws Exception {
        try (AppServer server = new AppServer()) {
            String comics = "[{\"comic_id\":\"1\",\"comic_name\":\"海贼王\"},{\"comic_id\":\"2\",\"comic_name\":\"海贼猎人\"}]";
            server.api("animation_search", "serachcomic", "gettopsearch")
                    .answer("animation_search", "{\"status\":1,\"msg\":\"\",\"data\":\"\"}")
                    .answer("serachcomic", "{\"status\":0,\"msg\":\"\",\"data\":" + JSON.toJSONString(comics) + "}");

            BookInputActivity activity = Robolectric.buildActivity(BookInputActivity.class).setup().get();
            EditText et = activity.findViewById(R.id.et);
            RecyclerView suggestions = activity.findViewById(R.id.rv_search_input);
            et.setText("海贼");
            for (int i = 0; i < 100 && suggestions.getAdapter().getItemCount() < 2; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // the lookup waits 100 ms after typing
            }
            assertEquals(View.VISIBLE, suggestions.getVisibility());
            assertEquals(2, suggestions.getAdapter().getItemCount());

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
            assertEquals("海贼", history.get(0));
        }
    }

    @Test
    public void anEmptyQueryOnlyAsksForAWord() {
        BookInputActivity activity = Robolectric.buildActivity(BookInputActivity.class).setup().get();
        EditText et = activity.findViewById(R.id.et);
        et.setText("  ");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.search_toast), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void addingALikedComicSearchesInTheAddScreen() throws Exception {
        Routes.install();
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
}
