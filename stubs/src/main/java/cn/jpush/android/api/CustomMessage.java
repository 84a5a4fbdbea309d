/* Stand-in for the JPush Android SDK, cn.jpush.android: no push service, no registration id; calls do nothing. */
package cn.jpush.android.api;

/** A push message; none ever arrives. */
public class CustomMessage {
}
