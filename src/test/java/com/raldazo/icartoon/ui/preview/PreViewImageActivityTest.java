/*
 * Checks the image preview screen, which is built from an intent carrying a list of URLs and a
 * start position. The ViewPager's adapter holds one page per URL, and the current item follows
 * POSITION_KEY. tv_title shows the one-based index over the count. The first test also checks that
 * the counter and three action views are drawn without overlapping each other. The second checks
 * that a start position past the end falls back to the first page.
 */
package com.raldazo.icartoon.ui.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.graphics.Rect;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The preview pages through the images it is given, starting at the tapped one, with its actions apart. */
@RunWith(RobolectricTestRunner.class)
public class PreViewImageActivityTest {

    @Test
    public void opensAtTheTappedImageAndCountsPages() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(
                "https://img.example/1.jpg", "https://img.example/2.jpg", "https://img.example/3.jpg"));
        // POSITION_KEY is zero-based: 1 selects the second of three URLs, which the counter shows
        // as 2/3.
        Intent intent = new Intent().putStringArrayListExtra(PreViewImageActivity.ARRAY_LIST, urls)
                .putExtra(PreViewImageActivity.POSITION_KEY, 1);
        PreViewImageActivity activity = Robolectric.buildActivity(PreViewImageActivity.class, intent).setup().visible().get();

        ViewPager pager = activity.findViewById(R.id.view_pager);
        TextView title = activity.findViewById(R.id.tv_title);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", title.getText().toString());
        ScreenKit.assertDrawn(title);
        ScreenKit.assertDrawn(pager);
        // the counter and the back, download and close actions each have their own place on screen
        int[] ids = {R.id.tv_title, R.id.ib_back, R.id.ib_down, R.id.iv_close};
        // Each rect is compared with every earlier one, so each of the six pairs among the four
        // views is checked exactly once.
        Rect[] places = new Rect[ids.length];
        for (int i = 0; i < ids.length; i++) {
            ScreenKit.assertDrawn(activity.findViewById(ids[i]));
            places[i] = new Rect();
            // getGlobalVisibleRect gives window coordinates, so views under different parents can
            // be compared.
            activity.findViewById(ids[i]).getGlobalVisibleRect(places[i]);
            for (int j = 0; j < i; j++) {
                assertFalse(places[j] + " overlaps " + places[i], Rect.intersects(places[j], places[i]));
            }
        }

        // Paging from code must still update the counter: item 2 of 3 reads 3/3.
        pager.setCurrentItem(2);
        assertEquals("3/3", title.getText().toString());
    }

    @Test
    public void startPastTheLastImageCountsFromTheFirst() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("https://img.example/1.jpg", "https://img.example/2.jpg"));
        Intent intent = new Intent().putStringArrayListExtra(PreViewImageActivity.ARRAY_LIST, urls)
                .putExtra(PreViewImageActivity.POSITION_KEY, 2);
        PreViewImageActivity activity = Robolectric.buildActivity(PreViewImageActivity.class, intent).setup().visible().get();

        assertEquals(0, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("1/2", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }
}
