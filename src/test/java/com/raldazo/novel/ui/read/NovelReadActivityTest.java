package com.raldazo.novel.ui.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.novel.constant.NovelConstants;
import com.raldazo.novel.model.NovelDetailBean;
import com.raldazo.novel.model.NovelPageInfoBean;
import com.raldazo.novel.model.NovelUserBean;
import com.raldazo.novel.view.PageViewFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** J24: the reader asks the novel server for the catalogue and the chapter text and lays the text out on its page. */
@RunWith(RobolectricTestRunner.class)
public class NovelReadActivityTest {

    @Test
    public void readsTheChapterFromTheNovelServer() throws Exception {
        NovelUserBean.setUserBean("{\"Uid\":7,\"openid\":\"open-7\",\"type\":\"kmh\"}");
        NovelConstants.interfaceapi = new HashMap<>();
        for (String name : new String[]{"getnovelchapterlist", "getnovelchaptercontent"}) {
            NovelConstants.interfaceapi.put(name, "http://novel.example/" + name);
        }
        String catalog = "[{\\\"name\\\":\\\"第一卷\\\",\\\"novel_name\\\":\\\"长夜行\\\",\\\"desc\\\":\\\"谢谢追读\\\",\\\"list\\\":[{\\\"novel_id\\\":5,\\\"novel_chapter_id\\\":51,\\\"novel_chapter_name\\\":\\\"第1章 出发\\\"},"
                + "{\\\"novel_id\\\":5,\\\"novel_chapter_id\\\":52,\\\"novel_chapter_name\\\":\\\"第2章 夜路\\\"}]}]";
        String chapter = "{\\\"novel_id\\\":5,\\\"novel_chapter_id\\\":52,\\\"novel_chapter_name\\\":\\\"第2章 夜路\\\","
                + "\\\"novel_chapter_content\\\":\\\"少年提灯走进了夜色。\\\"}";
        try (AppServer server = new AppServer()
                .answer("getnovelchapterlist", "{\"status\":200,\"msg\":\"\",\"data\":\"" + catalog + "\"}")
                .answer("getnovelchaptercontent", "{\"status\":200,\"msg\":\"\",\"data\":\"" + chapter + "\"}")) {
            NovelDetailBean detail = new NovelDetailBean();
            detail.bodyData = new NovelDetailBean.BodyDataBean();
            detail.bodyData.novel_charge_mode = 2;
            detail.bodyData.is_buy = 1;
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NovelReadActivity.class)
                    .putExtra("intent_bean", 5).putExtra("intent_id", 52L).putExtra("intent_goto", 0L).putExtra("intent_other", detail);

            NovelReadActivity read = Robolectric.buildActivity(NovelReadActivity.class, intent).setup().get();
            NovelPageInfoBean page = null;
            for (int i = 0; i < 150 && page == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // the reader builds itself 500 ms after opening
                PageViewFactory factory = ReflectionHelpers.getField(read, "mFactory");
                page = factory == null ? null : factory.getMCurPage();
            }

            assertNotNull(page);
            assertTrue(String.join("", page.getLines()).contains("少年提灯走进了夜色。"));
            assertEquals("第2章 夜路", ((TextView) read.findViewById(R.id.tv_chapter_name)).getText().toString());
            RecordedRequest request = null;
            for (RecordedRequest r = server.takeRequest(500); r != null; r = server.takeRequest(500)) {
                if (request == null && r.getPath().contains("getnovelchaptercontent")) request = r; // later ones preload the neighbours
            }
            assertNotNull(request);
            String body = request.getBody().readUtf8();
            assertTrue(body, body.contains("chapter_id=52") && body.contains("novel_id=5"));
        }
    }

    @Test
    public void removedNovelClosesTheReader() throws Exception {
        NovelConstants.interfaceapi = new HashMap<>();
        NovelConstants.interfaceapi.put("getnovelinfo", "http://novel.example/getnovelinfo");
        try (AppServer server = new AppServer()
                .answer("getnovelinfo", "{\"status\":404,\"msg\":\"\",\"data\":\"\"}")) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NovelReadActivity.class)
                    .putExtra("intent_bean", 6).putExtra("intent_id", 0L).putExtra("intent_goto", 0L);

            NovelReadActivity read = Robolectric.buildActivity(NovelReadActivity.class, intent).setup().get();
            for (int i = 0; i < 100 && !read.isFinishing(); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            }

            assertTrue(read.isFinishing());
            assertEquals("该书已下架", ShadowToast.getTextOfLatestToast());
        }
    }
}
