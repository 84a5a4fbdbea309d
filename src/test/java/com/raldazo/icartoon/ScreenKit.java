package com.raldazo.icartoon;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.utils.Utils;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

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

    /** Signs in user 1001 with community data (an authcode), which the circle and chat screens ask for. */
    public static void loginToCommunity() {
        App.getInstance().setUserBean(Utils.parseUserBean("{\"Uid\":\"1001\",\"type\":\"mkz\",\"openid\":\"open-1001\","
                + "\"community_data\":{\"authcode\":\"auth-1001\",\"expiry\":\"1999999999\"}}"));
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

    /** Taps the middle of the view as a finger does: the window hands the touch to what is drawn there. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The view's top in its window. */
    public static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** Fails unless the view is drawn: shown, of non-zero width and height, and inside its window. */
    public static void assertDrawn(View view) {
        assertNotNull("no such view", view);
        assertTrue(view + " is not shown", view.isShown());
        assertTrue(view + " is " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        Rect visible = new Rect();
        assertTrue(view + " lies outside its window", view.getGlobalVisibleRect(visible) && !visible.isEmpty());
    }

    /**
     * Draws the window of root (and a dialog showing over it, centred) into target/NAME.png. The
     * picture shows what a person sees under {@code @GraphicsMode(NATIVE)}.
     */
    public static File shot(View root, String name) throws IOException {
        View decor = root.getRootView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow().getDecorView() != decor) {
            View dialogDecor = dialog.getWindow().getDecorView();
            canvas.translate((decor.getWidth() - dialogDecor.getWidth()) / 2f, (decor.getHeight() - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
        }
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
