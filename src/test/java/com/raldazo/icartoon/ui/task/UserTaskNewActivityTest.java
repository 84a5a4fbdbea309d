package com.raldazo.icartoon.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.model.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.RecordedRequest;

/** J16: the task centre loads the user's tasks: the limited ones on top, each category's on its own page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserTaskNewActivityTest {

    private static final String TASKS = "{\\\"limit_tasks\\\":[{\\\"id\\\":21,\\\"name\\\":\\\"限时签到\\\",\\\"task_type\\\":1,\\\"action_awards\\\":[{\\\"id\\\":201,"
            + "\\\"action_type\\\":1,\\\"trigger_type\\\":5,\\\"min_value\\\":1,\\\"max_value\\\":1,\\\"display\\\":\\\"签到1次\\\"}]}],"
            + "\\\"sort_tasks\\\":[{\\\"id\\\":1,\\\"name\\\":\\\"日常\\\",\\\"order_num\\\":1,\\\"task_list\\\":["
            + "{\\\"id\\\":11,\\\"name\\\":\\\"每日阅读\\\",\\\"task_type\\\":2,\\\"order_num\\\":1,\\\"action_awards\\\":[{\\\"id\\\":101,\\\"action_type\\\":1,"
            + "\\\"trigger_type\\\":3,\\\"min_value\\\":1,\\\"max_value\\\":10,\\\"display\\\":\\\"阅读10话\\\",\\\"award_list\\\":[{\\\"amount\\\":5,\\\"award_name\\\":\\\"钻石\\\",\\\"target_type\\\":1}]}]}]}]}";

    @Test
    public void showsTheLimitedTasksAndTheFirstCategorysTasks() throws Exception {
        try (AppServer server = new AppServer()) {
            server.api("getspacedays", "getusertasklist", "getusertaskprocess")
                    .answer("getusertasklist", "{\"status\":0,\"msg\":\"\",\"data\":\"" + TASKS + "\"}")
                    .answer("getusertaskprocess", "{\"status\":0,\"msg\":\"\",\"data\":\"[]\"}")
                    .answer("getspacedays", "{\"status\":0,\"msg\":\"\",\"data\":\"\"}");
            UserBean user = ScreenKit.login();
            user.task_data = user.new AuthData();
            user.task_data.authcode = "task-1001";
            App.getInstance().setUserBean(user);
            UserTaskNewActivity activity = Robolectric.buildActivity(UserTaskNewActivity.class).setup().visible().get();

            UserTaskNewFragment page = null;
            for (int i = 0; i < 300 && (page == null || page.recyclerView == null || page.recyclerView.getChildCount() == 0); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
                if (!activity.getSupportFragmentManager().getFragments().isEmpty()
                        && activity.getSupportFragmentManager().getFragments().get(0) instanceof UserTaskNewFragment) {
                    page = (UserTaskNewFragment) activity.getSupportFragmentManager().getFragments().get(0);
                }
            }
            RecordedRequest list = ScreenKit.request(server, "getusertasklist");
            assertNotNull(list);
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
}
