package com.raldazo.icartoon.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.Clicks;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.model.SupportRecordBean;
import com.raldazo.icartoon.view.dialog.SupportPayDialog;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/** 供养记录: opened while nobody is signed in, the page ends its loading; its support dialog leaves the event bus once closed; its rounds count down each to its own end. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SupportRecordActivityTest {

    @Test
    public void withoutASignedInUserTheLoadingEnds() throws Exception {
        try (AppServer server = new AppServer()) {
            SupportRecordActivity.startActivity(RuntimeEnvironment.getApplication(), "25933");
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(open);
            SupportRecordActivity page = Robolectric.buildActivity(SupportRecordActivity.class, open).setup().visible().get();
            ShadowLooper.idleMainLooper();
            ProgressLoadingView loading = page.findViewById(R.id.loadingView);
            assertFalse(loading.isProgress());
        }
    }

    /** A signed-in fan closes the support dialog: the event bus lets go of it. */
    @Test
    public void aClosedSupportDialogLeavesTheEventBus() throws Exception {
        try (AppServer server = new AppServer()) {
            ScreenKit.login();
            SupportRecordActivity page = Robolectric.buildActivity(SupportRecordActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SupportRecordActivity.class).putExtra("intent_id", "25933")).setup().visible().get();
            SupportPayDialog dialog = new SupportPayDialog(page);
            dialog.show();
            assertTrue(EventBus.getDefault().isRegistered(dialog));
            Clicks.click(dialog.findViewById(R.id.iv_close));
            assertFalse(dialog.isShowing());
            assertFalse(EventBus.getDefault().isRegistered(dialog));
        }
    }

    /**
     * Eleven running rounds of one record, the nth ending n days after the server's time, then one reached and over:
     * scrolled to the end, the eleventh counts its own days and the last one stays reached.
     */
    @Test
    public void eachRoundCountsDownToItsOwnEnd() throws Exception {
        SupportRecordBean record = new SupportRecordBean();
        record.server_time = 1_700_000_000_000L;
        record.list = new ArrayList<>();
        for (int n = 1; n <= 12; n++) {
            SupportRecordBean.ListBean round = new SupportRecordBean.ListBean();
            round.status = n < 12 ? 1 : 2;
            round.target_end_time = record.server_time + (n < 12 ? n : -1) * 86_400_000L + 1_800_000L;
            record.list.add(round);
        }
        ScreenKit.login();
        try {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), SupportRecordMoreActivity.class).putExtra("intent_bean", record);
            SupportRecordMoreActivity page = Robolectric.buildActivity(SupportRecordMoreActivity.class, open).setup().visible().get();
            ShadowLooper.idleMainLooper();
            RecyclerView list = page.findViewById(R.id.recycler_view);
            for (int i = 0; i < 100 && list.canScrollVertically(1); i++) { // a finger scrolls to the end, rows are reused
                list.scrollBy(0, 100);
                ShadowLooper.idleMainLooper();
            }
            TextView time = list.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.tv_time);
            assertEquals("11天0小时", time.getText().toString());
            ScreenKit.assertDrawn(time);
            TextView status = list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.tv_status);
            assertTrue(status.getText().toString(), status.getText().toString().endsWith("目标已达成"));
        } finally {
            App.getInstance().removeUserBean();
        }
    }
}
