/*
 * Drives the floating button as a finger would, with Host.touch on its window, and checks the
 * button's place, alpha, icon, the hide overlay, the cached place and the icons loaded from the
 * network. Each test starts with fresh singletons and signs in as alice, so the button begins at
 * its default place. The numbers assume a 320 by 470 pixel screen and a 40 pixel button, so the
 * button's centre lies 20 pixels from its corner. The button's place is its window's x and y.
 */
package com.zalvarex.g277;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.sy277.sdk.model.ACache;
import com.sy277.sdk.ui.FloatActivity;
import com.sy277.sdk.ui.FloatWindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowManagerTest {
    private MainActivity activity;
    private ImageView button;

    @Before
    public void signIn() throws Exception {
        // Clearing the singletons first gives each test a new FloatWindowManager and SDK, not the
        // ones the last test left behind.
        Host.newProcess();
        activity = Host.startSignedIn("alice");
        button = Host.floatButton();
    }

    /**
     * Reads the live layout params, so each call shows where the button is now.
     */
    private WindowManager.LayoutParams place() {
        return Host.params(button);
    }

    /** Puts a finger on the button's centre; the host starts the overlay that the press asks for. */
    private FloatActivity press() {
        // The point (x + 20, y + 20) is the centre of the 40 pixel button. The press makes the app
        // start FloatActivity, but Robolectric only records that start, so the test builds the
        // activity from the recorded intent.
        Host.touch(button, MotionEvent.ACTION_DOWN, place().x + 20, place().y + 20);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(FloatActivity.class, started).setup().get();
    }

    /** Moves the finger in steps of a few pixels, as a real drag reports it, and lifts it. */
    private void dragAndRelease(int toX, int toY) {
        // Starts from the button's centre. Each step lies on the straight line to the target, so a
        // 150 pixel drag in 30 steps moves 5 pixels a step.
        float x = place().x + 20, y = place().y + 20;
        for (int step = 1; step <= 30; step++) {
            Host.touch(button, MotionEvent.ACTION_MOVE, x + (toX - x) * step / 30, y + (toY - y) * step / 30);
        }
        // The release triggers the snap to an edge and the fade timer; idle then runs the work
        // posted by the release, such as closing the overlay.
        Host.touch(button, MotionEvent.ACTION_UP, toX, toY);
        Host.idle();
    }

    @Test
    public void dragFollowsTheFingerSnapsToTheNearestEdgeAndThePlaceIsKept() throws Exception {
        // The default place is 10 pixels in from the left and centred vertically: 470 / 2 - 20 =
        // 215.
        assertEquals(10, place().x);
        assertEquals(470 / 2 - 20, place().y);
        FloatActivity overlay = press();
        // While pressed, the button follows the finger with its centre under it, so a finger at
        // (200, 100) puts the corner at (180, 80).
        Host.touch(button, MotionEvent.ACTION_MOVE, 200, 100);
        assertEquals(180, place().x);
        assertEquals(80, place().y);
        // At (180, 80) the edges are 180 (left), 100 (right), 80 (top) and 350 (bottom) pixels
        // away. The top is nearest, so y becomes 10 and x stays at 180.
        dragAndRelease(200, 100);
        assertEquals(180, place().x);
        assertEquals(10, place().y);
        // A release away from the hide area closes the overlay, and the new place is cached as
        // x#y.
        assertTrue(overlay.isFinishing());
        assertEquals("180#10", ACache.get(activity).getAsString(FloatWindowManager.CACH_KEY));

        // Destroying the button, clearing the singletons and creating it again proves that the
        // place is read back from ACache, not from the old manager's memory.
        FloatWindowManager.getInstance(activity).destroyFloat();
        Host.idle();
        Host.newProcess();
        FloatWindowManager.getInstance(activity).createFloat();
        button = Host.floatButton();
        assertEquals(180, place().x);
        assertEquals(10, place().y);
    }

    @Test
    public void releaseSnapsTheAxisOfTheNearestEdgeTenPixelsIn() {
        // The corner lands at (30, 280), with edge distances of 30, 250, 280 and 150. The left
        // edge is nearest, so x becomes 10 and y stays at 280.
        dragAndRelease(50, 300);
        assertEquals(10, place().x);
        assertEquals(280, place().y);
        // The corner lands at (280, 230), which touches the right edge (320 - 40 - 280 = 0), so x
        // becomes 270.
        dragAndRelease(300, 250);
        assertEquals(320 - 40 - 10, place().x);
        assertEquals(230, place().y);
        // The corner lands at (140, 430), which touches the bottom edge (470 - 40 - 430 = 0), so y
        // becomes 420.
        dragAndRelease(160, 450);
        assertEquals(140, place().x);
        assertEquals(470 - 40 - 10, place().y);
    }

    /**
     * Gives the drawable resource that the button's current image was made from.
     */
    private int icon() {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    /**
     * Moves the paused main looper's clock on, so delayed posts that fall due within millis run.
     */
    private void waitFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void afterReleaseTheButtonFadesInStepsAndAPressWakesIt() {
        dragAndRelease(300, 250);
        // The fade waits 3000 ms after release. At 2999 ms nothing has changed; at 3000 ms the
        // alpha drops to 0.3 and the icon is the normal one.
        waitFor(2999);
        assertEquals(1.0f, place().alpha, 0f);
        waitFor(1);
        assertEquals(0.3f, place().alpha, 0f);
        assertEquals(R.drawable.yqsdk_cy_icon_normal, icon());
        // 2000 ms later the button is opaque again and shows the icon of the edge it sits on, here
        // the right edge; 2000 ms after that it fades again.
        waitFor(2000);
        assertEquals(1.0f, place().alpha, 0f);
        assertEquals(R.drawable.yqsdk_cy_icon_right, icon());
        waitFor(2000);
        assertEquals(0.3f, place().alpha, 0f);

        // A press on the faded button restores its alpha and normal icon at once. The tap that
        // follows opens no account centre, which shows because the latest dialog is still the
        // sign-in prompt.
        AlertDialog signIn = Host.latestDialog();
        Host.touch(button, MotionEvent.ACTION_DOWN, place().x + 20, place().y + 20);
        assertEquals(1.0f, place().alpha, 0f);
        assertEquals(R.drawable.yqsdk_cy_icon_normal, icon());
        Host.touch(button, MotionEvent.ACTION_UP, place().x + 20, place().y + 20);
        Host.idle();
        assertEquals(signIn, Host.latestDialog());
    }

    @Test
    public void droppingTheButtonOnTheHideAreaOffersToHideIt() {
        FloatActivity overlay = press();
        // A move to (160, 200) leaves the area unselected and a move to (160, 430) selects it, so
        // the hide area lies near the bottom.
        View area = overlay.findViewById(R.id.rlHideLayout);
        Host.touch(button, MotionEvent.ACTION_MOVE, 160, 200);
        assertFalse(area.isSelected());
        Host.touch(button, MotionEvent.ACTION_MOVE, 160, 430);
        assertTrue(area.isSelected());
        // A release on the area keeps the overlay open for the question. Cancel closes the overlay
        // and keeps the button; Hide closes it and hides the button.
        dragAndRelease(160, 430);
        assertFalse(overlay.isFinishing());
        Host.click(Host.latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(overlay.isFinishing());
        assertTrue(button.isShown());

        overlay = press();
        dragAndRelease(160, 430);
        Host.click(Host.latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(overlay.isFinishing());
        assertFalse(button.isShown());
    }

    @Test
    public void showHideDestroyCreateAndTouchOff() {
        FloatWindowManager manager = FloatWindowManager.getInstance(activity);
        // hideFloat and showFloat only switch whether the button is shown.
        manager.hideFloat();
        assertFalse(button.isShown());
        manager.showFloat();
        assertTrue(button.isShown());
        dragAndRelease(300, 250);
        // After destroyFloat there is no button window, so floatButton finds none. createFloat
        // brings the button back at x = 270, the place cached by the drag to the right.
        manager.destroyFloat();
        Host.idle();
        assertFalse(manager.isFloat());
        assertNull(Host.floatButton());
        manager.createFloat();
        assertTrue(manager.isFloat());
        button = Host.floatButton();
        assertEquals(270, place().x);

        // With touch switched off, a press starts no overlay and a move leaves the place alone.
        // Clearing earlier recorded starts makes the null check see only this press.
        manager.setCanTouch(false);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Host.touch(button, MotionEvent.ACTION_DOWN, place().x + 20, place().y + 20);
        Host.touch(button, MotionEvent.ACTION_MOVE, 100, 100);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(270, place().x);
    }

    /** Moves Android's clock on until the button shows a new image, which Picasso loads. */
    private Bitmap loadedImage(Drawable before) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            // A BitmapDrawable that differs from before means a load has finished. The sleep gives
            // Picasso's own threads time to fetch and decode, while the main looper, which
            // delivers the result, moves on 100 ms per try. After 100 tries the test fails.
            if (button.getDrawable() instanceof BitmapDrawable && button.getDrawable() != before) {
                return ((BitmapDrawable) button.getDrawable()).getBitmap();
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        throw new AssertionError("no image loaded");
    }

    /**
     * Counts the live threads named Picasso-Dispatcher; each Picasso instance starts one, so the
     * count shows whether new instances were built.
     */
    private static long picassoDispatchers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("Picasso-Dispatcher")).count();
    }

    @Test
    public void networkIconsAreLoadedFromTheirUrlsWithPicasso() throws Exception {
        // The server answers every path with the bundled left icon and records each path asked, so
        // the test sees which URL each state loads. Port 0 lets the system pick a free port.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/yqsdk_cy_icon_left.png"));
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            // Snapping to the left edge first makes the later edge icon the left one.
            dragAndRelease(50, 300);
            FloatWindowManager manager = FloatWindowManager.getInstance(activity);
            // After the switch to network icons, only the normal icon is fetched at once, and the
            // image served is 40 pixels wide.
            manager.setFloatLocal(false);
            manager.setNetworkIcons(base + "nor.png", base + "left.png", base + "right.png", base + "top.png", base + "bottom.png");
            assertEquals(40, loadedImage(button.getDrawable()).getWidth());
            assertEquals(Arrays.asList("/nor.png"), asked);
            Drawable normal = button.getDrawable();
            // 5000 ms covers the 3000 ms fade plus the 2000 ms until the edge icon, which then
            // fetches /left.png.
            waitFor(5000);
            loadedImage(normal);
            assertEquals(Arrays.asList("/nor.png", "/left.png"), asked);

            // Three presses must not add dispatcher threads, so the presses must not build a new
            // Picasso instance each time.
            long dispatchers = picassoDispatchers();
            for (int i = 0; i < 3; i++) {
                Host.touch(button, MotionEvent.ACTION_DOWN, place().x + 20, place().y + 20);
            }
            assertEquals(dispatchers, picassoDispatchers());
        } finally {
            // The server is stopped in finally, so a failed assertion does not leave the port
            // bound.
            server.stop(0);
        }
    }
}
