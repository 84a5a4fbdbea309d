/*
 * Robolectric tests of the home recommend feed, run through KMHMainActivity's "community" fragment
 * or a KMHRecommendFragment added to FragmentHost. Each feed is built from section() blocks and
 * served from getbookbytype, with the payload as a JSON string inside a status/msg wrapper. The
 * static recommend types in Constants choose the booktype that is asked for. Before each test the
 * cached first pages are removed from the process-wide ACache, and after each test the types are
 * cleared too, so no test sees another's feed.
 */
package com.raldazo.icartoon2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.FragmentHost;
import com.raldazo.icartoon.Routes;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;
import com.raldazo.icartoon2.KMHMainActivity;
import com.raldazo.icartoon2.R;
import com.raldazo.icartoon2.detail.KMHDetailActivity;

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

import okhttp3.mockwebserver.RecordedRequest;

/** The recommend tab shows the boy feed; the sex switch stores the choice and loads the girl feed. */
@RunWith(RobolectricTestRunner.class)
public class KMHRecommendFragmentTest {

    // Utils keeps one ACache for the whole process: page 1 of each feed type is stored in it
    @Before
    public void forgetStoredFeeds() {
        // The keys are SAVE_KIND plus the feed type, here types 11 and 12; a stored page could be
        // shown instead of the request these tests wait for.
        Utils.getACache(RuntimeEnvironment.getApplication()).remove("SAVE_KIND11");
        Utils.getACache(RuntimeEnvironment.getApplication()).remove("SAVE_KIND12");
    }

    @After
    public void clearTypes() {
        // The shared types and the cached pages are both reset, so the next test starts with no
        // type and no stored feed.
        Constants.RECOMMEND_BOY_TYPE = null;
        forgetStoredFeeds();
        Constants.RECOMMEND_GRIL_TYPE = null;
    }

    private static RecordedRequest feedRequest(AppServer server) throws InterruptedException {
        // Waits up to 2 seconds for each recorded request and returns the first whose path
        // contains getbookbytype; when nothing arrives in time it returns null, and the caller's
        // assertNotNull fails.
        for (RecordedRequest r = server.takeRequest(2000); r != null; r = server.takeRequest(2000)) {
            if (r.getPath().contains("getbookbytype")) {
                return r;
            }
        }
        return null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void showsTheFeedAndSwitchesToTheGirlFeed() throws Exception {
        // as the config's comic_sort_new_sex would set them
        Constants.RECOMMEND_BOY_TYPE = "11";
        Constants.RECOMMEND_GRIL_TYPE = "12";
        // a page longer than the screen: a shorter one asks for page 2 at once
        String feed = "{\"book\":[" + section(1, "甲", 100) + "," + section(1, "乙", 200) + "]}";
        try (AppServer server = new AppServer()) {
            server.api("recommend_getbookbytype", "getbookbytype")
                    .answer("getbookbytype", "{\"status\":0,\"msg\":\"\",\"data\":" + JSON.toJSONString(feed) + "}");

            KMHMainActivity main = Robolectric.buildActivity(KMHMainActivity.class).setup().get();
            // The recommend page is the fragment tagged "community" in the main activity.
            View page = main.getSupportFragmentManager().findFragmentByTag("community").getView();
            RecyclerView list = page.findViewById(R.id.can_content_view);
            RecordedRequest boy = feedRequest(server);
            assertNotNull(boy);
            // The boy type set above becomes booktype, and the first load asks for page 1.
            assertEquals("11", boy.getRequestUrl().queryParameter("booktype"));
            assertEquals("1", boy.getRequestUrl().queryParameter("page"));
            for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(list.getAdapter().getItemCount() > 0);
            // the header's search entry and sex choice draw over the feed, which keeps the screen
            ScreenKit.shot(main.getWindow().getDecorView(), "home");
            ScreenKit.assertDrawn(page.findViewById(R.id.item_search));
            ScreenKit.assertDrawn(page.findViewById(R.id.tv_sex));
            // The list must take more than half of the page, because the header draws over it.
            assertTrue(list.getHeight() > page.getHeight() / 2);

            // A tap on the header switches the sex: the label changes, the choice is saved to
            // preferences, and a new request asks for booktype 12.
            page.findViewById(R.id.fl_header).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("女生", ((TextView) page.findViewById(R.id.tv_sex)).getText().toString());
            assertTrue(PreferenceUtil.getBoolean("SAVE_CURRENT_SEX_GRIL", false, main));
            RecordedRequest girl = feedRequest(server);
            assertNotNull(girl);
            assertEquals("12", girl.getRequestUrl().queryParameter("booktype"));
        }
    }

    /**
     * Ten characters, indexed 0 to 9, used to name the ten comics of a section.
     */
    private static final String NUMBERS = "一二三四五六七八九十";

    /** A section of ten comics named by its mark and a number (甲一 .. 甲十), comic ids mark*100+n. */
    private static String section(int displayType, String mark, int idBase) {
        // Comic i (0 to 9) gets id idBase+i and name mark+NUMBERS[i]; for example idBase 600 with
        // mark 己 gives ids 600 to 609, and the comic at i=6 is named 己七 with id 606.
        StringBuilder comics = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            comics.append(i == 0 ? "" : ",").append("{\"comic_id\":\"").append(idBase + i)
                    .append("\",\"comic_name\":\"").append(mark).append(NUMBERS.charAt(i)).append("\"}");
        }
        // The section id equals idBase and its title is 栏目 plus the mark; display_type chooses the
        // row layout the feed uses for the section.
        return "{\"book_id\":" + idBase + ",\"title\":\"栏目" + mark + "\",\"config\":{\"display_type\":" + displayType
                + ",\"order_type\":1,\"isshowtitle\":1,\"isshowdetail\":1},\"comic_info\":[" + comics + "]}";
    }

