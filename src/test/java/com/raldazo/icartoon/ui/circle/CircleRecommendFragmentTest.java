/*
 * Hosts the recommend feed in a FragmentHost with no login, answers the recommended-posts call
 * with one post carrying one picture address, and waits up to about five seconds for the first
 * picture to show. It then saves a screenshot and checks the picture is drawn; a tap on it must
 * start an activity whose ARRAY_LIST extra holds that address alone.
 */
package com.raldazo.icartoon.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.FragmentHost;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;

/** The community's recommend feed, seen by a reader who has not logged in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CircleRecommendFragmentTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void withoutALoginAnArticlePictureOpensAtItsGivenAddress() throws Exception {
        // The images field is itself a string holding a JSON array, inside a list that is sent as
        // a string too, so the address sits two encodings deep.
        String articles = "{\"list\":[{\"id\":7,\"useridentifier\":5,\"title\":\"标题\",\"content\":\"帖子\",\"images\":\"[\\\"http://img.example/p/1.jpg\\\"]\"}]}";
        // no user, so no community image domain or size suffix: the given address is used as it is
        try (AppServer server = new AppServer()) {
            // Four calls are registered, but only the last gets an answer; JSON.toJSONString turns
            // the articles text into a quoted JSON string so it fits as the data field.
            server.api("getbookbyposition", "comt_getrecommendstars", "comt_hotlist", "comt_getrecommendsatellite")
                    .answer("comt_getrecommendsatellite", "{\"status\":0,\"msg\":\"\",\"data\":" + JSON.toJSONString(articles) + "}");
            FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().visible().get();
            CircleRecommendFragment feed = new CircleRecommendFragment();
            host.getSupportFragmentManager().beginTransaction().add(R.id.fl_content, feed).commitNow();
            RecyclerView list = feed.getView().findViewById(R.id.can_content_view);
            View picture = null;
            // Here 250 passes of 20 ms, about five seconds, are allowed; the picture is looked up
            // again on each pass because the row does not exist until the answer is bound.
            for (int i = 0; i < 250 && (picture == null || !picture.isShown()); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
                picture = list.findViewById(R.id.iv_image_style1_1);
            }
            ScreenKit.shot(host.getWindow().getDecorView(), "circle-recommend");
            ScreenKit.assertDrawn(picture);

            picture.performClick();
            Intent preview = shadowOf(host).getNextStartedActivity();
            assertNotNull(preview);
            // The extra must equal an ArrayList holding the one address exactly as it was given.
            assertEquals(new ArrayList<>(Collections.singletonList("http://img.example/p/1.jpg")), preview.getSerializableExtra("ARRAY_LIST"));
        }
    }
}
