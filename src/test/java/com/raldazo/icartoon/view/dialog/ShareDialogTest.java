/*
 * Robolectric tests open share sheets from a game detail page, the promotion page and a comic
 * detail page, with AppServer answering their requests. Game pages come from
 * GameDetailActivityTest.open, which is given the server. assertWeChatMissingClosesTheSheet is
 * shared by two tests: in the test environment WeChat is not installed, so a WeChat tap must toast
 * and close the sheet. The copy test reads the system clipboard. The QR test sets the static
 * Constants.front_cover and clears it in finally so later tests do not inherit it.
 */
package com.raldazo.icartoon.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.ui.extension.MyExtensionActivity;
import com.raldazo.icartoon.ui.gamecenter.GameDetailActivity;
import com.raldazo.icartoon.ui.gamecenter.GameDetailActivityTest;
import com.raldazo.icartoon2.detail.KMHDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The game's share sheet: WeChat missing on the phone is told to the user; copy takes the link. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    @Test
    public void weChatShareWithoutWeChatTellsTheUser() throws Exception {
        // No endpoints are set up here. The server is only handed to GameDetailActivityTest.open.
        try (AppServer server = new AppServer()) {
            GameDetailActivity detail = GameDetailActivityTest.open(server);

            detail.findViewById(R.id.iv_game_share).performClick();
            // Idling the main looper lets the click show its dialog before
            // ShadowDialog.getLatestDialog is read.
            ShadowLooper.idleMainLooper();
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet instanceof ShareDialog);
            assertTrue(sheet.isShowing());
            ScreenKit.assertDrawn(sheet.findViewById(R.id.btn_wchat));
            // isShown is false when the button or any ancestor is hidden or detached, so this
            // checks that the game sheet offers no QR target at all.
            assertFalse("a sheet without a QR card shows no 二维码", sheet.findViewById(R.id.btn_qr_code).isShown());

            assertWeChatMissingClosesTheSheet(sheet);
        }
    }

    /** 推广赚现金 → 邀请好友: a promotion whose answer holds no share link still goes to WeChat. */
    @Test
    public void promotionWithoutShareLinkGoesToWeChat() throws Exception {
        try (AppServer server = new AppServer().api("spread_detail", "spread_share")
                .answer("spread_detail", "{\"status\":0,\"msg\":\"\",\"data\":\"{\\\"isbadge\\\":1}\"}")
                .answer("spread_share", "{\"status\":0,\"msg\":\"\",\"data\":\"{\\\"content\\\":\\\"一起来看漫画\\\",\\\"act_info\\\":{}}\"}")) {
            // The promotion page is opened with a signed-in user.
            ScreenKit.login();
            MyExtensionActivity page = Robolectric.buildActivity(MyExtensionActivity.class).setup().visible().get();
            TextView invite = page.findViewById(R.id.tv_apply);
            // Waits up to about two seconds for the button's label to become the invite text
            // before tapping.
            for (int i = 0; i < 100 && !"邀请好友，快速赚现金".contentEquals(invite.getText()); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            invite.performClick();
            // The sheet appears only after the share answer comes back, so the latest dialog is
            // polled until it is an ExtensionShareDialog.
            for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof ExtensionShareDialog); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet instanceof ExtensionShareDialog);

            assertWeChatMissingClosesTheSheet(sheet);
        }
    }

    @Test
    public void copyPutsTheShareLinkOnTheClipboard() throws Exception {
        try (AppServer server = new AppServer()) {
            GameDetailActivity detail = GameDetailActivityTest.open(server);
            detail.findViewById(R.id.iv_game_share).performClick();
            ShadowLooper.idleMainLooper();

            ShadowDialog.getLatestDialog().findViewById(R.id.btn_copy).performClick();
            // Polls for the copy toast, then checks both the toast text and the clipboard.
            for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
            ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clipboard must hold exactly the game's share link, with nothing added.
            assertEquals("http://m.example/game/7", clipboard.getText().toString());
        }
    }

    /** The comic detail's 分享 → 二维码 opens the QR sheet: a card with the cover, name and app mark over five targets; 取消 closes it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void qrCodeOpensTheQrSheetAndCancelClosesIt() throws Exception {
        // The comic answer carries the name, a share url and one chapter, enough for the detail
        // page to fill its title and the QR card.
        String comic = "{\"comic_id\":\"25933\",\"comic_name\":\"星海旅人\",\"comic_share_url\":\"http://m.example/25933\","
                + "\"comic_chapter\":[{\"chapter_topic_id\":\"c1\",\"chapter_name\":\"第1话\",\"start_num\":1,\"end_num\":2}]}";
        // A static address template, cleared in finally below so that no other test sees it.
        Constants.front_cover = "http://cover.example/{0}"; // the cover address the server's config hands out
        try (AppServer server = new AppServer().api("getcomicinfo_body").answer("getcomicinfo_body", comic)) {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), KMHDetailActivity.class).putExtra("intent_id", "25933");
            // visible() attaches the window, which the isShown and drawn checks on the sheet need.
            KMHDetailActivity detail = Robolectric.buildActivity(KMHDetailActivity.class, open).setup().visible().get();
            TextView title = detail.findViewById(R.id.tv_comic_title);
            // Waits until the title shows the comic name, so the share sheet is built from the
            // loaded comic.
            for (int i = 0; i < 100 && !"星海旅人".contentEquals(title.getText()); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            detail.findViewById(R.id.ll_share_new).performClick();
            ShadowLooper.idleMainLooper();
            // Taps the QR button on the ordinary share sheet. The QR sheet then comes up as a new
            // dialog, which is polled for.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_qr_code).performClick();
            for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof ReadQRShareDialog); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet instanceof ReadQRShareDialog);
            // The name on the card is wrapped in book-title brackets around the comic name.
            assertEquals("《星海旅人》", ((TextView) sheet.findViewById(R.id.tv_name)).getText().toString());
            // The cover, name, QR image, app mark, the five share targets and the save-picture
            // button must each be drawn.
            for (int id : new int[]{R.id.sdv_image, R.id.tv_name, R.id.iv_qr, R.id.iv_kmh,
                    R.id.btn_wchat, R.id.btn_wchat_circle, R.id.btn_qq, R.id.btn_qq_zone, R.id.btn_sina, R.id.btn_save_pic}) {
                ScreenKit.assertDrawn(sheet.findViewById(id));
            }

            ScreenKit.tap(sheet.findViewById(R.id.tv_cancel));
            assertFalse(sheet.isShowing());
        } finally {
            Constants.front_cover = null;
        }
    }

    /** Taps WeChat on an open sheet: with no WeChat installed, the toast says so and the sheet closes. */
    private static void assertWeChatMissingClosesTheSheet(Dialog sheet) throws InterruptedException {
        // Polls up to about two seconds for the toast, then expects the app-not-installed text and
        // a closed sheet.
        sheet.findViewById(R.id.btn_wchat).performClick();
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("未安装该应用", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
    }
}
