/*
 * Opens the main activity on its update tab (tab index 1) against a scripted updatelist reply and
 * checks which day and comics it shows. The tests sleep and idle the main looper until the day
 * label tv_time reads the expected text, then read the comics through the
 * KMHUpdateRecommendAdapter. Besides showing today and switching days by tapping the day row or
 * the end of the list, they check two more cases. A bad or empty reply must leave the loading
 * view's retry drawn, and a stored list with a higher servicetime must not be replaced by an older
 * reply.
 */
package com.raldazo.icartoon2.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.model.UpdateBean;
import com.raldazo.icartoon.model.UpdateComicDayBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon2.adapter.KMHUpdateRecommendAdapter;
import com.raldazo.icartoon2.KMHMainActivity;
import com.raldazo.icartoon2.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** The update tab shows today's comics from updatelist; tapping an earlier day shows its comics. */
@RunWith(RobolectricTestRunner.class)
public class KMHUpdateFragmentTest {

    // Utils keeps one ACache for the whole process, so the days stored by one test outlive it
    @Before
    @After
    public void forgetStoredDays() {
        // Removes the stored day list under the key updatelistnew, the same key that
        // anOlderReplyKeepsTheNewerDays fills.
        Utils.getACache(RuntimeEnvironment.getApplication()).remove("updatelistnew");
    }

    /**
     * Measures and lays out at exactly 1080x1920 px. RecyclerView creates view holders for visible
     * rows only during layout, so after scrollToPosition the holder for position 0 exists only
     * once this has run.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Returns the comics that the update list's adapter holds, read straight from its list rather
     * than from the drawn rows.
     */
    private static List<UpdateComicDayBean.InfoBean> shown(RecyclerView comics) {
        return ((KMHUpdateRecommendAdapter) comics.getAdapter()).getList();
    }

