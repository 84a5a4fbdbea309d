package com.raldazo.icartoon.helper;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.raldazo.icartoon.AppCallBack;
import com.raldazo.icartoon.ui.preview.PreViewImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J35: analytics events name the open screen by the page-name map and its channel. */
@RunWith(RobolectricTestRunner.class)
public class UMengHelperTest {

    @Test
    public void anOpenScreenIsNamedByItsMap() {
        PreViewImageActivity screen = Robolectric.buildActivity(PreViewImageActivity.class, new Intent()).setup().get();
        UMengHelper helper = UMengHelper.getInstance();

        String pageId = AppCallBack.getClassName(screen);
        assertEquals("预览图片_" + PreViewImageActivity.class.getName(), helper.getCurrentPageId(pageId));
        assertEquals("社区频道", helper.getPageChannel(screen));
    }

    @Test
    public void partAndUnknownNames() {
        UMengHelper helper = UMengHelper.getInstance();

        // a short name takes the label of the full name that contains it, and keeps its own text
        assertEquals("今日头条开屏_TTOpenAdvActivity", helper.getCurrentPageId("TTOpenAdvActivity"));
        assertEquals("首页频道", helper.getPageChannel("TTOpenAdvActivity"));
        // a page in no map keeps its name and falls in the user channel
        assertEquals("com.other.NoPage", helper.getCurrentPageId("com.other.NoPage"));
        assertEquals("用户频道", helper.getPageChannel("com.other.NoPage"));
    }
}
