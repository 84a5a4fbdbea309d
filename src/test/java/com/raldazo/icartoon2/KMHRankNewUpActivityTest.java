/*
 * Robolectric tests that start KMHRankNewUpActivity against a local AppServer, give the rank-type
 * and chart endpoints canned JSON, and check what the ranking page shows and what it asks for.
 * Each test opens its own server in try-with-resources and starts the activity with intent extras
 * that pick the chart. It then polls the main looper until the list fills, the loading view turns
 * to error or a picker sheet appears. The requests the server recorded are read back to check
 * their query parameters. The readers'-chart tests install a signed-in UserBean on App before the
 * activity starts.
 */
package com.raldazo.icartoon2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.view.pickerview.RankPLPickerBottomSheetDialog;
import com.raldazo.icartoon.view.pickerview.RankTimePickerBSDialog;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The ranking screen asks for the chart dimensions, picks this app's product and the
 * requested chart, and shows the chart the server returns for that choice; a refusal shows the
 * server's word, and retry starts again from the dimensions. The readers' fans chart shows each
 * reader's count.
 */
@RunWith(RobolectricTestRunner.class)
public class KMHRankNewUpActivityTest {

    /**
     * Rank dimensions as name/value pairs, plus a server time in milliseconds from which the
     * expected query_time is derived; the first test picks product "1" and rank "collect", and the
     * values of those two entries are joined in the header.
     */
    private static final String TYPES = "{\"servertime\":\"1700049600000\","
            + "\"product_id_list\":[{\"name\":\"0\",\"value\":\"全部\"},{\"name\":\"1\",\"value\":\"看漫画\"}],"
            + "\"rank_type_list\":[{\"name\":\"heat\",\"value\":\"人气\"},{\"name\":\"collect\",\"value\":\"收藏\"}],"
            + "\"sort_type_list\":[{\"name\":\"all\",\"value\":\"全部\"},{\"name\":\"new\",\"value\":\"新作\"}]}";
    /**
     * Two comics, so every test that loads a chart waits for an item count of 2.
     */
    private static final String CHART = "[{\"comic_id\":\"11\",\"comic_name\":\"甲\"},{\"comic_id\":\"12\",\"comic_name\":\"乙\"}]";

    /**
     * JSON.toJSONString of a String yields a quoted, escaped string, so "data" carries the payload
     * as a JSON string rather than an object, e.g. result("[]") gives
     * {"status":0,"msg":"","data":"[]"}; status 0 with an empty msg is the success shape these
     * tests use.
     */
    private static String result(String data) {
        return "{\"status\":0,\"msg\":\"\",\"data\":" + JSON.toJSONString(data) + "}";
    }

