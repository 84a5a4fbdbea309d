package com.raldazo.icartoon.ui.comment;

import static com.raldazo.icartoon.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.canyinghao.canokhttp.cache.ACache;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * J17: the comment screen loads the sensitive words first; a comment with two of them is refused
 * on the spot, one with a single word is posted.
 */
@RunWith(RobolectricTestRunner.class)
public class NewCommentActivityTest {

    private static void send(NewCommentActivity activity, String text) {
        click(activity.findViewById(R.id.cyan_edit));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.cyan_edit)).setText(text);
        click(sheet.findViewById(R.id.comment_send));
    }

    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void twoSensitiveWordsAreRefusedOneIsPosted() throws Exception {
        UserBean user = new UserBean();
        user.Uid = "5555";
        user.type = "qq";
        user.openid = "oid";
        user.ismkxq = 1;
        App.getInstance().setUserBean(user);
        // no list fetched before: the screen fetches it
        ACache cache = Utils.getACache(App.getInstance());
        cache.remove("SAVE_COMMENT_SEN_TIME");
        cache.remove("SAVE_COMMENT_SEN");

        try (AppServer server = new AppServer().api("sensitivegets", "newcommentadd")) {
            server.answer("sensitivegets", "{\"status\":1,\"msg\":\"\",\"data\":\"[{\\\"Value\\\":\\\"坏蛋\\\"},{\\\"Value\\\":\\\"笨蛋\\\"}]\"}");
            server.answer("newcommentadd", "{\"status\":1,\"msg\":\"\",\"data\":\"{}\"}");

            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            NewCommentActivity.startActivity(from, -2, "漫画甲", 0, "12345", "http://comic.example/12345");
            Intent intent = shadowOf(from).getNextStartedActivity();
            NewCommentActivity activity = Robolectric.buildActivity(NewCommentActivity.class, intent).setup().get();

            // the word list is fetched and stored; the filter is reloaded from the store, as the
            // next start does (the store and the reload run on two pool threads)
            waitUntil(() -> cache.getAsObject("SAVE_COMMENT_SEN") != null);
            SensitiveWordsFilter.reset();
            waitUntil(() -> SensitiveWordsFilter.getInstance().getFilterCount("坏蛋") == 1);
            assertEquals("你是**", SensitiveWordsFilter.getInstance().doFilter("你是坏蛋"));

            send(activity, "你这个坏蛋和笨蛋");
            assertEquals(activity.getString(R.string.community_sensitive_warning), ShadowToast.getTextOfLatestToast());

            send(activity, "这个坏蛋真好看");
            waitUntil(() -> activity.getString(R.string.comment_send_success).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(activity.getString(R.string.comment_send_success), ShadowToast.getTextOfLatestToast());

            RecordedRequest posted = null;
            for (RecordedRequest r = server.takeRequest(1000); r != null; r = server.takeRequest(200)) {
                if (r.getPath().contains("newcommentadd")) {
                    assertNull("only one comment is posted", posted);
                    posted = r;
                    String body = r.getBody().readUtf8();
                    assertTrue(body, body.contains("这个坏蛋真好看") && body.contains("12345"));
                }
            }
            assertNotNull(posted);
        }
    }
}
