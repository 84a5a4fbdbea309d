/*
 * Puts a FrameLayout slot holding one stale child into a plain activity and asks NewBannerHelper
 * to fill it from an OpenAdvBean. After the main looper drains, the slot must have no children.
 */
package com.raldazo.icartoon.helper.adsdk.toutiao;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.raldazo.icartoon.model.OpenAdvBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A banner slot whose ad SDK has no ad is emptied, not left with stale content. */
@RunWith(RobolectricTestRunner.class)
public class NewBannerHelperTest {

    @Test
    public void bannerWithoutAdEmptiesTheSlot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout slot = new FrameLayout(activity);
        slot.addView(new View(activity));

        NewBannerHelper.getInstance().setBanner(activity, new OpenAdvBean(2, "945000001", 1), slot);
        // Drains the main looper so anything the helper posted has run before the child count is
        // checked.
        ShadowLooper.idleMainLooper();

        assertEquals(0, slot.getChildCount());
    }
}
