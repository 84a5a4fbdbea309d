/*
 * Two tests build image preview activities from intents made by images and preview. The first test
 * shows the middle of three images, deletes it through the confirmation sheet and checks the title
 * count and the list returned as the result. The second uses the process-wide ImagePicker
 * singleton with a limit of one and checks that a second selection is refused. The singleton keeps
 * its selection between tests, so it is cleared before use.
 */
package com.raldazo.icartoon.view.imagepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.view.imagepicker.model.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Picked images can be removed in their preview, and selection in the picker preview keeps its limit. */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewDelActivityTest {

    /**
     * Each item gets only a path, which is all the assertions compare.
     */
    private static ArrayList<ImageItem> images(String... paths) {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String path : paths) {
            ImageItem item = new ImageItem();
            item.path = path;
            items.add(item);
        }
        return items;
    }

    private static Intent preview(ArrayList<ImageItem> items, int position) {
        // Marks the list as passed in directly, along with the items and the index of the image to
        // show first.
        return new Intent().putExtra("extra_from_items", true).putExtra("extra_image_items", items)
                .putExtra("selected_image_position", position);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void deletingTheShownImageReturnsTheShorterList() {
        // Position 1 shows b.jpg, the middle of the three images.
        ImagePreviewDelActivity activity = Robolectric.buildActivity(ImagePreviewDelActivity.class,
                preview(images("/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg"), 1)).setup().visible().get();

        activity.findViewById(R.id.iv_delete).performClick();
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Deleting takes a second tap on the confirmation sheet's delete entry.
        sheet.findViewById(R.id.tv_delete).performClick();
        // After index 1 is removed from three images, two remain and c.jpg moves into index 1, so
        // the title reads image 2 of 2.
        assertEquals(activity.getString(R.string.ip_preview_image_count, 2, 2),
                ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        ShadowLooper.idleMainLooper();
        ScreenKit.assertDrawn(activity.findViewById(R.id.tv_title));

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
        // Back finishes with result code 1005. The result extra holds the shortened list.
        assertEquals(1005, shadowOf(activity).getResultCode());
        ArrayList<ImageItem> left = (ArrayList<ImageItem>) shadowOf(activity).getResultIntent()
                .getSerializableExtra("extra_image_items");
        assertEquals(2, left.size());
        assertEquals("/sdcard/a.jpg", left.get(0).path);
        // The remaining images keep their order: a.jpg then c.jpg.
        assertEquals("/sdcard/c.jpg", left.get(1).path);
    }

    @Test
    public void pickerPreviewSelectsUpToTheLimit() {
        ImagePicker picker = ImagePicker.getInstance();
        // Clears any selection left over from earlier tests before setting the limit to one.
        picker.clearSelectedImages();
        picker.setSelectLimit(1);
        ImagePreviewActivity activity = Robolectric.buildActivity(ImagePreviewActivity.class,
                preview(images("/sdcard/a.jpg", "/sdcard/b.jpg"), 0)).setup().get();
        TextView check = activity.findViewById(R.id.cb_check);

        check.performClick();
        assertEquals(1, picker.getSelectImageCount());
        assertEquals("/sdcard/a.jpg", picker.getSelectedImages().get(0).path);
        // The done button shows 1 of 1 selected.
        assertEquals(activity.getString(R.string.ip_select_complete, 1, 1),
                ((TextView) activity.findViewById(R.id.btn_ok)).getText().toString());

        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        // With one image already selected and a limit of one, the tap on the second image is
        // refused. The count stays 1 and a toast names the limit.
        check.performClick();
        assertEquals(1, picker.getSelectImageCount());
        assertEquals(activity.getString(R.string.ip_select_limit, 1), ShadowToast.getTextOfLatestToast());
    }
}
