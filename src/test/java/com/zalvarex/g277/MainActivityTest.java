package com.zalvarex.g277;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.sy277.sdk.core.SY277SDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String GAME = "http://127.0.0.1:8080/game/index.html";

    @Before
    public void newProcess() throws Exception {
        Host.newProcess();
    }

    private static String loadedUrl(MainActivity activity) {
        WebView webView = activity.findViewById(R.id.root_web_view);
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void launchShowsGameBackgroundAndWebViewWithBridge() {
        MainActivity activity = Host.launch();
        assertTrue(activity.findViewById(R.id.gameBg) instanceof ImageView);
        WebView webView = activity.findViewById(R.id.root_web_view);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertNotNull(shadowOf(webView).getJavascriptInterface("android"));
    }

    @Test
    public void grantedPermissionsStartTheLibraryWithoutAsking() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Host.launch();
        Host.idle();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(Host.latestDialog().isShowing());
        assertSame(activity.getApplicationContext(), SY277SDK.getInstance().getContext());
    }

    @Test
    public void missingPermissionsAreAskedForAndAllowingStartsTheLibrary() {
        MainActivity activity = Host.launch();
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        assertNull(Host.latestDialog());
        Host.answerPermissions(activity, true);
        assertTrue(Host.latestDialog().isShowing());
    }

    @Test
    public void refusedPermissionsEndTheApp() {
        MainActivity activity = Host.launch();
        assertTrue(Host.endsProcess(() -> Host.answerPermissions(activity, false)));
        assertNull(Host.latestDialog());
    }

    @Test
    public void refusedInitShowsNoSignInPrompt() {
        MainActivity activity = Host.launch();
        Host.answerPermissions(activity, true);
        Host.latestDialog().dismiss();
        SY277SDK.getInstance().init(activity, "", "2001", "local-app-key");
        Host.idle();
        assertFalse(Host.latestDialog().isShowing());
    }

    @Test
    public void signInLoadsTheGameForThatAccountAndShowsTheFloatingButton() {
        MainActivity activity = Host.startSignedIn("  alice ");
        assertTrue(loadedUrl(activity), loadedUrl(activity).matches(
                java.util.regex.Pattern.quote(GAME) + "\\?username=alice&token=\\w{16,}&appid=1001"));
        ImageView button = Host.floatButton();
        assertTrue(button.isShown());
        assertEquals(10, Host.params(button).x);
    }

    @Test
    public void emptyAccountNameLoadsNothing() {
        MainActivity activity = Host.launch();
        Host.answerPermissions(activity, true);
        Host.signIn("   ");
        assertNull(loadedUrl(activity));
        assertNull(Host.floatButton());
    }
}
