package com.raldazo.icartoon;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldazo.icartoon.model.UserBean;

import okhttp3.mockwebserver.RecordedRequest;

/** Small shared steps for screen tests: a signed-in user, the app's request to one interface, views by type or text. */
public final class ScreenKit {

    private ScreenKit() {
    }

    /** Signs in a phone-account user the way a login answer does. */
    public static UserBean login() {
        UserBean user = new UserBean();
        user.Uid = "1001";
        user.type = "mkz";
        user.openid = "open-1001";
        user.access_token = "token-1001";
        App.getInstance().setUserBean(user);
        return user;
    }

    /** The first request the app sent to the interface name (other requests are skipped), or null. */
    public static RecordedRequest request(AppServer server, String name) throws InterruptedException {
        return request(server, name, 2000);
    }

    /** As request(server, name), waiting at most millis for each request. */
    public static RecordedRequest request(AppServer server, String name, long millis) throws InterruptedException {
        for (RecordedRequest r = server.takeRequest(millis); r != null; r = server.takeRequest(millis)) {
            if (r.getPath().contains(name)) {
                return r;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return (T) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static boolean containsText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return true;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
