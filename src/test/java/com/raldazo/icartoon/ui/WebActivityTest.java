/*
 * Checks how WebActivity decides where a link goes. A goto link in the app's protocol starts a
 * native screen, a configured regex rule can rewrite a matching web link into such a goto link,
 * and any other link opens the web page itself. The static startActivity and startH5Comic calls
 * use the application context, and the intents they start are read back one by one from the
 * application's shadow. Some tests then build a WebActivity from such an intent to check page
 * loading, link handling, the back button and stepping through chapters. Static state changed by a
 * test (the rewrite rules, the free card count) is reset afterwards, so it cannot leak into the
 * next test.
 */
package com.raldazo.icartoon.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.Clicks;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.Routes;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.ConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.read.helper.AutoBuyHelper;
import com.raldazo.icartoon.ui.set.SettingActivity;
import com.raldazo.icartoon.view.dialog.NoCancelDialog;
import com.raldazo.icartoon.view.dialog.ReadCardPayDialog;
import com.raldazo.icartoon2.detail.KMHDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;

/** The app:// protocol and the config's url rewrite rules route links to the app's pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void noRules() {
        // url_rewrite is static, so a rule set in one test would otherwise rewrite links in the
        // next.
        Constants.url_rewrite = null;
    }

    private Intent started() {
        // Each call pops one intent. Two calls in a row read two starts in order; a call on an
        // empty queue gives null.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void gotoProtocolOpensTheComicPage() throws Exception {
        Routes.install();

        // The goto link with page=dir and comic_id=88 is expected to return true and start
        // KMHDetailActivity.
        assertTrue(WebActivity.startActivity(app, null, Constants.LOCAL_PROTOCOL + "goto?page=dir&comic_id=88"));

        Intent next = started();
        assertNotNull(next);
        assertEquals(KMHDetailActivity.class.getName(), next.getComponent().getClassName());
        // The comic id travels as the string extra "intent_id", not as a number.
        assertEquals("88", next.getStringExtra("intent_id"));
    }

    @Test
    public void gotoWithActionAsksAGuestToLogIn() throws Exception {
        Routes.install();
        // With no signed-in user, the same link plus an action parameter sends the visitor to
        // login instead of the detail page.
        App.getInstance().removeUserBean();

        WebActivity.startActivity(app, null, Constants.LOCAL_PROTOCOL + "goto?page=dir&comic_id=88&action=collect");

        assertEquals(LoginAccountUpActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void gotoSetupWithAUserIdOpensOnlyTheSettings() throws Exception {
        // The user_id parameter is present, yet only SettingActivity may be started.
        WebActivity.startActivity(app, null, Constants.LOCAL_PROTOCOL + "goto?page=setup&user_id=7");

        assertEquals(SettingActivity.class.getName(), started().getComponent().getClassName());
        assertNull(started()); // no user page opens after it
    }

    @Test
    public void rewriteRuleTurnsAWebLinkIntoTheComicPage() throws Exception {
        Routes.install();
        ConfigBean.UrlRewrite rule = new ConfigBean.UrlRewrite();
        rule.from = "^https?://m\\.comics\\.example/comic/(\\d+)\\.html$";
        rule.to = Constants.LOCAL_PROTOCOL + "goto?page=dir&comic_id=$1";
        rule.type = "regex";
        Constants.url_rewrite = Collections.singletonList(rule);

        WebActivity.startActivity(app, null, "https://m.comics.example/comic/42.html");
        Intent next = started();
        assertEquals(KMHDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("42", next.getStringExtra("intent_id"));

        // a link the rule does not match opens in the web page as it is
        WebActivity.startActivity(app, null, "https://m.comics.example/news/1.html");
        // The unmatched link starts WebActivity itself, with the URL unchanged in its extra.
        next = started();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://m.comics.example/news/1.html", next.getStringExtra(WebActivity.URL));
    }

    /** A web page opens on its URL, and its link of the app's protocol opens the comic page. */
    @Test
    public void pageLoadsItsUrlAndItsAppLinkOpensTheComicPage() throws Exception {
        try (AppServer server = new AppServer()) {
            Routes.install();
            String url = "http://api.example/activity.html";
            server.answer("activity.html", "<html><body><a href=\"" + Constants.LOCAL_PROTOCOL + "goto?page=dir&comic_id=88\">漫画</a></body></html>");
            WebActivity activity = Robolectric.buildActivity(WebActivity.class,
                    new Intent(app, WebActivity.class).putExtra(WebActivity.URL, url).putExtra(WebActivity.TITLE, "活动")).setup().visible().get();

            // getWebView() is not itself used as the platform WebView; its getView() is cast, so
            // the shadow can report the last URL that was loaded.
            WebView page = (WebView) activity.getWebView().getView();
            assertEquals(url, shadowOf(page).getLastLoadedUrl());
            TextView title = activity.findViewById(R.id.tv_title);
            assertEquals("活动", title.getText().toString());
            ScreenKit.assertDrawn(title);
            ScreenKit.assertDrawn(activity.getWebView());
            ScreenKit.shot(activity.getWindow().getDecorView(), "web_page");

            // Calling the WebViewClient directly stands for a tap on the app link without
            // rendering the HTML. A true return tells the WebView not to load the link itself.
            assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, Constants.LOCAL_PROTOCOL + "goto?page=dir&comic_id=88"));
            Intent next = shadowOf(activity).getNextStartedActivity();
            // The start may come through the activity or through the application, so both are
            // checked.
            if (next == null) next = started();
            assertNotNull(next);
            assertEquals(KMHDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("88", next.getStringExtra("intent_id"));

            // 返回 on the first page leaves it
            Clicks.click(activity.findViewById(R.id.iv_back));
            assertTrue(activity.isFinishing());
        }
    }

    /** An H5 comic opens on its chapter's page, and 下一章 loads the following chapter. */
    @Test
    public void h5ComicNextChapterLoadsTheFollowingPage() throws Exception {
        ComicBean comic = new ComicBean();
        comic.comic_id = "88";
        comic.comic_chapter = new ArrayList<>();
        // Chapters are added in the order 3, 2, 1, so index 2 is chapter 1. The next-chapter
        // button moves from chapter1.html to chapter2.html, that is, toward the lower list index.
        for (int i = 3; i >= 1; i--) {
            ChapterListItemBean chapter = new ChapterListItemBean();
            chapter.chapter_topic_id = String.valueOf(i);
            chapter.webview = "http://api.example/chapter" + i + ".html";
            comic.comic_chapter.add(chapter);
        }
        WebActivity.startH5Comic(app, null, "http://api.example/chapter1.html", comic, comic.comic_chapter.get(2));
        // The activity is built from the intent queued by startH5Comic, so the extras that method
        // writes are what the screen reads.
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, started()).setup().visible().get();
        WebView page = (WebView) activity.getWebView().getView();
        assertEquals("http://api.example/chapter1.html", shadowOf(page).getLastLoadedUrl());

        View next = activity.findViewById(R.id.tv_down);
        ScreenKit.assertDrawn(next);
        Clicks.click(next);
        assertEquals("http://api.example/chapter2.html", shadowOf(page).getLastLoadedUrl());
    }

    /** An H5 chapter bought by free card: a failed purchase takes the loading spinner away and offers the card again. */
    @Test
    public void h5ComicFailedFreeCardPurchaseLeavesNoSpinner() throws Exception {
        // A signed-in user with one free card and auto-buy switched on; the static card count is
        // set back to 0 in the finally block.
        UserBean user = ScreenKit.login();
        user.is_card_gold_free = 1;
        App.getInstance().setUserBean(user);
        Constants.setFreeCardCount(1);
        AutoBuyHelper.getInstance().putNewAutoPayTypeIsopen(app, true); // free card first, by default
        try (AppServer server = new AppServer().api("purchase_chapters_diamonds_coin")) { // no answer: the purchase fails
            ChapterListItemBean chapter = JSON.parseObject("{\"chapter_topic_id\":\"1\",\"price\":10,\"charge_setting\":\"00000000000\","
                    + "\"webview\":\"http://api.example/chapter1.html\"}", ChapterListItemBean.class); // 8th digit 0: a card reads it
            ComicBean comic = new ComicBean();
            comic.comic_id = "88";
            comic.comic_chapter = new ArrayList<>(Collections.singletonList(chapter));
            WebActivity.startH5Comic(app, null, chapter.webview, comic, chapter);
            Robolectric.buildActivity(WebActivity.class, started()).setup().visible();

            // Waits up to about 2 s for the card-pay dialog to become the latest dialog, which
            // follows the failed purchase.
            for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof ReadCardPayDialog); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            // Checks that the purchase request was actually sent, so the dialog is a reaction to
            // its failure.
            assertNotNull(ScreenKit.request(server, "purchase_chapters_diamonds_coin"));
            assertTrue(ShadowDialog.getLatestDialog() instanceof ReadCardPayDialog);
            // Every dialog shown so far is checked; none may be a NoCancelDialog that is still
            // showing, meaning the spinner was dismissed.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                assertFalse(dialog instanceof NoCancelDialog && dialog.isShowing());
            }
        } finally {
            Constants.setFreeCardCount(0);
        }
    }
}
