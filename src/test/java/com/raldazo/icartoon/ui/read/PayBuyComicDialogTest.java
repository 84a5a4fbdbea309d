/*
 * Opens ReadActivity on chapter c2 of a small comic and checks how the reader handles a paid
 * chapter: the pay dialog, automatic purchase, a refused purchase, a chosen free coupon and the
 * platinum card upgrade button. readPaidChapter builds the comic from JSON using chapter, which
 * gives every chapter three pages, and passes c2 as the chapter to open. logInWithAutoBuy sets a
 * user with 100 diamonds and turns automatic buying on. Each test then polls the main looper for a
 * dialog, a page count, a toast or the recorded purchase form, because the stub server answers off
 * the main thread.
 */
package com.raldazo.icartoon.ui.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.ComicFreeCouponBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.mine.StoreActivity;
import com.raldazo.icartoon.ui.read.helper.AutoBuyHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * A paid chapter shows only its first page and the pay dialog, and the next chapter stays
 * shut; automatic buying with diamonds opens it, or spends the user's only borrow coupon, a
 * refused purchase keeps it shut; a free coupon chosen for the chapter is the dialog's pay type.
 */
@RunWith(RobolectricTestRunner.class)
public class PayBuyComicDialogTest {

    /**
     * Builds one chapter's JSON: the id doubles as its name, pages run from start_num 1 to end_num
     * 3, and the middle image path embeds the id.
     */
    private static String chapter(String id, int price) {
        return "{\"chapter_topic_id\":\"" + id + "\",\"chapter_name\":\"" + id + "\",\"price\":" + price
                + ",\"start_num\":1,\"end_num\":3,\"chapter_image\":{\"middle\":\"/m/" + id + "/$$.jpg\"}}";
    }

    private static ReadActivity readPaidChapter() {
        return readPaidChapter(null);
    }