    @Test
    public void showsTodayThenTheTappedDay() throws Exception {
        try (AppServer server = new AppServer()) {
            // Two days arrive: 周一 with one comic and 今天 with two. The tab is expected to open on
            // 今天.
            server.api("updatelist").answer("updatelist", "{\"servicetime\":100,\"update\":["
                    + "{\"comicUpdateDate_new\":\"周一\",\"info\":[{\"comic_id\":\"1\",\"comic_name\":\"甲\"}]},"
                    + "{\"comicUpdateDate_new\":\"今天\",\"info\":[{\"comic_id\":\"2\",\"comic_name\":\"乙\"},"
                    + "{\"comic_id\":\"3\",\"comic_name\":\"丙\"}]}]}");

            Intent intent = new Intent(RuntimeEnvironment.getApplication(), KMHMainActivity.class).putExtra("intent_tab_index", 1);
            KMHMainActivity main = Robolectric.buildActivity(KMHMainActivity.class, intent).setup().visible().get();
            View page = main.getSupportFragmentManager().findFragmentByTag("update").getView();
            TextView day = page.findViewById(R.id.tv_time);
            RecyclerView comics = page.findViewById(R.id.can_content_view);
            // Up to 100 rounds of sleeping and idling, until the reply has been applied and the
            // label reads 今天. contentEquals compares the CharSequence without converting it first.
            for (int i = 0; i < 100 && !"今天".contentEquals(day.getText()); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("今天", day.getText().toString());
            assertEquals("乙", shown(comics).get(0).comic_name);
            assertEquals(2, shown(comics).size());
            ShadowLooper.idleMainLooper();
            // One more idle lets the list lay out, so a holder exists for position 1 and its name
            // can be checked as drawn.
            ScreenKit.assertDrawn(comics.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_comic_name));

            RecyclerView days = page.findViewById(R.id.rv_time_tab);
            days.scrollToPosition(0); // the row starts scrolled to today, at its end
            layout(days);
            // Position 0 of the day row is 周一, the first day in the reply. After the tap, the
            // label and the list switch to its single comic.
            days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.time_root).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("周一", day.getText().toString());
            assertEquals("甲", shown(comics).get(0).comic_name);
            assertEquals(1, shown(comics).size());
        }
    }

    /**
     * Uses native graphics on a 360x640dp screen, so the drawn checks measure a real layout. Today
     * holds one comic, so its list ends at once with the no-more footer.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theEndOfTodayLeadsToTheDayBefore() throws Exception {
        try (AppServer server = new AppServer()) {
            server.api("updatelist").answer("updatelist", "{\"servicetime\":100,\"update\":["
                    + "{\"comicUpdateDate_new\":\"周一\",\"info\":[{\"comic_id\":\"1\",\"comic_name\":\"甲\"}]},"
                    + "{\"comicUpdateDate_new\":\"今天\",\"info\":[{\"comic_id\":\"2\",\"comic_name\":\"乙\"}]}]}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), KMHMainActivity.class).putExtra("intent_tab_index", 1);
            KMHMainActivity main = Robolectric.buildActivity(KMHMainActivity.class, intent).setup().visible().get();
            View page = main.getSupportFragmentManager().findFragmentByTag("update").getView();
            TextView day = page.findViewById(R.id.tv_time);
            for (int i = 0; i < 100 && !"今天".contentEquals(day.getText()); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("今天", day.getText().toString());
            ShadowLooper.idleMainLooper();
            View end = page.findViewById(R.id.rl_loadmore);
            ScreenKit.assertDrawn(page.findViewById(R.id.tv_nomore));
            // Tapping the end area rl_loadmore is expected to show the day before today, 周一, with
            // its comic 甲.
            ScreenKit.tap(end);
            assertEquals("周一", day.getText().toString());
            assertEquals("甲", shown(page.findViewById(R.id.can_content_view)).get(0).comic_name);

            // once the earliest day was shown, today's end again reads as the way to the day before
            ShadowLooper.idleMainLooper();
            // Position 1 of the day row is 今天. After the tap, the footer text is compared with the
            // exact prompt.
            ScreenKit.tap(((RecyclerView) page.findViewById(R.id.rv_time_tab)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.time_root));
            assertEquals("今天", day.getText().toString());
            assertEquals("没有更多了，点击查看前一天", ((TextView) page.findViewById(R.id.tv_nomore)).getText().toString());
        }
    }

    @Test
    public void aFailedLoadShowsTheLoadingViewsRetry() throws Exception {
        // A body that is not JSON makes the load fail.
        assertRetryDrawnAfter("not json");
    }

    @Test
    public void aReplyWithoutDaysShowsTheLoadingViewsRetry() throws Exception {
        // A well-formed reply whose update array is empty must end the same way as a failed load.
        assertRetryDrawnAfter("{\"servicetime\":100,\"update\":[]}");
    }

    /** Opens the update tab with the server giving this reply and waits for the loading view's retry. */
    private static void assertRetryDrawnAfter(String reply) throws Exception {
        // Uses a fresh server for each reply. The loop waits until the retry button turns visible,
        // and one more idle lets it lay out before it is checked as drawn.
        try (AppServer server = new AppServer()) {
            server.api("updatelist").answer("updatelist", reply);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), KMHMainActivity.class).putExtra("intent_tab_index", 1);
            KMHMainActivity main = Robolectric.buildActivity(KMHMainActivity.class, intent).setup().visible().get();
            View retry = main.getSupportFragmentManager().findFragmentByTag("update").getView().findViewById(R.id.btn_try_again);
            for (int i = 0; i < 100 && retry.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            ShadowLooper.idleMainLooper();
            ScreenKit.assertDrawn(retry);
        }
    }

    @Test
    public void anOlderReplyKeepsTheNewerDays() throws Exception {
        // Stores a day list in advance: servicetime 200, stamped with the current time, holding
        // the single day 周二 with no comics. The server's reply carries servicetime 100 and the day
        // 周一.
        UpdateBean cached = new UpdateBean();
        cached.servicetime = 200;
        cached.lastTime = System.currentTimeMillis();
        UpdateComicDayBean day = new UpdateComicDayBean();
        day.comicUpdateDate_new = "周二";
        day.info = new ArrayList<>();
        cached.update = new ArrayList<>(Collections.singletonList(day));
        Utils.getACache(RuntimeEnvironment.getApplication()).put("updatelistnew", cached);
        try (AppServer server = new AppServer()) {
            server.api("updatelist").answer("updatelist", "{\"servicetime\":100,\"update\":["
                    + "{\"comicUpdateDate_new\":\"周一\",\"info\":[{\"comic_id\":\"1\",\"comic_name\":\"甲\"}]}]}");

            Intent intent = new Intent(RuntimeEnvironment.getApplication(), KMHMainActivity.class).putExtra("intent_tab_index", 1);
            // Without visible(), the label is read right after setup. 周二 must come from the stored
            // list, before any reply has been handled.
            KMHMainActivity main = Robolectric.buildActivity(KMHMainActivity.class, intent).setup().get();
            TextView shown = main.getSupportFragmentManager().findFragmentByTag("update").getView().findViewById(R.id.tv_time);
            assertEquals("周二", shown.getText().toString());
            boolean asked = false;
            // Drains requests until one hits updatelist or none arrives within the wait. This
            // shows the tab still asked the server despite the stored list.
            for (RecordedRequest r = server.takeRequest(1000); r != null && !asked; r = server.takeRequest(1000)) {
                asked = r.getPath().contains("updatelist");
            }
            assertTrue(asked);
            for (int i = 0; i < 25; i++) { // let the reply come back
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            }
            // After 25 rounds of a 20 ms sleep and 50 ms of looper time, the older reply must
            // still not have replaced 周二.
            assertEquals("周二", shown.getText().toString());
        }
    }
}
