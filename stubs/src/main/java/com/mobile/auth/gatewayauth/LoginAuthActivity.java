/* Stand-in for the number-auth login page (com.mobile.auth.gatewayauth): one-click login is not available, so this page never opens. */
package com.mobile.auth.gatewayauth;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}