    private static TextView findText(View root, String text) {
        // Unlike a plain text search, a match must also be shown (itself and every ancestor
        // visible), so recycled or hidden rows are skipped.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Scrolls the feed down until a shown view holds the text, the way a reader scrolls to a section. */
    private static TextView scrollTo(RecyclerView list, String text) {
        // Starts from the top each time, then scrolls by a third of the list height up to 60
        // times, about 20 list heights in all, and returns null if the text never appears.
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 60; i++) {
            TextView found = findText(list, text);
            if (found != null) {
                int[] at = new int[2];
                found.getLocationInWindow(at);
                // Moves the found view's window y-position to half the list height, then searches
                // again, because the scroll may rebind rows.
                list.scrollBy(0, at[1] - list.getHeight() / 2);
                ShadowLooper.idleMainLooper();
                return findText(list, text);
            }
            list.scrollBy(0, list.getHeight() / 3);
            ShadowLooper.idleMainLooper();
        }
        return null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void feedRowsDrawTheirComicsAndATapOpensTheComic() throws Exception {
        Routes.install();
        Constants.RECOMMEND_BOY_TYPE = "11";
        // display types: 0 rows of two, 2 a big card and rows of three, 4 one row of three, 5 list
        // rows, 17 a pager, 36 a banner pager over a strip, 41 a sliding strip
        int[] types = {0, 2, 4, 5, 17, 36, 41};
        // One mark per section, in the same order as types.
        String marks = "甲乙丙丁戊己庚";
        // the comic of each section whose name is looked for (the banner pager of 36 shows the
        // first six as pictures, its strip the rest)
        int[] shown = {0, 0, 0, 0, 0, 6, 0};
        StringBuilder feed = new StringBuilder("{\"book\":[");
        for (int s = 0; s < types.length; s++) {
            // Section s uses base (s+1)*100, so its comics are numbered 100 apart from the next
            // section's.
            feed.append(s == 0 ? "" : ",").append(section(types[s], marks.substring(s, s + 1), (s + 1) * 100));
        }
        feed.append("]}");
        try (AppServer server = new AppServer()) {
            server.api("recommend_getbookbytype", "getbookbytype")
                    .answer("getbookbytype", "{\"status\":0,\"msg\":\"\",\"data\":" + JSON.toJSONString(feed.toString()) + "}");
            FragmentHost main = Robolectric.buildActivity(FragmentHost.class).setup().visible().get();
            KMHRecommendFragment fragment = new KMHRecommendFragment();
            // commitNow adds the fragment at once, so its view exists on the next line.
            main.getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commitNow();
            View page = fragment.getView();
            RecyclerView list = page.findViewById(R.id.can_content_view);
            for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            ScreenKit.shot(main.getWindow().getDecorView(), "feed-top");
            for (int s = 0; s < types.length; s++) {
                // The name looked for is the section's mark plus the shown index; for type 36,
                // mark 己 with index 6 gives 己七.
                String name = marks.charAt(s) + "" + NUMBERS.charAt(shown[s]);
                TextView view = scrollTo(list, name);
                ScreenKit.shot(main.getWindow().getDecorView(), "feed-type" + types[s]);
                assertNotNull("display type " + types[s] + " draws " + name, view);
                ScreenKit.assertDrawn(view);
                View target = view;
                // Walks up from the name to the nearest ancestor with a click listener, because
                // the tap may be handled by the row rather than by the text.
                while (target != null && !target.hasOnClickListeners()) {
                    target = target.getParent() instanceof View ? (View) target.getParent() : null;
                }
                assertNotNull(name + " opens nothing", target);
                target.performClick();
                // getNextStartedActivity removes the intent it returns, so each section's tap is
                // checked against its own intent.
                Intent next = shadowOf(main).getNextStartedActivity();
                assertNotNull("a tap on " + name + " opens its page", next);
                assertEquals(KMHDetailActivity.class.getName(), next.getComponent().getClassName());
                // The expected id is base plus shown index, e.g. (5+1)*100+6 = 606 for the type-36
                // section.
                assertEquals(String.valueOf((s + 1) * 100 + shown[s]), next.getStringExtra("intent_id"));
            }
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aType20BannerPictureFillsItsBox() throws Exception {
        Constants.RECOMMEND_BOY_TYPE = "11";
        // The type-20 section comes first, and two type-1 sections follow it.
        String feed = "{\"book\":[" + section(20, "甲", 100) + "," + section(1, "乙", 200) + "," + section(1, "丙", 300) + "]}";
        try (AppServer server = new AppServer()) {
            server.api("recommend_getbookbytype", "getbookbytype")
                    .answer("getbookbytype", "{\"status\":0,\"msg\":\"\",\"data\":" + JSON.toJSONString(feed) + "}");
            FragmentHost main = Robolectric.buildActivity(FragmentHost.class).setup().visible().get();
            KMHRecommendFragment fragment = new KMHRecommendFragment();
            main.getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commitNow();
            View page = fragment.getView();
            // Polls until the banner pager has been added to the page.
            for (int i = 0; i < 100 && page.findViewById(R.id.ultra_viewpager) == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            UltraViewPager box = page.findViewById(R.id.ultra_viewpager);
            View picture = box.findViewById(R.id.sdv_image);
            ScreenKit.assertDrawn(picture);
            // The picture must fill the pager's full height, not just be drawn.
            assertEquals(box.getHeight(), picture.getHeight());
        }
    }
}
