/*
 * Stores a downloaded chapter in the database, opens the download page with a bound download
 * service, and waits for its chapter rows. In the first test the comic detail comes from the cache
 * while the server fails, and a tap on the listed chapter starts the reader with that chapter's id
 * and stored picture urls. In the second no detail is cached and no user is set, and the chapter
 * row appears from the served comic info.
 */
package com.raldazo.icartoon2.shelves;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.db.DownLoadItemBean;
import com.raldazo.icartoon.service.DownLoadService;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Offline, a comic's downloaded chapter is listed and a tap on its row opens it in the reader from its stored pictures. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class KMHDownLoadingActivityTest {

    @Test
    public void downloadedChapterReadsOffline() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The comic lists two chapters, but only c1 gets a download record, so the page must list
        // one row.
        ComicBean comic = JSON.parseObject("{\"comic_id\":\"25933\",\"comic_name\":\"星海旅人\",\"comic_chapter\":["
                + "{\"chapter_topic_id\":\"c2\",\"chapter_name\":\"第2话\",\"start_num\":1,\"end_num\":2},"
                + "{\"chapter_topic_id\":\"c1\",\"chapter_name\":\"第1话\",\"start_num\":1,\"end_num\":2}]}", ComicBean.class);
        Utils.getACache(app).put("detail_25933", comic); // kept from an earlier visit
        DownLoadItemBean done = new DownLoadItemBean();
        done.status = 4;
        done.comic_id = "25933";
        done.chapter_id = "c1";
        done.chapter_name = "第1话";
        done.sum = 2;
        // Two picture paths joined by '#', matching sum 2; the reader intent must carry this same
        // string.
        done.urls = "/down/25933/c1/1.jpg#/down/25933/c1/2.jpg";
        done.paths = "/down/25933/c1";
        DBHelper.saveSynchronousItem(done);

        try (AppServer offline = new AppServer().api("getcomicinfo_body")) { // every request fails
            Intent intent = new Intent(app, KMHDownLoadingActivity.class).putExtra("intent_id", "25933").putExtra("intent_title", "星海旅人");
            KMHDownLoadingActivity page = open(intent);
            RecyclerView list = page.findViewById(R.id.recycler);

            // One row, although the cached comic has two chapters.
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals("第1话", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
            // Tapping the row must start the reader, recorded by the page's shadow rather than
            // launched.
            ScreenKit.tap(list.getChildAt(0));

            Intent read = shadowOf(page).getNextStartedActivity();
            assertNotNull(read);
            assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
            // The chapter passed as intent_goto has the downloaded id and urls, so the reader can
            // use the stored pictures.
            ChapterListItemBean chapter = (ChapterListItemBean) read.getSerializableExtra("intent_goto");
            assertEquals("c1", chapter.chapter_topic_id);
            assertEquals(done.urls, chapter.urls);
        }
    }

    @Test
    public void withoutUserTheChaptersShowAfterTheComicInfo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This record has no urls, paths or sum, and nothing is cached for comic 25934, so the
        // chapter name can only come from the served info.
        DownLoadItemBean done = new DownLoadItemBean();
        done.status = 4;
        done.comic_id = "25934";
        done.chapter_id = "d1";
        done.chapter_name = "第1话";
        DBHelper.saveSynchronousItem(done);

        // The comic info is served as bare JSON, with no status wrapper.
        try (AppServer server = new AppServer().api("getcomicinfo_body").answer("getcomicinfo_body",
                "{\"comic_id\":\"25934\",\"comic_name\":\"星海旅人\",\"comic_chapter\":[{\"chapter_topic_id\":\"d1\",\"chapter_name\":\"第1话\"}]}")) {
            Intent intent = new Intent(app, KMHDownLoadingActivity.class).putExtra("intent_id", "25934");
            KMHDownLoadingActivity page = open(intent);
            RecyclerView list = page.findViewById(R.id.recycler);

            // One row, named from the served chapter.
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals("第1话", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        }
    }

    /** Opens the download page with the download service bound and waits for its chapter rows. */
    private static KMHDownLoadingActivity open(Intent intent) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric does not bind services by itself; registering the component with the binder
        // of a created DownLoadService makes a bind to it deliver that binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownLoadService.class),
                Robolectric.buildService(DownLoadService.class).create().get().onBind(new Intent()));
        KMHDownLoadingActivity page = Robolectric.buildActivity(KMHDownLoadingActivity.class, intent).setup().visible().get();
        RecyclerView list = page.findViewById(R.id.recycler);
        // Polls at most 100 rounds of a 20 ms sleep and a drain until a row is laid out; it
        // returns even if none appears, leaving the tests' assertions to fail.
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return page;
    }
}
