package com.raldazo.icartoon.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.Routes;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.model.ConfigBean;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon2.detail.KMHDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** J33: the app:// protocol and the config's url rewrite rules route links to the app's pages. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void noRules() {
        Constants.url_rewrite = null;
    }

    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void gotoProtocolOpensTheComicPage() throws Exception {
        Routes.install();

        assertTrue(WebActivity.startActivity(app, null, Constants.LOCAL_PROTOCOL + "goto?page=dir&comic_id=88"));

        Intent next = started();
        assertNotNull(next);
        assertEquals(KMHDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("88", next.getStringExtra("intent_id"));
    }

    @Test
    public void gotoWithActionAsksAGuestToLogIn() throws Exception {
        Routes.install();
        App.getInstance().removeUserBean();

        WebActivity.startActivity(app, null, Constants.LOCAL_PROTOCOL + "goto?page=dir&comic_id=88&action=collect");

        assertEquals(LoginAccountUpActivity.class.getName(), started().getComponent().getClassName());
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
        next = started();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://m.comics.example/news/1.html", next.getStringExtra(WebActivity.URL));
    }
}
