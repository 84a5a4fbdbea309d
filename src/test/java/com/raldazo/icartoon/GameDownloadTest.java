/*
 * Opens the game detail screen against the local test server and presses its download button. It
 * then polls the application's download map until the entry for the game's URL reaches type 1.
 * Finally it checks that the stored path names an absolute file holding exactly the served bytes,
 * and that a VIEW intent pointing at that file was started.
 */
package com.raldazo.icartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.raldazo.icartoon.model.db.GameDownLoadBean;
import com.raldazo.icartoon.ui.gamecenter.GameDetailActivity;
import com.raldazo.icartoon.ui.gamecenter.GameDetailActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

/** A game downloaded from its detail screen is stored with the saved file's path and handed to the installer. */
@RunWith(RobolectricTestRunner.class)
public class GameDownloadTest {

    @Test
    public void downloadedGameKeepsTheSavedFilesPath() throws Exception {
        // The download interface gets a URL, and any path containing game.apk is answered with the
        // body "PK-game". The saved file's content can therefore be compared byte for byte later.
        try (AppServer server = new AppServer().api("adddownload_game").answer("game.apk", "PK-game")) {
            GameDetailActivity detail = GameDetailActivityTest.open(server);
            detail.findViewById(R.id.tv_game_look).performClick();

            GameDownLoadBean bean = null;
            // Waits at most 300 rounds of 20 ms, about 6 seconds. Each round drains the main
            // looper so posted completion callbacks run, then re-reads the map, since the entry
            // may appear or change only after the download finishes.
            for (int i = 0; i < 300 && (bean == null || bean.type != 1); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
                bean = App.getInstance().downLoadBeanMap.get("http://dl.example/game.apk");
            }

            assertNotNull(bean);
            assertEquals(1, bean.type);
            File saved = new File(bean.path);
            assertTrue(bean.path, saved.isAbsolute() && saved.isFile());
            assertEquals("PK-game", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(install);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            // The install intent's data must end with "/" plus the saved file's name, which ties
            // the installer to the same file the bean records.
            assertTrue(String.valueOf(install.getData()), install.getData().toString().endsWith("/" + saved.getName()));
        }
    }
}
