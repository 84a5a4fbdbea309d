/*
 * Calls NovelCollectionSync.getNetNovelCollection against scripted getrecommendnovel and
 * getusercollect replies, then checks the listener's result and the stored shelf. Each test sets a
 * novel user and replaces NovelConstants.interfaceapi with only the endpoints it needs. It then
 * sleeps and idles the main looper until the listener has filled an atomic holder. One test merges
 * a collected novel with two recommendations; the other expects a status 500 reply to reach
 * onFail.
 */
package com.raldazo.novel.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.raldazo.icartoon.AppServer;
import com.raldazo.novel.constant.NovelConstants;
import com.raldazo.novel.model.NovelUserBean;
import com.raldazo.novel.model.db.NovelCollection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The bookcase: the shelf merges the user's collected novels with the server's recommendations,
 * a recommended novel already on the shelf appears once, and the shelf is kept on the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelCollectionSyncTest {

    /**
     * Wraps data as an escaped JSON string inside a status 200 envelope. For example, {"a":1}
     * becomes {"status":200,"msg":"","data":"{\"a\":1}"}. Only double quotes are escaped.
     */
    private static String ok(String data) {
        return "{\"status\":200,\"msg\":\"\",\"data\":\"" + data.replace("\"", "\\\"") + "\"}";
    }

    @Test
    public void shelfMergesCollectedAndRecommendedNovels() throws Exception {
        NovelUserBean.setUserBean("{\"Uid\":9,\"openid\":\"o9\",\"type\":\"qq\"}");
        NovelConstants.interfaceapi = new HashMap<>();
        NovelConstants.interfaceapi.put("getrecommendnovel", "http://novel.example/getrecommendnovel");
        NovelConstants.interfaceapi.put("getusercollect", "http://novel.example/getusercollect");
        // Novel 2 is both recommended and collected. The merged shelf must list it once, as the
        // collected entry.
        try (AppServer server = new AppServer()
                .answer("getrecommendnovel", ok("[{\"novel_id\":1,\"novel_recommend_name\":\"推荐之书\",\"novel_recommend_ordernum\":1},"
                        + "{\"novel_id\":2,\"novel_recommend_name\":\"书架之书\",\"novel_recommend_ordernum\":2}]"))
                .answer("getusercollect", ok("{\"list\":[{\"novel_id\":2,\"novel_name\":\"书架之书\",\"collect_time\":100}]}"))) {
            // Atomics carry the callback's result over to the test thread, because the callback
            // may run on another thread.
            AtomicReference<List<NovelCollection>> shelf = new AtomicReference<>();
            NovelCollectionSync.getNetNovelCollection(new NovelUpdateListener() {
                @Override
                public void onSuccess(List<NovelCollection> list) {
                    shelf.set(list);
                }

                @Override
                public void onFail(int code) {
                }
            });
            for (int i = 0; i < 500 && shelf.get() == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }

            assertNotNull(shelf.get());
            // Expected order: collected novel 2 with isRecommend 0, then recommended novel 1 with
            // isRecommend 1.
            assertEquals(2, shelf.get().size());
            assertEquals(2, shelf.get().get(0).novelId);
            assertEquals(0, shelf.get().get(0).isRecommend);
            assertEquals(1, shelf.get().get(1).novelId);
            assertEquals(1, shelf.get().get(1).isRecommend);
            // The stored shelf is re-read until it holds two entries, since it may be written
            // after onSuccess has fired. The collected novel's name must come first.
            List<NovelCollection> kept = NovelCollectionSync.getNovelCollectionList();
            for (int i = 0; i < 500 && kept.size() < 2; i++) {
                Thread.sleep(20);
                kept = NovelCollectionSync.getNovelCollectionList();
            }
            assertEquals(2, kept.size());
            assertEquals("书架之书", kept.get(0).novelName);
        }
    }

    @Test
    public void aRefusedShelfRequestReportsTheFailure() throws Exception {
        NovelUserBean.setUserBean("{\"Uid\":9,\"openid\":\"o9\",\"type\":\"qq\"}");
        NovelConstants.interfaceapi = new HashMap<>();
        NovelConstants.interfaceapi.put("getrecommendnovel", "http://novel.example/getrecommendnovel");
        // Only getrecommendnovel is configured. Its status 500 reply alone must lead to onFail.
        try (AppServer server = new AppServer().answer("getrecommendnovel", "{\"status\":500,\"msg\":\"busy\",\"data\":\"\"}")) {
            AtomicBoolean failed = new AtomicBoolean();
            NovelCollectionSync.getNetNovelCollection(new NovelUpdateListener() {
                @Override
                public void onSuccess(List<NovelCollection> list) {
                }

                @Override
                public void onFail(int code) {
                    failed.set(true);
                }
            });
            for (int i = 0; i < 250 && !failed.get(); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }

            assertTrue(failed.get());
        }
    }
}
