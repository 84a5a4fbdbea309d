package com.raldazo.icartoon.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** J16: the skin store lists the server's themes; a theme opens its details. */
@RunWith(RobolectricTestRunner.class)
public class SkinStoreActivityTest {

    @Test
    public void listsThemesAndOpensOne() throws Exception {
        UserBean user = new UserBean();
        user.Uid = "1357";
        user.type = "qq";
        user.openid = "oid";
        App.getInstance().setUserBean(user);

        try (AppServer server = new AppServer().api("getthemelist")) {
            server.answer("getthemelist", "{\"status\":0,\"msg\":\"\",\"data\":\"["
                    + "{\\\"id\\\":1,\\\"name\\\":\\\"默认\\\",\\\"theme_ename\\\":\\\"default\\\"},"
                    + "{\\\"id\\\":8,\\\"name\\\":\\\"夜空\\\",\\\"theme_ename\\\":\\\"night\\\",\\\"is_free\\\":1,\\\"download_count\\\":12}]\"}");

            SkinStoreActivity store = Robolectric.buildActivity(SkinStoreActivity.class).setup().get();
            RecyclerView list = store.findViewById(R.id.can_content_view);
            for (int i = 0; i < 150 && list.getChildCount() < 2; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            }
            assertEquals(2, list.getChildCount());
            View night = list.getChildAt(1);
            assertEquals("夜空", ((TextView) night.findViewById(R.id.tv_skin_name)).getText().toString());
            assertEquals(View.VISIBLE, night.findViewById(R.id.tv_free_tag).getVisibility());
            assertTrue(((TextView) night.findViewById(R.id.tv_down_num)).getText().toString().endsWith("人使用"));
            assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.tv_down_num).getVisibility());

            night.performClick();
            Intent details = shadowOf(store).getNextStartedActivity();
            assertNotNull(details);
            assertEquals(SkinDetailsActivity.class.getName(), details.getComponent().getClassName());
            assertEquals("8", details.getStringExtra("intent_id"));
        }
    }
}
