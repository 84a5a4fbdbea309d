package com.raldazo.icartoon.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ui.gamecenter.GameDetailActivity;
import com.raldazo.icartoon.ui.gamecenter.GameDetailActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J30: the game's share sheet: WeChat missing on the phone is told to the user; copy takes the link. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    @Test
    public void weChatShareWithoutWeChatTellsTheUser() throws Exception {
        try (AppServer server = new AppServer()) {
            GameDetailActivity detail = GameDetailActivityTest.open(server);

            detail.findViewById(R.id.iv_game_share).performClick();
            ShadowLooper.idleMainLooper();
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet instanceof ShareDialog);
            assertTrue(sheet.isShowing());
            ScreenKit.assertDrawn(sheet.findViewById(R.id.btn_wchat));

            sheet.findViewById(R.id.btn_wchat).performClick();
            for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("未安装该应用", ShadowToast.getTextOfLatestToast());
            assertFalse(sheet.isShowing());
        }
    }

    @Test
    public void copyPutsTheShareLinkOnTheClipboard() throws Exception {
        try (AppServer server = new AppServer()) {
            GameDetailActivity detail = GameDetailActivityTest.open(server);
            detail.findViewById(R.id.iv_game_share).performClick();
            ShadowLooper.idleMainLooper();

            ShadowDialog.getLatestDialog().findViewById(R.id.btn_copy).performClick();
            for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
            ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("http://m.example/game/7", clipboard.getText().toString());
        }
    }
}
