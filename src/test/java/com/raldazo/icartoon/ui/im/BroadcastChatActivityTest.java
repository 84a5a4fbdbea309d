/*
 * Tests the broadcast chat screen, with a local fake server for the horn lists and a protobuf
 * message fed straight into the IM client. rowWith finds a laid-out row showing a text, and
 * waitRow polls a page's list for such a row. The test checks both sides of the all-chat page,
 * then hands an official horn to the IM client, switches to the official tab and waits for the
 * horn to appear there.
 */
package com.raldazo.icartoon.ui.im;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import proto3.KMHornMessageOuterClass;

/** Broadcast chat: the all-chat list shows others' and the user's own horns; an official horn pushed over the IM socket shows in the official list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BroadcastChatActivityTest {

    /**
     * Only children that are laid out are searched, and the first one showing the text wins; a
     * null list or no match gives null.
     */
    private static View rowWith(RecyclerView list, String text) {
        for (int c = 0; list != null && c < list.getChildCount(); c++) {
            if (ScreenKit.containsText(list.getChildAt(c), text)) return list.getChildAt(c);
        }
        return null;
    }

    /**
     * Looks up the page's list again on every pass, since it may not exist yet, and waits up to
     * 250 passes of 20 ms, about five seconds.
     */
    private static View waitRow(View page, String text) throws InterruptedException {
        View row = null;
        for (int i = 0; i < 250 && row == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            row = rowWith(page.findViewById(R.id.can_content_view), text);
        }
        return row;
    }

    @Test
    public void listsBothSidesAndShowsAPushedHorn() throws Exception {
        try (AppServer server = new AppServer()) {
            // gethornlist_v2 returns two horns, one from uid 2001 and one from uid 1001 named 我;
            // gethornlist returns an empty list, and getusernumbytype is registered with no
            // answer.
            server.api("gethornlist_v2", "gethornlist", "getusernumbytype")
                    .answer("gethornlist_v2", "{\"status\":0,\"msg\":\"\",\"data\":\"[{\\\"id\\\":11,\\\"from_user_id\\\":2001,\\\"from_user_name\\\":\\\"青木\\\",\\\"content\\\":\\\"有人一起追更吗\\\"},"
                            + "{\\\"id\\\":12,\\\"from_user_id\\\":1001,\\\"from_user_name\\\":\\\"我\\\",\\\"content\\\":\\\"我在追第三话\\\"}]\"}")
                    .answer("gethornlist", "{\"status\":0,\"msg\":\"\",\"data\":\"[]\"}");
            ScreenKit.loginToCommunity();
            BroadcastChatActivity activity = Robolectric.buildActivity(BroadcastChatActivity.class).setup().visible().get();
            ViewPager pager = activity.findViewById(R.id.vp_pager);
            View all = pager.getChildAt(0);
            View others = waitRow(all, "有人一起追更吗");
            assertNotNull(others);
            ScreenKit.assertDrawn(others.findViewById(R.id.tv_content1));
            ScreenKit.assertDrawn(others.findViewById(R.id.tv_user_name1));
            // The user's own horn is expected in the second layout of the row, tv_content2, while
            // other users' horns use tv_content1.
            View mine = rowWith(all.findViewById(R.id.can_content_view), "我在追第三话");
            assertNotNull(mine);
            ScreenKit.assertDrawn(mine.findViewById(R.id.tv_content2));
            ScreenKit.shot(activity.getWindow().getDecorView(), "broadcast-all");

            // ifOffical set to 1 marks the horn as official, so it should show in the official
            // list.
            byte[] horn = KMHornMessageOuterClass.KMHornMessage.newBuilder().setId(13).setIfOffical(1)
                    .setFromUserName("官方").setContent("今晚八点更新").build().toByteArray();
            // The horn bytes go straight to the client's receive method without any socket; the
            // first argument is the horn length plus 16.
            new ImClient("127.0.0.1", "0", "").messageReceived(16 + horn.length, 16, 1, 1005, 1, horn);
            // The pager jumps without animation, and the new row is then awaited on the pager's
            // second page.
            pager.setCurrentItem(1, false);
            View pushed = waitRow(pager.getChildAt(1), "今晚八点更新");
            assertNotNull(pushed);
            ScreenKit.assertDrawn(pushed.findViewById(R.id.tv_content1));
            ScreenKit.shot(activity.getWindow().getDecorView(), "broadcast-official");
        }
    }
}
