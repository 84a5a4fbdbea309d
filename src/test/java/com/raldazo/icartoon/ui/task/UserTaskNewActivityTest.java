/*
 * Exercises the task centre and the older task list under Robolectric with a local AppServer. The
 * open helpers route the task endpoints, sign in a user holding the task token "task-1001" and
 * start the activity. firstPage, awardPopup and tapAndSettle poll the main looper until rows, the
 * award popup or the end of a loading dialog appear, each giving up after about 6 s. The tests
 * check that tasks are listed, that a claimable task claims and shows its award even when the user
 * refresh fails, that a comic-unlock event finishes its task in the database, and that a support
 * task without a token does not throw.
 */
package com.raldazo.icartoon.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.TaskNewBean;
import com.raldazo.icartoon.model.db.TaskNewBean_Table;
import com.raldazo.icartoon.view.dialog.UserTaskAwardReceiveDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** The task centre loads the user's tasks: the limited ones on top, each category's on its own page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserTaskNewActivityTest {

    /**
     * Default task list, escaped to sit as a string inside the envelope. It holds the limited task
     * 21 and a category "日常" whose task 11 has award entry 101 with trigger_type 3, max_value 10
     * and an award of 5 "钻石".
     */
    private static final String TASKS = "{\\\"limit_tasks\\\":[{\\\"id\\\":21,\\\"name\\\":\\\"限时签到\\\",\\\"task_type\\\":1,\\\"action_awards\\\":[{\\\"id\\\":201,"
            + "\\\"action_type\\\":1,\\\"trigger_type\\\":5,\\\"min_value\\\":1,\\\"max_value\\\":1,\\\"display\\\":\\\"签到1次\\\"}]}],"
            + "\\\"sort_tasks\\\":[{\\\"id\\\":1,\\\"name\\\":\\\"日常\\\",\\\"order_num\\\":1,\\\"task_list\\\":["
            + "{\\\"id\\\":11,\\\"name\\\":\\\"每日阅读\\\",\\\"task_type\\\":2,\\\"time_span_unit\\\":\\\"day\\\",\\\"time_span_value\\\":1,\\\"order_num\\\":1,\\\"action_awards\\\":[{\\\"id\\\":101,\\\"action_type\\\":1,"
            + "\\\"trigger_type\\\":3,\\\"min_value\\\":1,\\\"max_value\\\":10,\\\"display\\\":\\\"阅读10话\\\",\\\"award_list\\\":[{\\\"amount\\\":5,\\\"award_name\\\":\\\"钻石\\\",\\\"target_type\\\":1}]}]}]}]}";

    @Test
    public void showsTheLimitedTasksAndTheFirstCategorysTasks() throws Exception {
        try (AppServer server = new AppServer()) {
            // An empty progress list, so no task is marked claimable.
            UserTaskNewActivity activity = open(server, "[]");
            UserTaskNewFragment page = firstPage(activity);
            RecordedRequest list = ScreenKit.request(server, "getusertasklist");
            assertNotNull(list);
            // The list request must carry the task token set in open as a bearer header.
            assertEquals("Bearer task-1001", list.getHeader("Authorization"));
            assertNotNull(page);
            assertEquals("日常", page.getTitle());
            RecyclerView tasks = page.recyclerView;
            assertTrue(ScreenKit.containsText(tasks, "每日阅读"));
            ScreenKit.assertDrawn(tasks.getChildAt(0));
            RecyclerView top = activity.findViewById(R.id.recycler_top);
            assertTrue(ScreenKit.containsText(top, "限时签到"));
            ScreenKit.assertDrawn(top.getChildAt(0));
            ScreenKit.shot(activity.getWindow().getDecorView(), "user_task_new");
        }
    }

    @Test
    public void listsATaskTheServerMarksClaimableAndItsButtonClaimsTheAward() throws Exception {
        try (AppServer server = new AppServer()) {
            server.api("validatetask", "getuserinfo")
                    .answer("validatetask", "{\"status\":0,\"msg\":\"\",\"data\":\"{\\\"awardresult\\\":[{\\\"name\\\":\\\"钻石\\\",\\\"number\\\":5,"
                            + "\\\"target_type\\\":1,\\\"task_award_id\\\":101}]}\"}")
                    .answer("getuserinfo", "{\"Uid\":\"1001\",\"type\":\"mkz\"}");
            // The progress marks task 11 (trigger 3) with can_award 1 and current_value 10, equal
            // to its max_value 10, so the row's status shows the claim text.
            UserTaskNewActivity activity = open(server, "[{\\\"task_id\\\":11,\\\"trigger_type\\\":3,\\\"can_award\\\":1,\\\"current_value\\\":10}]");
            UserTaskNewFragment page = firstPage(activity);
            assertNotNull("the page shows no tasks", page);
            TextView claim = page.recyclerView.getChildAt(0).findViewById(R.id.tv_status);
            assertEquals(activity.getString(R.string.task_new_top_end_get), claim.getText().toString());
            ScreenKit.assertDrawn(claim);

            // The claim posts validatetask, and its awardresult is what the popup shows.
            claim.performClick();
            Dialog award = awardPopup();
            RecordedRequest request = ScreenKit.request(server, "validatetask");
            assertNotNull(request);
            String body = request.getBody().readUtf8();
            // The body must name task 11 and its award entry 101.
            assertTrue(body, body.contains("\"taskid\":11") && body.contains("101"));
            assertNotNull("no award popup", award);
            assertTrue(ScreenKit.containsText(award.getWindow().getDecorView(), "钻石"));
            // Closing the popup leaves the row marked done, with the done icon drawn and the
            // status text gone.
            award.findViewById(R.id.tv_cancel).performClick();
            ShadowLooper.idleMainLooper();
            ScreenKit.assertDrawn(page.recyclerView.getChildAt(0).findViewById(R.id.iv_done));
            assertEquals(View.GONE, page.recyclerView.getChildAt(0).findViewById(R.id.tv_status).getVisibility());
        }
    }

    /** The server takes the claim but the user info after it fails: the award is shown all the same. */
    @Test
    public void aClaimWhoseUserInfoRefreshFailsStillShowsTheAward() throws Exception {
        try (AppServer server = new AppServer()) {
            // getuserinfo is routed but given no answer, which is how this test makes the refresh
            // after the claim fail.
            server.api("validatetask", "getuserinfo")
                    .answer("validatetask", "{\"status\":0,\"msg\":\"\",\"data\":\"{\\\"awardresult\\\":[{\\\"name\\\":\\\"钻石\\\",\\\"number\\\":5,"
                            + "\\\"target_type\\\":1,\\\"task_award_id\\\":101}]}\"}");
            UserTaskNewActivity activity = open(server, "[{\\\"task_id\\\":11,\\\"trigger_type\\\":3,\\\"can_award\\\":1,\\\"current_value\\\":10}]");
            UserTaskNewFragment page = firstPage(activity);
            assertNotNull("the page shows no tasks", page);
            page.recyclerView.getChildAt(0).findViewById(R.id.tv_status).performClick();
            Dialog award = awardPopup();
            // The refresh was still sent, and the popup still came up.
            assertNotNull(ScreenKit.request(server, "getuserinfo"));
            assertNotNull("no award popup", award);
            assertTrue(ScreenKit.containsText(award.getWindow().getDecorView(), "钻石"));
        }
    }

    @Test
    public void buyingAllChaptersOfTheTaskComicFinishesTheUnlockTask() throws Exception {
        try (AppServer server = new AppServer()) {
            // One task, 12, whose award 102 has trigger_type 89, target_limit "12" and min_value
            // and max_value both 3.
            String unlock = "{\\\"sort_tasks\\\":[{\\\"id\\\":1,\\\"name\\\":\\\"日常\\\",\\\"task_list\\\":[{\\\"id\\\":12,\\\"name\\\":\\\"解锁章节\\\","
                    + "\\\"task_type\\\":2,\\\"time_span_unit\\\":\\\"day\\\",\\\"time_span_value\\\":1,\\\"action_awards\\\":[{\\\"id\\\":102,\\\"action_type\\\":1,"
                    + "\\\"trigger_type\\\":89,\\\"target_limit\\\":\\\"12\\\",\\\"min_value\\\":3,\\\"max_value\\\":3,\\\"display\\\":\\\"解锁3话\\\"}]}]}]}";
            firstPage(open(server, unlock, "[]"));
            // What the pay dialog sends once the whole comic 12 is bought.
            UserTaskNewHelper.getInstance().executeTask(89, "12_allchapter");
            TaskNewBean task = null;
            // Polls the task table for up to 300 rounds of 20 ms until the trigger-89 row exists
            // with a nonzero nativeExcTimes.
            for (int i = 0; i < 300 && (task == null || task.nativeExcTimes == 0); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
                task = (TaskNewBean) DBHelper.getInstance(false, TaskNewBean.class).is(false, TaskNewBean_Table.trigger_type.eq(89)).one();
            }
            assertNotNull(task);
            // The whole-comic purchase counts the task up to its full 3, not by one.
            assertEquals(3, task.nativeExcTimes);
        }
    }

    /** A support-a-comic task without a target, tapped while the user has no task token, is ignored instead of crashing. */
    @Test
    public void supportTaskWithoutTaskTokenDoesNotCrash() throws Exception {
        try (AppServer server = new AppServer()) {
            UserTaskNewActivity activity = open(server, "[]");
            UserBean user = App.getInstance().getUserBean();
            // Kept so the shared user object gets its token back in finally, even if executeTask
            // throws.
            UserBean.AuthData token = user.task_data;
            user.task_data = null;
            UserTaskNewHelper.getInstance().updateUserBean(user);
            try {
                // Trigger 93 with a null target; the test passes as long as no exception escapes
                // this call.
                UserTaskNewHelper.getInstance().executeTask(activity, 93, null, true, null);
            } finally {
                user.task_data = token;
            }
        }
    }

    /** On the older task list, a claim tapped after a failed user info refresh refreshes again, and the tap after that claims. */
    @Test
    public void theTaskUpPageClaimsAgainAfterAFailedUserInfoRefresh() throws Exception {
        try (AppServer server = new AppServer()) {
            // The older list has one task, 31 (Opreate 26). finishtask is answered with status 4,
            // and getuserinfo starts with no answer.
            server.api("gettasksflag", "finishtask", "getuserinfo")
                    .answer("gettasksflag", "{\"status\":1,\"msg\":\"\",\"data\":\"[{\\\"Id\\\":31,\\\"Name\\\":\\\"每日领取\\\",\\\"Type\\\":2,"
                            + "\\\"Opreate\\\":26,\\\"Times\\\":1,\\\"TimeType\\\":1,\\\"TimeSpan\\\":1,\\\"Coin\\\":5}]\"}")
                    .answer("finishtask", "{\"status\":4,\"msg\":\"\"}");
            UserBean user = ScreenKit.login();
            user.task_data = user.new AuthData();
            user.task_data.authcode = "task-1001";
            App.getInstance().setUserBean(user);
            UserTaskUpActivity activity = Robolectric.buildActivity(UserTaskUpActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), UserTaskUpActivity.class).putExtra("intent_bean", user)).setup().visible().get();
            UserTaskUpFragment page = null;
            // Waits up to 300 rounds for the first fragment to list a row. Each round also moves
            // the looper clock 100 ms, so delayed posts can run.
            for (int i = 0; i < 300 && (page == null || page.recycler == null || page.recycler.getChildCount() == 0); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                if (!activity.getSupportFragmentManager().getFragments().isEmpty()) {
                    page = (UserTaskUpFragment) activity.getSupportFragmentManager().getFragments().get(0);
                }
            }
            assertNotNull("the page shows no tasks", page);
            // The claim is answered with status 4: the page refreshes the user, and that fails.
            tapAndSettle(page);
            assertNotNull(ScreenKit.request(server, "finishtask"));
            // From here the refresh succeeds, giving back a user with the same openid and task
            // token.
            server.answer("getuserinfo", "{\"Uid\":\"1001\",\"type\":\"mkz\",\"openid\":\"open-1001\",\"task_data\":{\"authcode\":\"task-1001\"}}");
            // Per the test's comment, this first tap only refreshes again, and the next one sends
            // a new claim.
            tapAndSettle(page);
            tapAndSettle(page);
            // ScreenKit.request is expected to find a second finishtask beyond the one already
            // checked.
            assertNotNull("the last tap sent no claim", ScreenKit.request(server, "finishtask"));
        }
    }

    /** Taps the first task's row, waits until its loading dialog is gone, then lets the page's delays run out. */
    private static void tapAndSettle(UserTaskUpFragment page) throws InterruptedException {
        page.recycler.getChildAt(0).findViewById(R.id.ll_root_view).performClick();
        // Runs at least 5 rounds so the tap's work can start, then runs until the page's no-cancel
        // dialog is gone, for at most 300 rounds.
        for (int i = 0; i < 300 && (i < 5 || page.getNoCancelDialog() != null); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Moves the clock 2.5 s so the page's delayed steps finish before the next tap.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
    }

    private static UserTaskNewActivity open(AppServer server, String process) {
        return open(server, TASKS, process);
    }

    /** Signs in with a task token and opens the task centre; the server gives the tasks and the progress list. */
    private static UserTaskNewActivity open(AppServer server, String tasks, String process) {
        // getspacedays is answered with empty data so the page's call to it doesn't stall.
        server.api("getspacedays", "getusertasklist", "getusertaskprocess")
                .answer("getusertasklist", "{\"status\":0,\"msg\":\"\",\"data\":\"" + tasks + "\"}")
                .answer("getusertaskprocess", "{\"status\":0,\"msg\":\"\",\"data\":\"" + process + "\"}")
                .answer("getspacedays", "{\"status\":0,\"msg\":\"\",\"data\":\"\"}");
        UserBean user = ScreenKit.login();
        user.task_data = user.new AuthData();
        user.task_data.authcode = "task-1001";
        App.getInstance().setUserBean(user);
        // Started without an intent extra; the page reads the user that was just set on App.
        return Robolectric.buildActivity(UserTaskNewActivity.class).setup().visible().get();
    }

    /** The award popup once it is up, or null after 6 s. Its light turns for ever: the looper runs task by task until the popup is up, then draws a few frames. */
    private static Dialog awardPopup() throws InterruptedException {
        Dialog award = null;
        for (int i = 0; i < 300 && award == null; i++) {
            Thread.sleep(20);
            // Runs one task at a time and checks the latest dialog after each, so the loop stops
            // at the task that shows the popup. The outer sleep gives background answers time to
            // arrive when the queue is empty.
            while (award == null && !ShadowLooper.shadowMainLooper().isIdle()) {
                ShadowLooper.shadowMainLooper().runOneTask();
                award = ShadowDialog.getLatestDialog() instanceof UserTaskAwardReceiveDialog ? ShadowDialog.getLatestDialog() : null;
            }
        }
        // Runs 20 more tasks so the popup's views get drawn before the caller inspects it.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.shadowMainLooper().runOneTask();
        }
        return award;
    }

    /** The first category's page once it lists rows, or the page (or null) after 6 s. */
    private static UserTaskNewFragment firstPage(UserTaskNewActivity activity) throws InterruptedException {
        UserTaskNewFragment page = null;
        for (int i = 0; i < 300 && (page == null || page.recyclerView == null || page.recyclerView.getChildCount() == 0); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            // Only a UserTaskNewFragment at index 0 counts; anything else found there is skipped.
            if (!activity.getSupportFragmentManager().getFragments().isEmpty()
                    && activity.getSupportFragmentManager().getFragments().get(0) instanceof UserTaskNewFragment) {
                page = (UserTaskNewFragment) activity.getSupportFragmentManager().getFragments().get(0);
            }
        }
        return page;
    }
}
