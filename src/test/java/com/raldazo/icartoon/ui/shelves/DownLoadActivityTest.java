/*
 * Tests the download screens and service. In the first test, a saved DownLoadBean and a bound
 * DownLoadService let the notification receiver open DownLoadActivity; its list shows the comic,
 * and a row click opens the chapters screen. The second test starts two comics on the service,
 * pauses the second, and polls the DB for its saved status. DBHelper's synchronous save means the
 * rows exist before any screen queries them.
 */
package com.raldazo.icartoon.ui.shelves;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.db.DownLoadBean;
import com.raldazo.icartoon.model.db.DownLoadBean_Table;
import com.raldazo.icartoon.model.db.DownLoadItemBean;
import com.raldazo.icartoon.service.DownLoadService;
import com.raldazo.icartoon.service.NotificationProxyReceiver;
import com.raldazo.icartoon.ui.down.DownLoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;

/** The download notification opens the list of downloaded comics; a comic opens its chapters. */
@RunWith(RobolectricTestRunner.class)
public class DownLoadActivityTest {

    @Test
    public void notificationListsDownloadedComics() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DownLoadBean comic = new DownLoadBean();
        comic.comic_id = "25933";
        comic.comic_name = "星海旅人";
        comic.comic_down_count = 1;
        comic.status = 4;
        DBHelper.saveSynchronousItem(comic);
        // Robolectric hands this binder to any bindService call for the DownLoadService component,
        // so whoever binds gets a service instance created here.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownLoadService.class),
                Robolectric.buildService(DownLoadService.class).create().get().onBind(new Intent()));

        // The receiver is called directly with the ACTION extra. The activity it starts is then
        // read from the application's shadow.
        new NotificationProxyReceiver().onReceive(app, new Intent().putExtra("ACTION", 101));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(DownLoadActivity.class.getName(), open.getComponent().getClassName());

        DownLoadActivity page = Robolectric.buildActivity(DownLoadActivity.class, open).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler);
        // RecyclerView creates children only after measure and layout, so each round also lays the
        // list out at 1080x1920 px until a row exists.
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
        }
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("星海旅人", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // Clicking the row's ll_collection starts DownLoadingActivity with the comic's id as
        // intent_id.
        list.getChildAt(0).findViewById(R.id.ll_collection).performClick();
        Intent chapters = shadowOf(page).getNextStartedActivity();
        assertNotNull(chapters);
        assertEquals(DownLoadingActivity.class.getName(), chapters.getComponent().getClassName());
        assertEquals("25933", chapters.getStringExtra("intent_id"));
    }

    @Test
    public void pausingAWaitingComicSavesThatComicAsPaused() throws Exception {
        // 25933 is started first, so 30001, started second, is the comic the test's name calls
        // waiting.
        DownLoadService service = Robolectric.buildService(DownLoadService.class).create().get();
        service.startComic(chapter("25933", 1), comic("25933"));
        List<DownLoadItemBean> waiting = chapter("30001", 2);
        service.startComic(waiting, comic("30001"));

        // The chapters screen of the waiting comic: "pause all".
        service.stopComic(waiting, "30001", false);
        // The service saves the pause in the background. The row for 30001 is polled up to 100
        // times, 20 ms apart, without idling the looper.
        DownLoadBean paused = null;
        for (int i = 0; i < 100 && paused == null; i++) {
            Thread.sleep(20);
            paused = (DownLoadBean) DBHelper.getInstance(false, DownLoadBean.class).is(false, DownLoadBean_Table.comic_id.eq("30001")).one();
        }
        assertNotNull(paused);
        assertEquals(DownLoadService.STATUS_PAUSE, paused.status);
    }

    /**
     * singletonList is fixed-size, so a call that tried to add or remove chapters would throw.
     */
    private static List<DownLoadItemBean> chapter(String comicId, int downloadId) {
        DownLoadItemBean item = new DownLoadItemBean();
        item.comic_id = comicId;
        item.download_id = downloadId;
        return Collections.singletonList(item);
    }

    private static ComicBean comic(String comicId) {
        ComicBean comic = new ComicBean();
        comic.comic_id = comicId;
        return comic;
    }
}