    @Test
    public void asksForTheRequestedChartOfThisProduct() throws Exception {
        try (AppServer server = new AppServer()) {
            // The user-rank endpoints are registered but left unanswered; only the comic-chart
            // path is expected to be used here.
            server.api("getRankTypes", "getRankDataDetials", "userrank_getuserranktype", "userrank_getuserrank")
                    .answer("getRankTypes", result(TYPES))
                    .answer("getRankDataDetials", result(CHART));

            // With isallproduct false, the chart request asserted below carries product_id "1" and
            // not "0", the first entry of the product list.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), KMHRankNewUpActivity.class)
                    .putExtra("isallproduct", false).putExtra("sorttype", "new")
                    .putExtra("ranktype", "collect").putExtra("timetype", "day");
            // visible() attaches the window, so rows get laid out;
            // findViewHolderForAdapterPosition and assertDrawn depend on that.
            KMHRankNewUpActivity activity = Robolectric.buildActivity(KMHRankNewUpActivity.class, intent).setup().visible().get();
            View page = activity.getCurrentFragment().getView();
            assertTrue(activity.getCurrentFragment() instanceof KMHRankNewComicFragment);
            RecyclerView list = page.findViewById(R.id.can_scroll_view);
            // Up to 100 rounds of a 20 ms sleep and a main-looper idle, about 2 seconds in all:
            // the sleep gives the server's reply time to arrive, and the idle runs whatever that
            // reply posted to the main thread.
            for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 2; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(2, list.getAdapter().getItemCount());
            // Header text is the product value and the rank-type value joined by a bullet, looked
            // up from the names passed in the extras.
            assertEquals("看漫画•收藏", ((TextView) page.findViewById(R.id.tv_product_rank_latitude_type)).getText().toString());
            assertEquals("新作", ((TextView) page.findViewById(R.id.tv_sort_type)).getText().toString());
            // One more idle lets the RecyclerView bind its rows before a view holder is asked for.
            ShadowLooper.idleMainLooper();
            TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_comic_name);
            assertEquals("甲", first.getText().toString());
            ScreenKit.assertDrawn(first);

            RecordedRequest ask = null;
            // Drains every recorded request (takeRequest returns null after 100 ms with nothing
            // queued) and keeps the last chart request, so if the page asked more than once, the
            // latest ask is the one checked.
            for (RecordedRequest r = server.takeRequest(100); r != null; r = server.takeRequest(100)) {
                if (r.getPath().contains("getRankDataDetials")) {
                    ask = r;
                }
            }
            assertNotNull(ask);
            // The expected day is the server time formatted in the JVM's default time zone, so the
            // assertion holds only if the page formats servertime the same way.
            String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(1700049600000L));
            assertEquals("new", ask.getRequestUrl().queryParameter("sort_type"));
            assertEquals("1", ask.getRequestUrl().queryParameter("product_id"));
            assertEquals("collect", ask.getRequestUrl().queryParameter("rank_type"));
            assertEquals("day", ask.getRequestUrl().queryParameter("time_type"));
            assertEquals(day, ask.getRequestUrl().queryParameter("query_time"));
        }
    }

    @Test
    public void aRefusalShowsTheServersWordAndRetryAsksAgain() throws Exception {
        try (AppServer server = new AppServer()) {
            // Only getRankTypes gets an answer, and it carries status 1 with a message; the page
            // must show that msg in the loading view and enter its error state.
            server.api("getRankTypes", "getRankDataDetials")
                    .answer("getRankTypes", "{\"status\":1,\"msg\":\"榜单维护中\",\"data\":\"\"}");
            KMHRankNewUpActivity activity = Robolectric.buildActivity(KMHRankNewUpActivity.class).setup().get();
            View page = activity.getCurrentFragment().getView();
            ProgressLoadingView loading = page.findViewById(R.id.loadingView);
            for (int i = 0; i < 100 && !"榜单维护中".contentEquals(loading.getTvLoading().getText()); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("榜单维护中", loading.getTvLoading().getText().toString());
            assertTrue(loading.isError());

            // Both endpoints are answered before the click; if getRankTypes still returned the
            // refusal, the retry would end in error again.
            server.answer("getRankTypes", result(TYPES)).answer("getRankDataDetials", result(CHART));
            loading.getBtnTryAgain().performClick();
            RecyclerView list = page.findViewById(R.id.can_scroll_view);
            // Each round also advances the main looper's clock by 100 ms, so the delayed retry
            // fires within about five rounds; a plain idleMainLooper() would not move time
            // forward.
            for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 2; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the retry waits 500 ms
            }
            assertEquals(2, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void theReadersFansChartShowsEachReadersCount() throws Exception {
        // The readers' chart needs a signed-in user with task_data set; the two error tests below
        // cover the cases where that setup or the sort list is missing.
        UserBean user = ScreenKit.login();
        user.task_data = user.new AuthData();
        App.getInstance().setUserBean(user);
        // Only the "fans" sort type is offered; the readers are ranked 1 and 2 with counts 900 and
        // 700, and the test reads row 1, which should show 700.
        String types = "{\"servertime\":\"1700049600000\",\"sort_type_list\":[{\"name\":\"fans\",\"value\":\"粉丝\"}]}";
        String readers = "{\"list\":[{\"sort_rank\":1,\"uname\":\"甲\",\"user_id\":\"1\",\"sort_type\":2,\"sort_cnt\":900},"
                + "{\"sort_rank\":2,\"uname\":\"乙\",\"user_id\":\"2\",\"sort_type\":2,\"sort_cnt\":700}]}";
        try (AppServer server = new AppServer()) {
            // Here the user-rank endpoints are answered and the comic ones are not, so the "fans"
            // extra must route the page to the readers' chart.
            server.api("getRankTypes", "getRankDataDetials", "userrank_getuserranktype", "userrank_getuserrank")
                    .answer("userrank_getuserranktype", result(types)).answer("userrank_getuserrank", result(readers));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), KMHRankNewUpActivity.class).putExtra("sorttype", "fans");
            KMHRankNewUpActivity activity = Robolectric.buildActivity(KMHRankNewUpActivity.class, intent).setup().visible().get();
            RecyclerView list = activity.getCurrentFragment().getView().findViewById(R.id.can_scroll_view);
            for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 2; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            ShadowLooper.idleMainLooper();
            TextView second = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_count);
            // The check is contains rather than equals because the count may be framed by other
            // text; the message shows the actual text if it fails.
            assertTrue(second.getText().toString(), second.getText().toString().contains("700"));
            ScreenKit.assertDrawn(second);
        }
    }

    @Test
    public void theReadersChartWithoutASignedInReaderStopsLoading() throws Exception {
        // The "fans" sort type is offered, but this test sets up no user before the page opens.
        assertTheReadersChartEndsInError("[{\"name\":\"fans\",\"value\":\"粉丝\"}]");
    }

    @Test
    public void theReadersChartWithNoSortTypeStopsLoading() throws Exception {
        // The reader is signed in, so the empty sort list is the only thing that can send the page
        // into error.
        UserBean user = ScreenKit.login();
        user.task_data = user.new AuthData();
        App.getInstance().setUserBean(user);
        assertTheReadersChartEndsInError("[]");
    }

    /**
     * Answers only userrank_getuserranktype with the given sort list, opens the page on "fans",
     * and polls for about 2 seconds until the loading view reports an error; getuserrank is never
     * answered.
     */
    private void assertTheReadersChartEndsInError(String sortTypes) throws Exception {
        String types = "{\"servertime\":\"1700049600000\",\"sort_type_list\":" + sortTypes + "}";
        try (AppServer server = new AppServer()) {
            server.api("getRankTypes", "getRankDataDetials", "userrank_getuserranktype", "userrank_getuserrank")
                    .answer("userrank_getuserranktype", result(types));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), KMHRankNewUpActivity.class).putExtra("sorttype", "fans");
            // No visible() call, since only the loading view's state is checked and no rows are
            // drawn.
            KMHRankNewUpActivity activity = Robolectric.buildActivity(KMHRankNewUpActivity.class, intent).setup().get();
            ProgressLoadingView loading = activity.getCurrentFragment().getView().findViewById(R.id.loadingView);
            for (int i = 0; i < 100 && !loading.isError(); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(loading.isError());
        }
    }

    @Test
    public void aDatePickedInTheSheetIsTheDateAskedFor() throws Exception {
        // The replace inserts a year list and four time types ahead of the servertime key, so the
        // time picker has years and types to offer.
        String types = TYPES.replace("\"servertime\"", "\"yearlist\":[2025,2026],\"time_type_list\":[{\"name\":\"day\",\"value\":\"日榜\"},"
                + "{\"name\":\"week\",\"value\":\"周榜\"},{\"name\":\"month\",\"value\":\"月榜\"},{\"name\":\"total\",\"value\":\"总榜\"}],\"servertime\"");
        try (AppServer server = new AppServer()) {
            server.api("getRankTypes", "getRankDataDetials").answer("getRankTypes", result(types)).answer("getRankDataDetials", result(CHART));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), KMHRankNewUpActivity.class).putExtra("timetype", "day");
            KMHRankNewUpActivity activity = Robolectric.buildActivity(KMHRankNewUpActivity.class, intent).setup().visible().get();
            View page = activity.getCurrentFragment().getView();
            // The first chart load has to happen before the time chip is tapped; the request read
            // after confirm is the one checked.
            assertNotNull(ScreenKit.request(server, "getRankDataDetials"));
            page.findViewById(R.id.tv_time_rank_latitude_type).performClick();
            for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof RankTimePickerBSDialog); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            RankTimePickerBSDialog sheet = (RankTimePickerBSDialog) ShadowDialog.getLatestDialog();
            ScreenKit.assertDrawn(sheet.findViewById(R.id.picker_time_type));
            sheet.findViewById(R.id.btn_confirm).performClick();
            String asked = ScreenKit.request(server, "getRankDataDetials").getRequestUrl().queryParameter("query_time");
            // Only the shape is checked: a four-digit year, then a month and a day of one or two
            // digits each, since the date the picker starts on is not fixed by this test.
            assertTrue(asked, asked.matches("\\d{4}-\\d{1,2}-\\d{1,2}"));
        }
    }

    @Test
    public void aProductPickedInTheSheetShowsItsName() throws Exception {
        try (AppServer server = new AppServer()) {
            server.api("getRankTypes", "getRankDataDetials").answer("getRankTypes", result(TYPES)).answer("getRankDataDetials", result(CHART));
            KMHRankNewUpActivity activity = Robolectric.buildActivity(KMHRankNewUpActivity.class).setup().visible().get();
            View page = activity.getCurrentFragment().getView();
            assertNotNull(ScreenKit.request(server, "getRankDataDetials"));
            TextView choice = page.findViewById(R.id.tv_product_rank_latitude_type);
            choice.performClick();
            for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof RankPLPickerBottomSheetDialog); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            RankPLPickerBottomSheetDialog sheet = (RankPLPickerBottomSheetDialog) ShadowDialog.getLatestDialog();
            // The confirm button is found by its localized label inside the sheet's content view.
            findText(sheet.contentView, activity.getString(R.string.opr_confirm)).performClick();
            // With no extras and no change in the sheet, the header shows product 1's value and
            // the first rank type's value.
            assertEquals("看漫画•人气", choice.getText().toString());
            assertNotNull(ScreenKit.request(server, "getRankDataDetials"));
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Depth-first search in pre-order; it returns the first TextView whose text has the same
     * characters (contentEquals ignores spans), or null when no view matches.
     */
    private static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
