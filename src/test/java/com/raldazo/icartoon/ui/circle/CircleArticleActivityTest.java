/*
 * Two tests of the circle article page. The first stubs the post detail, the power check and the
 * status change, opens post 55, taps the toolbar's right icon until an AuthorityShareDialog
 * appears, waits for its bottom row, taps the elite button, then checks the request body and the
 * label's new text. The second binds a RichTextView to a one-row RecyclerView, replaces content
 * holding one image placeholder with plain text, and checks that the list's first layout leaves
 * the old picture view unloaded.
 */
package com.raldazo.icartoon.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.FragmentHost;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.ui.community.editor.EditImageView;
import com.raldazo.icartoon.ui.community.editor.RichTextView;
import com.raldazo.icartoon.ui.community.editor.component.EditContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.RecordedRequest;

/** A moderator opens a post's share sheet from the bar and taps 加精: the post is marked elite. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CircleArticleActivityTest {

    @Test
    public void aModeratorMarksThePostEliteFromTheShareSheet() throws Exception {
        try (AppServer server = new AppServer()) {
            // Each data field is a JSON string nested inside the outer JSON, hence the doubled
            // escapes; getuserispower answers with satellite.elite set to 1 for the test's
            // moderator.
            server.api("comt_getsatellitedetail", "getuserispower", "setsatellitestatus")
                    .answer("comt_getsatellitedetail", "{\"status\":0,\"msg\":\"\",\"data\":\"{\\\"id\\\":55,\\\"title\\\":\\\"海边的一天\\\",\\\"content\\\":\\\"今天去了海边\\\",\\\"useridentifier\\\":2002,\\\"topics\\\":[],\\\"stars\\\":[]}\"}")
                    .answer("getuserispower", "{\"status\":0,\"msg\":\"\",\"data\":\"{\\\"satellite\\\":{\\\"elite\\\":1}}\"}")
                    .answer("setsatellitestatus", "{\"status\":0,\"msg\":\"\",\"data\":\"\"}");
            ScreenKit.loginToCommunity();
            CircleArticleActivity article = Robolectric.buildActivity(CircleArticleActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), CircleArticleActivity.class).putExtra("intent_id", 55L)).setup().visible().get();
            // The detail request for post 55 must reach the server before the sheet is waited for.
            assertNotNull(ScreenKit.request(server, "comt_getsatellitedetail"));
            // the bar's share button opens the sheet once the post has loaded
            for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof AuthorityShareDialog); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
                // The click repeats on every pass, up to 100 times, so that some tap lands after
                // the post has loaded; the loop condition is checked before each click, so no
                // click follows the sheet's appearance.
                article.mToolbar.iv_right.performClick();
            }
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet instanceof AuthorityShareDialog);
            TextView plusFine = sheet.findViewById(R.id.tv_plus_fine);
            // Waits up to about two seconds for ll_bottom to be shown before checking that
            // tv_plus_fine has been drawn.
            for (int i = 0; i < 100 && !sheet.findViewById(R.id.ll_bottom).isShown(); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            ScreenKit.assertDrawn(plusFine);

            ScreenKit.tap(sheet.findViewById(R.id.btn_plus_fine));
            RecordedRequest status = ScreenKit.request(server, "setsatellitestatus");
            assertNotNull(status);
            String body = status.getBody().readUtf8();
            // The form body must carry action=2 and the post id 55 passed as intent_id; passing
            // the body as the message prints it if the check fails.
            assertTrue(body, body.contains("action=2") && body.contains("satellite_id=55"));
            // Waiting for the sheet to close lets the status answer reach the main thread before
            // the label is read; the label should then offer to cancel the elite mark.
            for (int i = 0; i < 100 && sheet.isShowing(); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.article_authority_plus_fine_cancel), plusFine.getText().toString());
        }
    }

    /** The post's text set anew with other content: when the page's list then lays out its rows, no picture of the content before is loaded. */
    @Test
    public void newContentLoadsNoPictureOfTheContentBefore() {
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        RichTextView text = new RichTextView(host);
        RecyclerView page = new RecyclerView(host);
        page.setLayoutManager(new LinearLayoutManager(host));
        page.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(host)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });
        text.setScrollView(page);
        EditContent before = new EditContent();
        // The placeholder text is also the key under which the picture address is stored, so the
        // first content holds exactly one picture.
        before.setContent("<!--IMG#0-->");
        before.getImages().put("<!--IMG#0-->", "http://img.example/0.jpg");
        text.setContent(before);
        // Keeps the picture view built for the first content so it can still be asked about after
        // the content is replaced.
        EditImageView old = ScreenKit.find(text, EditImageView.class);
        EditContent after = new EditContent();
        after.setContent("明天去山里");
        text.setContent(after);

        // the first layout of the list's row tells its scroll listeners, as a scroll does
        page.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        // 720 by 1280 pixels is the configured 360 by 640 dp screen at xhdpi, two pixels per dp.
        page.layout(0, 0, 720, 1280);
        // The old picture view must not have loaded its address once plain text replaced it.
        assertFalse(old.isSetImage());
    }
}
