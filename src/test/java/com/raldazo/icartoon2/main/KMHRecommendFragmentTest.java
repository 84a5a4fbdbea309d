package com.raldazo.icartoon2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon2.KMHMainActivity;
import com.raldazo.icartoon2.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.RecordedRequest;

/** J03: the recommend tab shows the boy feed; the sex switch stores the choice and loads the girl feed. */
@RunWith(RobolectricTestRunner.class)
public class KMHRecommendFragmentTest {

    // Utils keeps one ACache for the whole process: page 1 of each feed type is stored in it
    @Before
    public void forgetStoredFeeds() {
        Utils.getACache(RuntimeEnvironment.getApplication()).remove("SAVE_KIND11");
        Utils.getACache(RuntimeEnvironment.getApplication()).remove("SAVE_KIND12");
    }

    @After
    public void clearTypes() {
        Constants.RECOMMEND_BOY_TYPE = null;
        forgetStoredFeeds();
        Constants.RECOMMEND_GRIL_TYPE = null;
    }

    private static RecordedRequest feedRequest(AppServer server) throws InterruptedException {
        for (RecordedRequest r = server.takeRequest(2000); r != null; r = server.takeRequest(2000)) {
            if (r.getPath().contains("getbookbytype")) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void showsTheFeedAndSwitchesToTheGirlFeed() throws Exception {
        // as the config's comic_sort_new_sex would set them
        Constants.RECOMMEND_BOY_TYPE = "11";
        Constants.RECOMMEND_GRIL_TYPE = "12";
        String comics = "[{\"comic_id\":\"1\",\"comic_name\":\"甲\"},{\"comic_id\":\"2\",\"comic_name\":\"乙\"},"
                + "{\"comic_id\":\"3\",\"comic_name\":\"丙\"}]";
        String feed = "{\"book\":[{\"book_id\":5,\"title\":\"热门\",\"config\":{\"display_type\":1,\"order_type\":1},\"comic_info\":" + comics + "}]}";
        try (AppServer server = new AppServer()) {
            server.api("recommend_getbookbytype", "getbookbytype")
                    .answer("getbookbytype", "{\"status\":0,\"msg\":\"\",\"data\":" + JSON.toJSONString(feed) + "}");

            KMHMainActivity main = Robolectric.buildActivity(KMHMainActivity.class).setup().get();
            View page = main.getSupportFragmentManager().findFragmentByTag("community").getView();
            RecyclerView list = page.findViewById(R.id.can_content_view);
            RecordedRequest boy = feedRequest(server);
            assertNotNull(boy);
            assertEquals("11", boy.getRequestUrl().queryParameter("booktype"));
            assertEquals("1", boy.getRequestUrl().queryParameter("page"));
            for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(list.getAdapter().getItemCount() > 0);

            page.findViewById(R.id.fl_header).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("女生", ((TextView) page.findViewById(R.id.tv_sex)).getText().toString());
            assertTrue(PreferenceUtil.getBoolean("SAVE_CURRENT_SEX_GRIL", false, main));
            RecordedRequest girl = feedRequest(server);
            assertNotNull(girl);
            assertEquals("12", girl.getRequestUrl().queryParameter("booktype"));
        }
    }
}