    /** Opens chapter c2 (30 diamonds) of comic 25933, with the free coupon the user chose, if any. */
    private static ReadActivity readPaidChapter(ComicFreeCouponBean coupon) {
        // Chapters are listed c3, c2, c1, so index 1 is c2. c1 is free, and c2 and c3 cost 30
        // each.
        ComicBean comic = JSON.parseObject("{\"comic_id\":\"25933\",\"comic_name\":\"星海旅人\",\"allprice\":90,\"comic_chapter\":["
                + chapter("c3", 30) + "," + chapter("c2", 30) + "," + chapter("c1", 0) + "]}", ComicBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .putExtra("intent_bean", comic).putExtra("intent_goto", comic.comic_chapter.get(1));
        if (coupon != null) {
            intent.putExtra("freeCoupon", coupon);
        }
        // There is no visible() call: the reader is only set up, and dialogs are found through
        // ShadowDialog.
        return Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
    }

    /** A user with 100 diamonds who turned automatic buying on in the settings. */
    private static void logInWithAutoBuy() {
        UserBean user = new UserBean();
        user.Uid = "10086";
        user.openid = "op10086";
        user.type = "mkxq";
        user.access_token = "token";
        user.goldnum = 100;
        App.getInstance().setUserBean(user);
        // The flag is written through AutoBuyHelper with the application context before the reader
        // is built, so the reader's first load already sees it.
        AutoBuyHelper.getInstance().putNewAutoPayTypeIsopen(RuntimeEnvironment.getApplication(), true);
    }

    /**
     * Polls up to 100 rounds of 20 ms until the adapter reports count items. It returns the final
     * count, so the caller's assertEquals shows the number actually reached.
     */
    private static int waitForPages(RecyclerView pages, int count) throws InterruptedException {
        for (int i = 0; i < 100 && pages.getAdapter().getItemCount() != count; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return pages.getAdapter().getItemCount();
    }

    /** The form of the chapter purchase the reader sent. */
    private static String purchaseForm(AppServer server) throws InterruptedException {
        // Each takeRequest waits up to 2000 for the next recorded request, and a null ends the
        // loop. Requests to other paths are consumed and skipped.
        for (RecordedRequest request; (request = server.takeRequest(2000)) != null; ) {
            if (request.getPath().contains("purchase_chapters_diamonds_coin")) {
                return request.getBody().readUtf8();
            }
        }
        // An empty form makes the caller's contains checks fail, and the empty form is printed in
        // the failure message.
        return "";
    }

    @Test
    public void paidChapterStaysShutUntilBought() throws Exception {
        ReadActivity read = readPaidChapter();
        RecyclerView pages = read.findViewById(R.id.scale_recycler);
        // The dialog appears only after the chapter loads, so the loop waits up to 100 rounds for
        // the latest dialog to be a PayBuyComicDialog.
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof PayBuyComicDialog); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay instanceof PayBuyComicDialog);
        assertTrue(pay.isShowing());
        assertEquals(1, pages.getAdapter().getItemCount()); // the first page only: no end, no next chapter
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void thePayDialogInTheReaderDrawsBackAndDetail() throws Exception {
        ScreenKit.login();
        try (AppServer server = new AppServer().api("getnewpayprice")
                .answer("getnewpayprice", "{\"status\":0,\"msg\":\"\",\"data\":\"{\\\"total_diamonds\\\":30}\"}")) {
            readPaidChapter();
            View back = null;
            // Waits until the dialog's back view exists and is shown. If the latest dialog is of
            // another type, back resets to null and polling continues.
            for (int i = 0; i < 150 && (back == null || !back.isShown()); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
                Dialog pay = ShadowDialog.getLatestDialog();
                back = pay instanceof PayBuyComicDialog ? pay.findViewById(R.id.iv_back) : null;
            }
            ScreenKit.assertDrawn(back);
            ScreenKit.assertDrawn(ShadowDialog.getLatestDialog().findViewById(R.id.iv_detail));
        }
    }

    @Test
    public void autoBuyWithDiamondsOpensTheChapter() throws Exception {
        logInWithAutoBuy();
        try (AppServer server = new AppServer().api("purchase_chapters_diamonds_coin")
                .answer("purchase_chapters_diamonds_coin", "{\"status\":0,\"msg\":\"购买成功\",\"data\":\"{\\\"Cgold\\\":70}\"}")) {
            RecyclerView pages = readPaidChapter().findViewById(R.id.scale_recycler);

            assertEquals(4, waitForPages(pages, 4)); // all three pages and the chapter's end
            // The form is read after the pages appear, so the purchase request has already been
            // recorded.
            String form = purchaseForm(server);
            assertTrue(form, form.contains("chapter_ids=c2"));
            assertTrue(form, form.contains("costdiamonds=30"));
            // The new balance comes from the reply's Cgold: 100 - 30 = 70.
            assertEquals(70, App.getInstance().getUserBean().goldnum);
        }
    }

    @Test
    public void autoBuySpendsTheOnlyBorrowCouponTheUserHolds() throws Exception {
        logInWithAutoBuy();
        UserBean user = App.getInstance().getUserBean();
        // AuthData is a non-static inner class, so it is created through the user instance.
        user.auth_data = user.new AuthData();
        user.auth_data.authcode = "auth";
        App.getInstance().setUserBean(user);
        // The borrow coupon reply holds one coupon, id 7, with remain_num 1.
        try (AppServer server = new AppServer().api("shop_getborrowcoupon", "purchase_chapters_diamonds_coin")
                .answer("shop_getborrowcoupon", "{\"status\":0,\"msg\":\"\",\"data\":\"{\\\"data\\\":[{\\\"id\\\":7,\\\"remain_num\\\":1}]}\"}")
                .answer("purchase_chapters_diamonds_coin", "{\"status\":0,\"msg\":\"购买成功\",\"data\":\"{}\"}")) {
            RecyclerView pages = readPaidChapter().findViewById(R.id.scale_recycler);

            assertEquals(4, waitForPages(pages, 4));
            String form = purchaseForm(server);
            assertTrue(form, form.contains("chapter_ids=c2"));
            assertTrue(form, form.contains("borrow_coupon_id=7")); // a coupon for any comic, not 30 diamonds
        }
    }

    @Test
    public void aRefusedPurchaseKeepsTheChapterShut() throws Exception {
        logInWithAutoBuy();
        // Status 2 is a refusal, and the reader is expected to show its message as a toast.
        try (AppServer server = new AppServer().api("purchase_chapters_diamonds_coin")
                .answer("purchase_chapters_diamonds_coin", "{\"status\":2,\"msg\":\"余额不足\",\"data\":\"\"}")) {
            RecyclerView pages = readPaidChapter().findViewById(R.id.scale_recycler);

            assertTrue(purchaseForm(server).contains("chapter_ids=c2"));
            // ShadowToast records the toasts that were shown, so the loop waits for that exact
            // text.
            for (int i = 0; i < 100 && !ShadowToast.showedToast("余额不足"); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(ShadowToast.showedToast("余额不足"));
            // Still one page: the refused purchase unlocked neither the remaining pages nor the
            // chapter's end.
            assertEquals(1, pages.getAdapter().getItemCount());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aChosenFreeCouponIsSelectedInThePayDialog() throws Exception {
        UserBean user = new UserBean();
        user.Uid = "10010";
        user.openid = "op10010";
        user.type = "mkxq";
        user.access_token = "token";
        App.getInstance().setUserBean(user);
        ComicFreeCouponBean coupon = new ComicFreeCouponBean();
        coupon.id = 7;
        coupon.type = 3; // for one chapter
        // The coupon targets this comic and chapter c2, the chapter the reader opens.
        coupon.target_comic = "25933";
        coupon.target_chapter = "c2";
        try (AppServer server = new AppServer().api("getnewpayprice")
                .answer("getnewpayprice", "{\"status\":0,\"msg\":\"\",\"data\":\"{\\\"total_diamonds\\\":30}\"}")) {
            ReadActivity read = readPaidChapter(coupon);
            String couponType = read.getString(R.string.pay_type_coupon);
            TextView payType = null;
            // Polls until the dialog's pay type reads the coupon string; contentEquals compares it
            // with the CharSequence from getText without converting that first.
            for (int i = 0; i < 150 && (payType == null || !couponType.contentEquals(payType.getText())); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
                Dialog pay = ShadowDialog.getLatestDialog();
                payType = pay instanceof PayBuyComicDialog ? pay.findViewById(R.id.tv_pay_type) : null;
            }

            assertEquals(couponType, payType.getText().toString());
            TextView price = ShadowDialog.getLatestDialog().findViewById(R.id.tv_price);
            assertEquals("0", price.getText().toString()); // the coupon pays the 30 diamonds
            Dialog pay = ShadowDialog.getLatestDialog();
            // One more idle lets pending layout finish before the screenshot and the drawing
            // checks.
            ShadowLooper.idleMainLooper();
            ScreenKit.shot(pay.getWindow().getDecorView(), "pay_dialog");
            ScreenKit.assertDrawn(payType);
            ScreenKit.assertDrawn(price);
            ScreenKit.assertDrawn(pay.findViewById(R.id.tv_pay_btn));
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aPlatinumCardHolderTapsUpgradeCardInThePayDialog() throws Exception {
        UserBean user = ScreenKit.login();
        user.is_card_platinum_free = 1; // a platinum card with 10 days left
        user.card_platinum_free_days = 10;
        App.getInstance().setUserBean(user);
        // setFreeCardCount changes a value held by Constants, so the finally block resets it to 0
        // even when an assertion fails.
        Constants.setFreeCardCount(3);
        try (AppServer server = new AppServer().api("getnewpayprice")
                .answer("getnewpayprice", "{\"status\":0,\"msg\":\"\",\"data\":\"{\\\"total_diamonds\\\":30}\"}")) {
            ComicBean comic = JSON.parseObject("{\"comic_id\":\"25933\",\"comic_name\":\"星海旅人\",\"comic_chapter\":["
                    + chapter("c3", 30) + "," + chapter("c2", 30).replace("}}", "},\"charge_setting\":\"1111111011\"}") + "]}", ComicBean.class); // 8th digit 0: a card reads it
            // The comic is built inline rather than with readPaidChapter, so that c2 can carry a
            // charge_setting. This comic has only c3 and c2, and index 1 is c2.
            Robolectric.buildActivity(ReadActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                    .putExtra("intent_bean", comic).putExtra("intent_goto", comic.comic_chapter.get(1))).setup();
            View upgrade = null;
            // Waits up to 150 rounds for the dialog's fl_card_up view to be shown.
            for (int i = 0; i < 150 && (upgrade == null || !upgrade.isShown()); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
                Dialog pay = ShadowDialog.getLatestDialog();
                upgrade = pay instanceof PayBuyComicDialog ? pay.findViewById(R.id.fl_card_up) : null;
            }

            ScreenKit.tap(upgrade);
            // The store is started through the application context, so the started intent is read
            // from the application's shadow rather than from the reader's.
            Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
            // The test expects propType 1008; the 0 is only the default returned when the extra is
            // missing.
            assertEquals(1008, store.getIntExtra("propType", 0));
        } finally {
            Constants.setFreeCardCount(0);
        }
    }
}
