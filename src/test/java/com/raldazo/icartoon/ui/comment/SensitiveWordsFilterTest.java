/*
 * Loads words into SensitiveWordsFilter through the cache and reset, then checks masking, counting
 * and containment. load() stores the words, resets the filter, and polls up to about a second
 * until the first word is found, because the reload does not finish on the test thread.
 */
package com.raldazo.icartoon.ui.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The sensitive-word filter masks the longest word and counts words the way the send check needs. */
@RunWith(RobolectricTestRunner.class)
public class SensitiveWordsFilterTest {

    private static SensitiveWordsFilter load(String... words) throws InterruptedException {
        Utils.getACache(App.getInstance()).put("SAVE_COMMENT_SEN", new ArrayList<>(Arrays.asList(words)));
        SensitiveWordsFilter.reset();
        SensitiveWordsFilter filter = SensitiveWordsFilter.getInstance();
        // Only words[0] is polled, so the wait assumes all the words load together.
        for (int i = 0; i < 100 && !filter.isContains(words[0]); i++) {
            Thread.sleep(10);
        }
        return filter;
    }

    @Test
    public void masksTheLongestWordAndCountsEachOnce() throws Exception {
        SensitiveWordsFilter filter = load("坏人们", "坏人", "坏");

        // 坏人们 is masked whole as three stars, not as 坏人 followed by an unmasked 们.
        assertEquals("这些***走了", filter.doFilter("这些坏人们走了"));
        // a one-char word stays a word though longer words start with it
        assertEquals("*事", filter.doFilter("坏事"));
        // 坏人 and 坏人们 count once each for two in total. The shorter words inside 坏人们 add nothing.
        assertEquals(2, filter.getFilterCount("坏人和坏人们"));
        assertEquals(0, filter.getFilterCount("好人"));
        assertFalse(filter.isContains("好人好事"));
        assertTrue(filter.isContains("好人坏事"));
    }

    @Test
    public void aReloadReplacesTheWords() throws Exception {
        load("笨蛋");
        SensitiveWordsFilter filter = load("傻瓜");

        assertEquals("**", filter.doFilter("傻瓜"));
        // 笨蛋 from the first load no longer matches after the second load.
        assertEquals("笨蛋", filter.doFilter("笨蛋"));
    }
}
