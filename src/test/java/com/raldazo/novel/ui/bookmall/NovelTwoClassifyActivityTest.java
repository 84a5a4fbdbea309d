/*
 * Robolectric tests for the second-level classify screen, run against a local AppServer that
 * answers the channel list and the search. Each test first replaces the static endpoint map in
 * NovelConstants so that only the endpoint names the server answers are routed, then stores a
 * filter configuration through NovelConfigBean. It builds the activity and pumps the main looper
 * until the sort RecyclerView holds chips. The server lives in a try-with-resources block, so it
 * stays open through the whole polling loop and is closed even when an assertion fails.
 */
package com.raldazo.novel.ui.bookmall;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.novel.constant.NovelConstants;
import com.raldazo.novel.model.NovelClassifyData;
import com.raldazo.novel.model.NovelConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

/** Each filter row of the second-level classify shows its options side by side, not only the chosen one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NovelTwoClassifyActivityTest {

    @Test
    public void aFilterRowShowsSeveralChips() throws Exception {
        // The channel list is escaped twice because it travels as a string inside the response's
        // data field. Its quotes need backslashes that survive the outer JSON parse. The list
        // holds one channel with class_id 1 and two sub-classes.
        String channels = "[{\\\"class_id\\\":1,\\\"class_name\\\":\\\"男生\\\",\\\"data\\\":[{\\\"class_id\\\":11,\\\"class_father_id\\\":1,\\\"class_name\\\":\\\"玄幻\\\"},"
                + "{\\\"class_id\\\":12,\\\"class_father_id\\\":1,\\\"class_name\\\":\\\"都市\\\"}]}]";
        // searchnovel answers an empty object, so the screen's book search gets a successful reply
        // without any results.
        try (AppServer server = new AppServer()
                .answer("getnovelchannel", "{\"status\":200,\"msg\":\"\",\"data\":\"" + channels + "\"}")
                .answer("searchnovel", "{\"status\":200,\"msg\":\"\",\"data\":\"{}\"}")) {
            // A fresh map replaces whatever earlier tests left in this static field.
            NovelConstants.interfaceapi = new HashMap<>();
            NovelConstants.interfaceapi.put("getnovelchannel", "http://novel.example/getnovelchannel");
            NovelConstants.interfaceapi.put("searchnovel", "http://novel.example/searchnovel");
            // orderby has three options, and that count is what the polling loop below waits for.
            NovelConfigBean.setConfigBean("{\"filter_condition\":{"
                    + "\"orderby\":[{\"name\":\"人气\",\"value\":\"1\"},{\"name\":\"月票\",\"value\":\"2\"},{\"name\":\"字数\",\"value\":\"3\"}],"
                    + "\"novelstatus\":[{\"name\":\"全部\",\"value\":\"0\"},{\"name\":\"连载\",\"value\":\"1\"},{\"name\":\"完结\",\"value\":\"2\"}],"
                    + "\"wordscount_zone\":[{\"name\":\"全部\",\"start\":\"0\",\"end\":\"0\"},{\"name\":\"30万以下\",\"start\":\"0\",\"end\":\"300000\"}]}}");
            ScreenKit.login();
            NovelClassifyData channel = new NovelClassifyData();
            channel.class_id = 1;
            // The intent carries a channel with class_id 1 under "intent_bean", the same id the
            // server's channel list returns.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NovelTwoClassifyActivity.class).putExtra("intent_bean", channel);
            NovelTwoClassifyActivity activity = Robolectric.buildActivity(NovelTwoClassifyActivity.class, intent).setup().visible().get();
            RecyclerView orders = activity.findViewById(R.id.sort_type_list);
            // This polls at most 100 times with a 20 ms sleep each, about 2 s in all. It stops as
            // soon as all three orderby chips are laid out. Idling the main looper runs the
            // callbacks that the network responses post.
            for (int i = 0; i < 100 && orders.getChildCount() < 3; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            // More than one child means the row lists its options rather than only the selected
            // one. The message reports the count when the check fails.
            assertTrue("chips shown: " + orders.getChildCount(), orders.getChildCount() > 1);
            ScreenKit.assertDrawn(orders.getChildAt(1));
        }
    }

    @Test
    public void withoutAChannelTheFirstOneIsShown() throws Exception {
        // There is a single channel with a single sub-class.
        String channels = "[{\\\"class_id\\\":1,\\\"class_name\\\":\\\"男生\\\",\\\"data\\\":[{\\\"class_id\\\":11,\\\"class_father_id\\\":1,\\\"class_name\\\":\\\"玄幻\\\"}]}]";
        try (AppServer server = new AppServer()
                .answer("getnovelchannel", "{\"status\":200,\"msg\":\"\",\"data\":\"" + channels + "\"}")) {
            NovelConstants.interfaceapi = new HashMap<>();
            NovelConstants.interfaceapi.put("getnovelchannel", "http://novel.example/getnovelchannel");
            NovelConfigBean.setConfigBean("{\"filter_condition\":{\"orderby\":[{\"name\":\"人气\",\"value\":\"1\"}]}}");
            // No "intent_bean" extra is given, so the screen has to pick a channel on its own. The
            // configuration gives orderby a single option.
            NovelTwoClassifyActivity activity = Robolectric.buildActivity(NovelTwoClassifyActivity.class).setup().visible().get();
            RecyclerView orders = activity.findViewById(R.id.sort_type_list);
            // With one orderby option, any child at all ends the wait.
            for (int i = 0; i < 100 && orders.getChildCount() == 0; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            ScreenKit.assertDrawn(orders.getChildAt(0));
        }
    }
}
