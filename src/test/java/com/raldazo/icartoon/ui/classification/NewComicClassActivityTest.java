/*
 * Drives the comic-class screen against a local server. The server answers getcomicsort with two
 * classes, the activity is built and shown, and the main looper is pumped until the list holds
 * both rows. The test then checks that the second row is drawn with its name. Tapping that row's
 * shadow view must start the channel page, carrying that class's id, name and urlid as extras.
 */
package com.raldazo.icartoon.ui.classification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ui.detail.DetailChannelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The class screen lists the server's comic classes; a class opens its channel page. */
@RunWith(RobolectricTestRunner.class)
public class NewComicClassActivityTest {

    @Test
    public void listsClassesAndOpensTheTappedOne() throws Exception {
        try (AppServer server = new AppServer()) {
            String classes = "[{\"id\":7,\"name\":\"热血\",\"cover\":\"\",\"urlid\":\"rexue\"},"
                    + "{\"id\":9,\"name\":\"恋爱\",\"cover\":\"\",\"urlid\":\"lianai\"}]";
            // The array text is passed through JSON.toJSONString, so data arrives as a JSON string
            // that holds the array rather than as a raw array. The other tests' answers use the
            // same string-in-data shape.
            server.api("getcomicsort").answer("getcomicsort",
                    "{\"status\":0,\"msg\":\"\",\"data\":" + JSON.toJSONString(classes) + "}");

            NewComicClassActivity activity = Robolectric.buildActivity(NewComicClassActivity.class).setup().visible().get();
            RecyclerView list = activity.findViewById(R.id.can_content_view);
            // Each round sleeps so the response can arrive, then idles the main looper so posted
            // work runs. The limit is 100 rounds of 20 ms, about two seconds.
            for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 2; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(2, list.getAdapter().getItemCount());
            // One more idle lets the rows bind and lay out, so findViewHolderForAdapterPosition(1)
            // finds a holder rather than null.
            ShadowLooper.idleMainLooper();

            View second = list.findViewHolderForAdapterPosition(1).itemView;
            assertEquals("恋爱", ((TextView) second.findViewById(R.id.tv_comic_class_name)).getText().toString());
            ScreenKit.assertDrawn(second.findViewById(R.id.tv_comic_class_name));
            ScreenKit.assertDrawn(second.findViewById(R.id.item_shadow));
            // The click goes to item_shadow, the view asserted drawn above, not to the name text.
            second.findViewById(R.id.item_shadow).performClick();

            Intent next = shadowOf(activity).getNextStartedActivity();
            assertNotNull(next);
            assertEquals(DetailChannelActivity.class.getName(), next.getComponent().getClassName());
            // The numeric id 9 must come through as the string extra "9" under bookId, and urlid
            // lianai must come through under key.
            assertEquals("9", next.getStringExtra("bookId"));
            assertEquals("恋爱", next.getStringExtra("title"));
            assertEquals("lianai", next.getStringExtra("key"));
            // The getcomicsort request must also have been recorded by the server, read with a 100
            // ms wait.
            assertNotNull(ScreenKit.request(server, "getcomicsort", 100));
        }
    }
}
