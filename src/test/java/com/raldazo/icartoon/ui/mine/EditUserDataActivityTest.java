/*
 * Tests the profile edit screen against a local test server that answers the setuserinfo and
 * getuserprofiles calls. The first test signs in a local user and opens the screen. It checks that
 * the screen pushes a sync request and shows the gender and hometown from the server's profile. It
 * then checks that a gender picked in the bottom sheet is shown at once and sent back. The second
 * test gives the profile call an empty data field and checks that loading ends and the local
 * nickname stays on screen.
 */
package com.raldazo.icartoon.ui.mine;

import static com.raldazo.icartoon.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.model.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** Editing the profile syncs it, shows the server's data, and a gender pick is sent. */
@RunWith(RobolectricTestRunner.class)
public class EditUserDataActivityTest {

    /**
     * Polls for at most 150 rounds, each sleeping 20 ms and advancing the main looper 20 ms, so
     * about 3 s in all. The final assertEquals runs even after a timeout, so a failure reports the
     * text actually shown.
     */
    private static void waitFor(TextView view, String text) throws InterruptedException {
        for (int i = 0; i < 150 && !text.contentEquals(view.getText()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertEquals(text, view.getText().toString());
    }

    /**
     * Takes requests in arrival order and skips any whose path lacks pathPart. Skipped requests
     * are consumed, so a later call only sees newer ones. Each wait lasts up to 3000 ms, and the
     * loop ends with an AssertionError once takeRequest returns null.
     */
    private static RecordedRequest next(AppServer server, String pathPart) throws InterruptedException {
        for (RecordedRequest r = server.takeRequest(3000); r != null; r = server.takeRequest(3000)) {
            if (r.getPath().contains(pathPart)) {
                return r;
            }
        }
        throw new AssertionError("no request to " + pathPart);
    }

    /**
     * Installs a device-type user on the app singleton. Its nickname is the value the tests later
     * expect in tv_nickname.
     */
    private static void signIn() {
        UserBean user = new UserBean();
        user.Uid = "4321";
        user.Uname = "小红";
        user.type = "device";
        user.openid = "oid";
        App.getInstance().setUserBean(user);
    }

    @Test
    public void showsTheProfileAndSendsAGenderPick() throws Exception {
        signIn();

        // Both answers are registered before the activity is built, because setup() already starts
        // the sync and profile calls.
        try (AppServer server = new AppServer().api("setuserinfo", "getuserprofiles")) {
            server.answer("setuserinfo", "{\"status\":true,\"message\":\"\"}");
            server.answer("getuserprofiles", "{\"status\":0,\"msg\":\"\",\"data\":\"{\\\"rate\\\":60,\\\"gender\\\":2,"
                    + "\\\"emotion_state\\\":-1,\\\"blood_group\\\":-1,\\\"height\\\":-1,\\\"weight\\\":-1,"
                    + "\\\"native_place\\\":\\\"1|中国-11|北京-1101|东城\\\"}\"}");

            EditUserDataActivity activity = Robolectric.buildActivity(EditUserDataActivity.class).setup().visible().get();
            assertEquals("小红", ((TextView) activity.findViewById(R.id.tv_nickname)).getText().toString());
            // Idling lets the first layout pass finish before the nickname view is checked for
            // being drawn.
            ShadowLooper.idleMainLooper();
            ScreenKit.assertDrawn(activity.findViewById(R.id.tv_nickname));

            // the first visit pushes the local profile, then reads it back
            String body = next(server, "setuserinfo").getBody().readUtf8();
            assertTrue(body, body.contains("action=sync"));
            TextView sex = activity.findViewById(R.id.tv_sex);
            // The profile arrives on a background request, so the test waits for the text. The
            // server's gender 2 is expected to show as 女.
            waitFor(sex, "女");
            // The native_place value carries code-and-name segments. The expected hometown joins
            // the names of the second and third segments with a hyphen.
            assertEquals("北京-东城", ((TextView) activity.findViewById(R.id.tv_hometown)).getText().toString());

            click(activity.findViewById(R.id.ll_sex));
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertNotNull(sheet);
            sheet.findViewById(R.id.ll_gender_boy).performClick();
            // The label changes right after the tap, before the request is read from the server.
            assertEquals("男", sex.getText().toString());
            String pick = next(server, "setuserinfo").getBody().readUtf8();
            // Picking the boy entry is expected to send action=sex with value=1.
            assertTrue(pick, pick.contains("action=sex") && pick.contains("value=1"));
        }
    }

    @Test
    public void aProfileAnswerWithoutDataLeavesTheScreenOpen() throws Exception {
        signIn();

        try (AppServer server = new AppServer().api("setuserinfo", "getuserprofiles")) {
            server.answer("setuserinfo", "{\"status\":true,\"message\":\"\"}");
            // The data field is an empty string, so there is no profile to show.
            server.answer("getuserprofiles", "{\"status\":0,\"msg\":\"\",\"data\":\"\"}");

            EditUserDataActivity activity = Robolectric.buildActivity(EditUserDataActivity.class).setup().visible().get();
            View loading = activity.findViewById(R.id.loadingView);
            // Waits up to 150 rounds of 20 ms for the loading view to become GONE. This is how the
            // test knows the empty answer was handled.
            for (int i = 0; i < 150 && loading.getVisibility() != View.GONE; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            }
            assertEquals(View.GONE, loading.getVisibility());
            // With no server profile, the nickname still comes from the locally signed-in user.
            assertEquals("小红", ((TextView) activity.findViewById(R.id.tv_nickname)).getText().toString());
        }
    }
}
