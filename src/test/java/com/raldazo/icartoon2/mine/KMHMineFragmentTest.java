/*
 * Sets a device guest as the current user, mounts the mine fragment in a host activity against a
 * local server that answers the user-info call, and checks that the login tip and the guest id
 * show first. A refresh must then send the guest's type and openid in its body. After the main
 * looper has been run until the reply lands, the views must show and draw the returned name and
 * level, and the app-wide user must carry the returned type.
 */
package com.raldazo.icartoon2.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.FragmentHost;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.model.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** The mine tab shows a guest as such, and a refresh draws the user the server returns. */
@RunWith(RobolectricTestRunner.class)
public class KMHMineFragmentTest {

    /**
     * Scans the recorded requests in arrival order and skips any whose path lacks pathPart, so
     * calls made while the fragment mounts do not get in the way; the loop ends when takeRequest
     * returns null, and the test then fails naming the path.
     */
    private static RecordedRequest next(AppServer server, String pathPart) throws InterruptedException {
        for (RecordedRequest r = server.takeRequest(3000); r != null; r = server.takeRequest(3000)) {
            if (r.getPath().contains(pathPart)) {
                return r;
            }
        }
        throw new AssertionError("no request to " + pathPart);
    }

    @Test
    public void guestThenRefreshedUser() throws Exception {
        // The guest is stored before the fragment is built, so its first bind sees a device user;
        // that is what shows the login tip and the guest id line.
        UserBean guest = new UserBean();
        guest.Uid = "9001";
        guest.type = "device";
        guest.openid = "dev";
        App.getInstance().setUserBean(guest);

        try (AppServer server = new AppServer().api("getuserinfo")) {
            // The reply's type differs from the stored guest's, so the last assertion can tell
            // that the reply replaced the stored user.
            server.answer("getuserinfo", "{\"Uid\":\"9001\",\"Uname\":\"漫画迷\",\"type\":\"qq\",\"Ulevel\":7}");

            KMHMineFragment mine = KMHMineFragment.newInstance(new Bundle(), false);
            FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().visible().get();
            host.getSupportFragmentManager().beginTransaction().add(R.id.fl_content, mine).commitNow();
            TextView name = host.findViewById(R.id.tv_user_name);
            TextView level = host.findViewById(R.id.tv_user_level);
            assertEquals(host.getString(R.string.kmh_mine_login_tip), name.getText().toString());
            assertEquals(host.getString(R.string.device_sign_id, "9001"), ((TextView) host.findViewById(R.id.tv_guest_id)).getText().toString());

            mine.onRefresh();
            // The body is read from the recorded request, so this checks what the refresh sent:
            // the guest's type and openid as form fields.
            String body = next(server, "getuserinfo").getBody().readUtf8();
            assertTrue(body, body.contains("type=device") && body.contains("openid=dev"));
            // Polls at most 150 rounds, each sleeping 20 ms and running main-looper tasks due
            // within 20 ms, so about 3 seconds; the reply arrives off the main thread and only
            // reaches the views through posted callbacks, and the loop ends early once the name
            // matches.
            for (int i = 0; i < 150 && !"漫画迷".contentEquals(name.getText()); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            }
            assertEquals("漫画迷", name.getText().toString());
            assertEquals("7", level.getText().toString());
            ScreenKit.assertDrawn(name);
            ScreenKit.assertDrawn(level);
            // The stored type turning from device to qq shows that the refresh updated the
            // app-wide user and not only the views.
            assertEquals("qq", App.getInstance().getUserBean().type);
        }
    }
}
