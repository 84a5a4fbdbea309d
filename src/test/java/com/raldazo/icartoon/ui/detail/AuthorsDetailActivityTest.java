/*
 * Covers three author-area screens. The first test serves an empty string as author data, opens
 * AuthorsDetailActivity through its helper, and waits for the loading view to stop. The second
 * opens AuthorRelativeComicsActivity with an empty AuthorDetailBean, clicks to the second tab,
 * then drags the toggle thumb 60 px and checks that the pager stays. The third binds
 * AuthorArticleAdapter in a bare host with no user and checks what a tapped picture sends to the
 * preview.
 */
package com.raldazo.icartoon.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.Clicks;
import com.raldazo.icartoon.FragmentHost;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.AuthorDetailBean;
import com.raldazo.icartoon.model.CircleArticleBean;
import com.raldazo.icartoon.model.CircleRecommendItemBean;
import com.raldazo.icartoon.ui.adapter.AuthorArticleAdapter;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * 作者详情: a comic whose author list comes back empty opens the page without a crash; on its related
 * works page a short drag on the toggle's thumb keeps the tab it is on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AuthorsDetailActivityTest {

    @Test
    public void anEmptyAuthorListOpensThePage() throws Exception {
        // data is an empty string, the empty author list the class comment names.
        try (AppServer server = new AppServer().api("getcomicinfo_role_detail")
                .answer("getcomicinfo_role_detail", "{\"status\":0,\"msg\":\"\",\"data\":\"\"}")) {
            // The page is started from the application context, so the intent is read from the
            // application's shadow.
            AuthorsDetailActivity.startActivity(RuntimeEnvironment.getApplication(), "25933", 0);
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(open);
            AuthorsDetailActivity page = Robolectric.buildActivity(AuthorsDetailActivity.class, open).setup().visible().get();
            ProgressLoadingView loading = page.findViewById(R.id.loadingview);
            // Waits up to 3 s for the request to reach the server before polling the loading view.
            assertNotNull(server.takeRequest(3000));
            // Up to 100 rounds of 20 ms. The page must leave the progress state and must not be
            // finishing.
            for (int i = 0; i < 100 && loading.isProgress(); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertFalse(loading.isProgress());
            assertFalse(page.isFinishing());
        }
    }

    @Test
    public void aShortDragOnTheThumbKeepsTheSecondTabOfTheRelatedWorks() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AuthorRelativeComicsActivity.class)
                .putExtra("intent_bean", new AuthorDetailBean());
        AuthorRelativeComicsActivity page = Robolectric.buildActivity(AuthorRelativeComicsActivity.class, open).setup().visible().get();
        ViewPager pager = page.findViewById(R.id.view_pager);
        // Clicking tv_toggle1 moves the pager to item 1, the second tab that the final assertion
        // expects to keep.
        Clicks.click(page.findViewById(R.id.tv_toggle1));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the thumb slides onto the right half
        View thumb = page.findViewById(R.id.tv_toggle_button);
        int[] at = new int[2];
        thumb.getLocationInWindow(at);
        // The touch point is the centre of the thumb in window coordinates, matching the root view
        // the events are sent into.
        float x = at[0] + thumb.getWidth() / 2f, y = at[1] + thumb.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = thumb.getRootView();
        // The gesture enters at the root, so it reaches the thumb through normal dispatch. It is a
        // down, moves at +20 and +40 px, and an up at +60 px, each 20 ms apart.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 3; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * step, step < 3 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, x + 20 * step, y, 0));
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A drag this short must not flip the pager back to item 0.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void withoutALoginAnArticlePictureOpensAtItsGivenAddress() {
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().visible().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
        AuthorArticleAdapter articles = new AuthorArticleAdapter(list); // no user: no image domain or size suffix
        list.setAdapter(articles);
        CircleRecommendItemBean row = new CircleRecommendItemBean();
        // The row uses item_author_articel_img_1, whose iv_image_0 is the picture tapped below.
        row.layoutId = R.layout.item_author_articel_img_1;
        row.circleArticle = new CircleArticleBean();
        // A full http address, which with no user must reach the preview as given.
        row.circleArticle.imageList = new ArrayList<>(Collections.singletonList("http://img.example/p/1.jpg"));
        articles.setList(Collections.singletonList(row));
        ShadowLooper.idleMainLooper();

        list.findViewById(R.id.iv_image_0).performClick();
        Intent preview = shadowOf(host).getNextStartedActivity();
        // The preview's ARRAY_LIST extra must equal the row's image list, address unchanged.
        assertEquals(row.circleArticle.imageList, preview.getSerializableExtra("ARRAY_LIST"));
    }
}
