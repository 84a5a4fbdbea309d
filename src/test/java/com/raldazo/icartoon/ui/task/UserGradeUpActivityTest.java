/*
 * Drives the grade page under Robolectric against a local AppServer. The first test opens it with
 * a signed-in user whose level and experience are set by hand. It checks the experience counter
 * and the remaining-experience line, then polls until the getuserlevelinfo answer fills the
 * privilege recycler with two tiers. The second test opens the page with no user bean: the
 * experience row stays invisible, and tapping the do-task button finishes the page and starts the
 * login screen.
 */
package com.raldazo.icartoon.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.Clicks;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.RecordedRequest;

/** The grade page shows the user's experience and lists the level privileges from getuserlevelinfo. */
@RunWith(RobolectricTestRunner.class)
public class UserGradeUpActivityTest {

    @Test
    public void showsExperienceAndLoadsPrivilegeTiers() throws Exception {
        try (AppServer server = new AppServer()) {
            // The tiers are JSON escaped to sit as a string inside the status envelope's data
            // field. The test only counts the rows, so what the second tier's end_level of -1
            // means to the page is not checked here.
            String data = "[{\\\"start_level\\\":1,\\\"end_level\\\":10},{\\\"start_level\\\":11,\\\"end_level\\\":-1}]";
            server.api("getuserlevelinfo").answer("getuserlevelinfo", "{\"status\":0,\"msg\":\"\",\"data\":\"" + data + "\"}");
            UserBean user = ScreenKit.login();
            // These values feed two checks below: the counter reads "320/500", and the remaining
            // line is built from 500 - 320 = 180.
            user.user_level = 12;
            user.CexpUp = 320;
            user.nextlevelexp = 500;
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserGradeUpActivity.class).putExtra("intent_bean", user);
            UserGradeUpActivity activity = Robolectric.buildActivity(UserGradeUpActivity.class, intent).setup().visible().get();

            assertEquals("320/500", ((TextView) activity.findViewById(R.id.tv_user_upgrade_exp_num)).getText().toString());
            // Lets posted layout and drawing work run before the drawn checks; the counter text
            // itself is already set when setup returns.
            ShadowLooper.idleMainLooper();
            ScreenKit.assertDrawn(activity.findViewById(R.id.tv_user_upgrade_exp_num));
            ScreenKit.assertDrawn(activity.findViewById(R.id.fl_do_task));
            assertEquals(activity.getString(R.string.user_upgrade_exp, "180"),
                    ((TextView) activity.findViewById(R.id.tv_user_upgrade_exp_des)).getText().toString());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_upgrade_exp).getVisibility());

            RecordedRequest request = ScreenKit.request(server, "getuserlevelinfo");
            assertNotNull(request);
            // The level request has to name the signed-in user's openid in its query.
            assertTrue(request.getPath(), request.getPath().contains("openid=open-1001"));
            RecyclerView privileges = activity.findViewById(R.id.recycler_grade_privilege);
            // The tiers arrive asynchronously, so this polls for up to 100 rounds of 20 ms (about
            // 2 s) and stops as soon as two rows exist.
            for (int i = 0; i < 100 && privileges.getAdapter().getItemCount() < 2; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(2, privileges.getAdapter().getItemCount());
        }
    }

    @Test
    public void doTaskWithoutUserClosesThePageAndOpensLogin() {
        // No intent extra is given here, so the page has no user bean to show.
        UserGradeUpActivity activity = Robolectric.buildActivity(UserGradeUpActivity.class).setup().get();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_upgrade_exp).getVisibility());
        Clicks.click(activity.findViewById(R.id.fl_do_task));
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The start may be recorded on the activity's shadow or on the application's, so both are
        // checked before asserting.
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginAccountUpActivity.class.getName(), next.getComponent().getClassName());
    }
}
