/*
 * Runs the player's path once and prints the result. Host.startSignedIn launches MainActivity,
 * allows the permissions and signs in with the account property, which defaults to player. The
 * test then prints the WebView's last loaded URL and, when a floating button window is shown, that
 * window's place on screen. It asserts nothing, so it only reports.
 */
package com.zalvarex.g277;

import static org.robolectric.Shadows.shadowOf;

import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app with Robolectric as its host: `mvn -q test -Dtest=AppLauncher -Daccount=NAME`.
 * It does the host's and the user's part (allow the permissions, type NAME into the sign-in
 * prompt and confirm) and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() {
        MainActivity activity = Host.startSignedIn(System.getProperty("account", "player"));
        WebView webView = activity.findViewById(R.id.root_web_view);
        System.out.println("game page: " + shadowOf(webView).getLastLoadedUrl());
        ImageView button = Host.floatButton();
        if (button != null && button.isShown()) {
            WindowManager.LayoutParams params = Host.params(button);
            System.out.println("floating button at x=" + params.x + ", y=" + params.y);
        } else {
            System.out.println("no floating button");
        }
    }
}
