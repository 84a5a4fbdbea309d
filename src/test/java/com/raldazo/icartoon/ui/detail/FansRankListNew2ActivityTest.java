/*
 * Serves one rank type, heat, and four fans with total_num 2048, then opens
 * FansRankListNew2Activity through its helper. It polls while forcing a 1080×1920 layout until
 * tv_total has text. It then checks the total text, the placement of the top three and the list,
 * the colour of the tab band, and the query of the fans request.
 */
package com.raldazo.icartoon.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.R;

import org.junit.Test;
import java.util.concurrent.TimeUnit;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The comic's fan ranking asks for this week's heat ranking and shows the week's total; the
 * top three and the rows below start under the date bar, the tabs lie on a coloured band.
 */
@RunWith(RobolectricTestRunner.class)
public class FansRankListNew2ActivityTest {

    /**
     * servertime is a millisecond timestamp sent as a string. rank_type_list offers only heat,
     * shown as 人气.
     */
    private static final String TYPES = "{\"status\":0,\"msg\":\"\",\"data\":\"{\\\"servertime\\\":\\\"1765929600000\\\","
            + "\\\"rank_type_list\\\":[{\\\"name\\\":\\\"heat\\\",\\\"value\\\":\\\"人气\\\"}]}\"}";
    /**
     * Four fans. The first three fill the top-three block, which leaves 阿丁, with count 248, for
     * the list below.
     */
    private static final String FANS = "{\"status\":0,\"msg\":\"\",\"data\":\"{\\\"total_num\\\":2048,\\\"items\\\":["
            + "{\\\"uname\\\":\\\"阿甲\\\",\\\"user_id\\\":\\\"1\\\",\\\"count\\\":900},"
            + "{\\\"uname\\\":\\\"阿乙\\\",\\\"user_id\\\":\\\"2\\\",\\\"count\\\":600},"
            + "{\\\"uname\\\":\\\"阿丙\\\",\\\"user_id\\\":\\\"3\\\",\\\"count\\\":300},"
            + "{\\\"uname\\\":\\\"阿丁\\\",\\\"user_id\\\":\\\"4\\\",\\\"count\\\":248}]}\"}";

    @Test
    public void showsThisWeeksHeatRanking() throws Exception {
        try (AppServer server = new AppServer().api("getfanscalltype", "getfanscall3")
                .answer("getfanscalltype", TYPES).answer("getfanscall3", FANS)) {
            FansRankListNew2Activity.startActivity(RuntimeEnvironment.getApplication(), "25933", 0);
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(open);
            FansRankListNew2Activity page = Robolectric.buildActivity(FansRankListNew2Activity.class, open).setup().visible().get();

            TextView total = null;
            for (int i = 0; i < 100 && (total == null || total.getText().length() == 0); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
                View root = page.getWindow().getDecorView();
                // Measuring and laying out the decor view at an exact 1080×1920 px each round
                // gives the views real bounds for the drawn checks later.
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
                total = page.findViewById(R.id.tv_total);
            }

            assertNotNull(total);
            // The expected text is fans_rank_week_total formatted with the string "2048".
            assertEquals(page.getString(R.string.fans_rank_week_total, "2048"), total.getText().toString());
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            ScreenKit.assertDrawn(total);
            ScreenKit.assertDrawn(page.findViewById(R.id.can_content_view));
            RecyclerView list = page.findViewById(R.id.can_content_view);
            View date = page.findViewById(R.id.rl_date);
            int[] dateAt = new int[2], firstAt = new int[2];
            date.getLocationInWindow(dateAt);
            list.getChildAt(0).getLocationInWindow(firstAt);
            // The date bar's bottom must be at or above the first list child's top in window
            // coordinates.
            assertTrue(dateAt[1] + date.getHeight() <= firstAt[1]);
            TextView first = page.findViewById(R.id.tv_name_rank1);
            assertEquals("阿甲", first.getText().toString());
            ScreenKit.assertDrawn(first);
            // Position 0 holds the top three, so the fourth fan is the row at position 1.
            TextView fourth = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_amount);
            assertEquals("贡献248", fourth.getText().toString());
            ScreenKit.assertDrawn(fourth);
            Drawable band = page.findViewById(R.id.fl_top).getBackground();
            // The band must be a plain ColorDrawable whose colour is not white.
            assertTrue(band instanceof ColorDrawable && ((ColorDrawable) band).getColor() != Color.WHITE);
            assertNotNull(ScreenKit.request(server, "getfanscalltype")); // a page-view report may come between
            RecordedRequest fans = ScreenKit.request(server, "getfanscall3");
            // The fans request must carry comic_id=25933, rank_type=heat and time_type=week in its
            // path.
            assertTrue(fans.getPath(), fans.getPath().contains("comic_id=25933"));
            assertTrue(fans.getPath(), fans.getPath().contains("rank_type=heat"));
            assertTrue(fans.getPath(), fans.getPath().contains("time_type=week"));
        }
    }
}
