package com.raldazo.novel.ui.bookmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.novel.constant.NovelConstants;
import com.raldazo.novel.ui.main.NovelMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

import okhttp3.mockwebserver.RecordedRequest;

/** J24: the novel book mall asks getbooklist for its tab and lists the sections with their books. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NovelBookMallFragmentTest {

    @Test
    public void showsTheSectionsOfTheTab() throws Exception {
        String books = "{\\\"novleBooks\\\":[{\\\"novel_book_id\\\":9,\\\"novel_book_style\\\":2,\\\"novel_book_title\\\":\\\"主编力荐\\\","
                + "\\\"list\\\":[{\\\"novel_id\\\":5,\\\"novel_name\\\":\\\"长夜行\\\",\\\"novel_book_list_content\\\":\\\"少年夜行千里\\\"},"
                + "{\\\"novel_id\\\":6,\\\"novel_name\\\":\\\"山海记\\\",\\\"novel_book_list_content\\\":\\\"山海之间\\\"}]}]}";
        try (AppServer server = new AppServer()
                .answer("getbooklist", "{\"status\":200,\"msg\":\"\",\"data\":\"" + books + "\"}")) {
            NovelConstants.interfaceapi = new HashMap<>();
            NovelConstants.interfaceapi.put("getbooklist", "http://novel.example/getbooklist");
            ScreenKit.login();
            NovelMainActivity main = Robolectric.buildActivity(NovelMainActivity.class).setup().visible().get();
            RecordedRequest request = ScreenKit.request(server, "getbooklist");
            assertNotNull(request);
            RecyclerView list = main.findViewById(R.id.can_content_view);
            for (int i = 0; i < 100 && !ScreenKit.containsText(list, "长夜行"); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(ScreenKit.containsText(list, "长夜行"));
            TextView name = null;
            for (int i = 0; i < list.getChildCount() && name == null; i++) {
                name = list.getChildAt(i).findViewById(R.id.tv_comic_name1);
            }
            assertEquals("长夜行", name.getText().toString());
            ScreenKit.assertDrawn(name);
            ScreenKit.assertDrawn(main.findViewById(R.id.tab_pager));
        }
    }
}
