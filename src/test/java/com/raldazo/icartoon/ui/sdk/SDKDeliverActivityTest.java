/*
 * Exercises the activity another app starts to get the current user. It opens with only a package
 * extra, the test clicks its button, and the result code and result intent are read from the
 * Robolectric shadow. Each test sets or removes the user on the App singleton before building the
 * activity, since that decides the result.
 */
package com.raldazo.icartoon.ui.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.Clicks;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.utils.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Another app asks for the signed-in user; OK hands it back as status=1 and JSON. */
@RunWith(RobolectricTestRunner.class)
public class SDKDeliverActivityTest {

    private static SDKDeliverActivity open() {
        // The intent has no component until buildActivity gives it the activity class.
        Intent intent = new Intent().putExtra("package", "com.other.app");
        return Robolectric.buildActivity(SDKDeliverActivity.class, intent).setup().visible().get();
    }

    @Test
    public void okReturnsTheSignedInUser() {
        UserBean user = new UserBean();
        user.Uid = "12345";
        user.Uname = "小明";
        user.Usex = 1;
        user.type = "qq";
        user.openid = "oid";
        App.getInstance().setUserBean(user);

        SDKDeliverActivity activity = open();
        ScreenKit.assertDrawn(activity.findViewById(R.id.btn));
        Clicks.click(activity.findViewById(R.id.btn));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // getIntExtra falls back to 0, so reading 1 shows the activity set status itself.
        assertEquals(1, result.getIntExtra("status", 0));
        JSONObject json = JSON.parseObject(result.getStringExtra("json"));
        assertEquals("12345", json.getString("uid"));
        assertEquals("小明", json.getString("name"));
        assertEquals(1, json.getIntValue("sex"));
        assertEquals("qq", json.getString("type"));
        assertEquals("oid", json.getString("openid"));
        // unionid is the MD5 of the uid. It is recomputed here with the same MD5Util instead of a
        // fixed digest.
        assertEquals(MD5Util.makeMD5("12345"), json.getString("unionid"));
    }

    @Test
    public void okWithoutUserCancels() {
        // With no user, the click still finishes the activity, but with RESULT_CANCELED.
        App.getInstance().removeUserBean();

        SDKDeliverActivity activity = open();
        Clicks.click(activity.findViewById(R.id.btn));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
