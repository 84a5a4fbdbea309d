/*
 * Tests the circle page, its essence tab and the square adapter against stub answers. The open
 * helper stubs circle 77 with 99 followers and hasfocus 0, a starjoin answer whose status the
 * caller picks, and one post, then logs in and starts the page. waitFor polls a text view until it
 * shows the expected text; the tests then tap join, the fold row, a post's follow icon or change
 * the essence order, and read the requests the stub server received.
 */
package com.raldazo.icartoon.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.candialog.CanDialog;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.FragmentHost;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.model.CircleArticleBean;
import com.raldazo.icartoon.model.CircleDetailItemBean;
import com.raldazo.icartoon.ui.adapter.DetailSquareAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** A circle page shows the circle from comt_stardetail; joining it (starjoin) marks it joined and counts one more member. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CircleDetailActivityTest {

    /**
     * Used only to resolve string resources that are compared with the screen.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Polls up to 100 times with a 20 ms sleep, about two seconds, running posted main-thread
     * tasks each time; the final assert reports the last text seen if it never matched.
     */
    private static void waitFor(TextView view, String text) throws InterruptedException {
        for (int i = 0; i < 100 && !view.getText().toString().equals(text); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(text, view.getText().toString());
    }

    /**
     * joinStatus becomes the starjoin status: 1 on the success path, 0 for a refusal. Since
     * hasfocus is 0, the join button starts out with the not-yet-followed label.
     */
    private static CircleDetailActivity open(AppServer server, int joinStatus) {
        server.api("comt_stardetail", "starjoin", "comt_getsatellitebystarid")
                .answer("comt_stardetail", "{\"status\":0,\"msg\":\"\",\"data\":\"{\\\"id\\\":77,\\\"name\\\":\\\"海贼圈\\\",\\\"intro\\\":\\\"航海\\\",\\\"focusnum\\\":99,\\\"hasfocus\\\":0,\\\"image\\\":\\\"\\\"}\"}")
                .answer("starjoin", "{\"status\":" + joinStatus + ",\"msg\":\"\",\"data\":\"\"}")
                .answer("comt_getsatellitebystarid", "{\"status\":0,\"msg\":\"\",\"data\":\"{\\\"list\\\":[{\\\"id\\\":5,\\\"title\\\":\\\"更新\\\",\\\"content\\\":\\\"好看\\\"}]}\"}");
        ScreenKit.login();
        return Robolectric.buildActivity(CircleDetailActivity.class,
                new Intent().putExtra("intent_id", 77).putExtra("intent_type", false)).setup().visible().get();
    }

    @Test
    public void showsTheCircleAndJoinsIt() throws Exception {
        try (AppServer server = new AppServer()) {
            CircleDetailActivity activity = open(server, 1);
            waitFor(activity.findViewById(R.id.tv_title), "海贼圈");
            RecordedRequest detail = ScreenKit.request(server, "comt_stardetail");
            assertNotNull(detail);
            // The circle id 77 from the intent must appear as a query parameter in the detail
            // request's path.
            assertTrue(detail.getPath(), detail.getPath().contains("id=77"));
            TextView join = activity.findViewById(R.id.btn_join_circle);
            assertEquals(app.getString(R.string.new_circle_info_circle_focus), join.getText().toString());
            ScreenKit.assertDrawn(activity.findViewById(R.id.tv_title));
            ScreenKit.assertDrawn(join);

            join.performClick();
            waitFor(join, app.getString(R.string.new_circle_info_circle_focused));
            assertNotNull(ScreenKit.request(server, "starjoin"));
            // A successful join raises the stubbed count of 99 to 100, formatted into the count
            // string as "100".
            assertEquals(app.getString(R.string.new_circle_info_circle_focus_num, "100"), ((TextView) activity.findViewById(R.id.tv_user_count)).getText().toString());

            // the folded chit-chat posts open with a tap on the fold row under the posts
            for (int i = 0; i < 100 && (activity.findViewById(R.id.rl_content) == null || !activity.findViewById(R.id.rl_content).isShown()); i++) {
                Thread.sleep(20);
                // Each pass advances the looper clock 50 ms so delayed tasks also run; rl_content
                // is null-checked first because the row may not exist yet.
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            }
            View fold = activity.findViewById(R.id.rl_content);
            // The test takes the fold view's grandparent, the parent of its row, as the
            // RecyclerView.
            RecyclerView list = (RecyclerView) fold.getParent().getParent();
            int rows = list.getAdapter().getItemCount();
            ScreenKit.tap(fold);
            // Expanding must add rows, so the count must rise above the one taken before the tap.
            assertTrue(list.getAdapter().getItemCount() > rows);
        }
    }

    /** starjoin succeeds only with status 1: any other answer is a failure, and the circle stays unjoined. */
    @Test
    public void refusedJoinLeavesTheCircleUnjoined() throws Exception {
        try (AppServer server = new AppServer()) {
            CircleDetailActivity activity = open(server, 0);
            waitFor(activity.findViewById(R.id.tv_title), "海贼圈");
            TextView join = activity.findViewById(R.id.btn_join_circle);
            join.performClick();
            assertNotNull(ScreenKit.request(server, "starjoin"));
            // Polls until any toast exists; it must be the operation-failed text, with the button
            // label and the count of 99 both unchanged.
            for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(app.getString(R.string.opr_failed), ShadowToast.getTextOfLatestToast());
            assertEquals(app.getString(R.string.new_circle_info_circle_focus), join.getText().toString());
            assertEquals(app.getString(R.string.new_circle_info_circle_focus_num, "99"), ((TextView) activity.findViewById(R.id.tv_user_count)).getText().toString());
        }
    }

    /** The follow icon of a plain post row of the square follows the post's author. */
    @Test
    public void followIconOfAPostFollowsItsAuthor() throws Exception {
        try (AppServer server = new AppServer().api("adduserfans").answer("adduserfans", "{\"status\":0,\"msg\":\"\",\"data\":\"\"}")) {
            ScreenKit.login();
            FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().visible().get();
            RecyclerView list = new RecyclerView(host);
            list.setLayoutManager(new LinearLayoutManager(host));
            host.setContentView(list);
            // The adapter draws into the list set as the host's content, so the click later
            // reaches a real row view.
            DetailSquareAdapter square = new DetailSquareAdapter(list, "TYPE_CIRCLE", 77);
            list.setAdapter(square);
            CircleDetailItemBean row = new CircleDetailItemBean();
            // The layout id picks which row to inflate; topics and stars get empty lists instead
            // of being left unset.
            row.layoutId = R.layout.item_circle_articel_img_0;
            row.circleArticle = new CircleArticleBean();
            row.circleArticle.useridentifier = 42;
            row.circleArticle.topics = new ArrayList<>();
            row.circleArticle.stars = new ArrayList<>();
            square.setList(Collections.singletonList(row));
            // One idle lets the list lay out and bind the single row before its follow icon is
            // looked up.
            ShadowLooper.idleMainLooper();

            list.findViewById(R.id.iv_user_focus).performClick();
            RecordedRequest follow = ScreenKit.request(server, "adduserfans");
            assertNotNull(follow);
            // The author id 42 set on the post must appear as userid in the form body.
            assertTrue(follow.getBody().readUtf8().contains("userid=42"));
        }
    }

    /** The 精华 tab, held on its own: a new sort order shows the wait dialog, and the reloaded list closes it. */
    @Test
    public void aNewOrderOnTheEssenceTabClosesItsWaitDialog() throws Exception {
        try (AppServer server = new AppServer()) {
            // This empty list answer serves both the first load and the reload.
            server.api("comt_getsatellitebystarid").answer("comt_getsatellitebystarid", "{\"status\":0,\"msg\":\"\",\"data\":\"{\\\"list\\\":[]}\"}");
            ScreenKit.login();
            CircleEssenceFragment essence = CircleEssenceFragment.newInstance(77);
            FragmentHost host = FragmentHost.show(essence);
            // The first load is awaited before the order change, so the next request read is the
            // reload.
            assertNotNull(ScreenKit.request(server, "comt_getsatellitebystarid"));
            // The wait dialog is checked right after the call, before any idle, and the reload's
            // body must carry ordertype=supportnum.
            essence.onOrderChange("supportnum");
            CanDialog wait = ScreenKit.find(host.getWindow().getDecorView(), CanDialog.class);
            assertTrue(wait.isShow());
            assertTrue(ScreenKit.request(server, "comt_getsatellitebystarid").getBody().readUtf8().contains("ordertype=supportnum"));
            for (int i = 0; i < 100 && wait.isShow(); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertFalse(wait.isShow());
        }
    }
}
