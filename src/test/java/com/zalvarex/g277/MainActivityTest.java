/*
 * Starts MainActivity under Robolectric and checks its whole path: permissions, platform init, the
 * sign-in prompt, and loading the game page for the signed-in account. It also checks the page
 * bridge named android calling pay, upload and logout, the exit prompt on the back key, and
 * logging out from the account centre. Each test clears the library's singletons first. Results
 * that the activity only logs are checked by tag and message through ShadowLog.
 */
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
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.sy277.sdk.core.SY277SDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The game page the activity loads; sign-in appends username, token and appid as query
     * parameters.
     */
    private static final String GAME = "http://127.0.0.1:8080/game/index.html";

    @Before
    public void newProcess() throws Exception {
        Host.newProcess();
    }

    private static WebView webView(MainActivity activity) {
        return activity.findViewById(R.id.root_web_view);
    }

    private static String loadedUrl(MainActivity activity) {
        return shadowOf(webView(activity)).getLastLoadedUrl();
    }

    @Test
    public void launchShowsGameBackgroundAndWebViewWithBridge() {
        MainActivity activity = Host.launch();
        assertTrue(activity.findViewById(R.id.gameBg) instanceof ImageView);
        // The bridge registered under android is the object the page's script calls.
        assertTrue(webView(activity).getSettings().getJavaScriptEnabled());
        assertNotNull(bridge(activity));
    }

    @Test
    public void grantedPermissionsStartTheLibraryWithoutAsking() {
        // With both permissions already granted, no request is made and init runs at once, so the
        // sign-in prompt is up after idling. The SDK keeps the application context, not the
        // activity.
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
        // Both permissions are asked for, in this order, and no prompt appears before the answer.
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        assertNull(Host.latestDialog());
        Host.answerPermissions(activity, true);
        assertTrue(Host.latestDialog().isShowing());
    }

    @Test
    public void refusedPermissionsEndTheApp() {
        MainActivity activity = Host.launch();
        // Refusing ends the process with status 0 before any prompt is shown.
        assertTrue(Host.endsProcess(() -> Host.answerPermissions(activity, false)));
        assertNull(Host.latestDialog());
    }

    @Test
    public void refusedInitShowsNoSignInPrompt() {
        MainActivity activity = Host.launch();
        Host.answerPermissions(activity, true);
        // The first prompt is dismissed so a new prompt could be told apart from it. init with an
        // empty appId answers onInit false, and the activity shows no new prompt.
        Host.latestDialog().dismiss();
        SY277SDK.getInstance().init(activity, "", "2001", "local-app-key");
        Host.idle();
        assertFalse(Host.latestDialog().isShowing());
    }

    @Test
    public void signInLoadsTheGameForThatAccountAndShowsTheFloatingButton() {
        // The spaces around the name are trimmed. The token must be at least 16 word characters,
        // and appid must be 1001.
        MainActivity activity = Host.startSignedIn("  alice ");
        assertTrue(loadedUrl(activity), loadedUrl(activity).matches(
                java.util.regex.Pattern.quote(GAME) + "\\?username=alice&token=\\w{16,}&appid=1001"));
        ImageView button = Host.floatButton();
        assertTrue(button.isShown());
        // The button appears at its default x of 10.
        assertEquals(10, Host.params(button).x);
    }

    @Test
    public void emptyAccountNameLoadsNothing() {
        MainActivity activity = Host.launch();
        Host.answerPermissions(activity, true);
        // A name made only of spaces trims to empty, so sign-in fails and neither a page nor a
        // button appears.
        Host.signIn("   ");
        assertNull(loadedUrl(activity));
        assertNull(Host.floatButton());
    }

    private static Object bridge(MainActivity activity) {
        return shadowOf(webView(activity)).getJavascriptInterface("android");
    }

    /** Calls a method of the page bridge as the page's script does. */
    private static void callPage(Object bridge, String name, String... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        Method method = bridge.getClass().getMethod(name, types);
        method.setAccessible(true);
        method.invoke(bridge, (Object[]) args);
    }

    /**
     * Collects the messages logged under tag; the activity's results are checked through these.
     */
    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void payFromThePageReachesThePlatformAndItsAnswerIsLogged() throws Exception {
        MainActivity activity = Host.startSignedIn("alice");
        // The logged answer shows that "ORD-42" reached out_trade_no and that "6.5" reached the
        // amount as a float.
        callPage(bridge(activity), "pay", "Gems", "6.5", "ORD-42", "r1", "Hero", "s3", "10");
        assertTrue(logged("277sy").contains("unpaid: order ORD-42, amount 6.5 (no payment service in this build)"));
    }

    @Test
    public void roleUploadAndPageLogoutAreLogged() throws Exception {
        Object bridge = bridge(Host.startSignedIn("alice"));
        callPage(bridge, "upload", "r1", "10", "Hero", "s3", "Server 3");
        callPage(bridge, "logout");
        // Each result goes to its own tag: upload under the empty tag and logout under
        // ContentValues.
        assertTrue(logged("").contains("upload-->Hero-->10"));
        assertTrue(logged("ContentValues").contains("logout--------------->"));
    }

    @Test
    public void backKeyOpensTheExitPromptAndStayingKeepsTheApp() {
        MainActivity activity = Host.startSignedIn("alice");
        // Back opens the exit prompt with landscape 1. Stay answers onExit false, which is logged,
        // and the activity keeps running.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(logged("SY277SDK").contains("exit prompt, landscape 1"));
        Host.click(Host.latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(logged("277sy").contains("exit cancelled"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void confirmingTheExitPromptEndsTheApp() {
        MainActivity activity = Host.startSignedIn("alice");
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog prompt = Host.latestDialog();
        // Leave ends the process with status 0, and the activity has called finish by then.
        assertTrue(Host.endsProcess(() -> Host.click(prompt, AlertDialog.BUTTON_POSITIVE)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loggingOutInTheAccountCentreSignsInAnotherAccount() {
        MainActivity activity = Host.startSignedIn("alice");
        ImageView button = Host.floatButton();
        // (30, 230) lies on the button at its default corner (10, 215), so a down and an up at the
        // same point make a tap, which opens the account centre.
        Host.touch(button, MotionEvent.ACTION_DOWN, 30, 230);
        Host.touch(button, MotionEvent.ACTION_UP, 30, 230);
        Host.idle();
        AlertDialog centre = Host.latestDialog();
        // The centre uses the overlay window type, which goToUserCenter sets from Android O on.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, centre.getWindow().getAttributes().type);
        assertEquals("Signed in as alice", shadowOf(centre).getMessage().toString());
        // Log out calls onUserLogout, and the activity answers with a new sign-in prompt; signing
        // in as bob then loads the game for bob.
        Host.click(centre, AlertDialog.BUTTON_POSITIVE);
        assertTrue(shadowOf(Host.latestDialog()).getView() instanceof EditText);
        Host.signIn("bob");
        assertTrue(loadedUrl(activity).startsWith(GAME + "?username=bob&token="));
    }
}
