/*
 * Helpers that do Android's and the player's part in Robolectric tests: launching the activity,
 * answering the permission prompt, filling the sign-in prompt, finding the floating button's
 * window and sending it touches. Tests usually call newProcess first, then startSignedIn, which
 * launches the activity, allows the permissions and signs in. idle runs everything queued on the
 * main looper. Helpers that click or answer call idle, so the effects are in place when they
 * return.
 */
package com.zalvarex.g277;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;

import com.sy277.sdk.core.SY277SDK;
import com.sy277.sdk.ui.FloatWindowManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.security.Permission;

/** The host's and the user's part, as Android and a player do it. */
final class Host {
    private Host() {
    }

    /** A new process: the library's singletons start empty. */
    static void newProcess() throws Exception {
        // Sets each class's private static field named instance to null, so the next getInstance
        // builds a new object. If either class renames that field, this throws
        // NoSuchFieldException.
        for (Class<?> type : new Class<?>[]{FloatWindowManager.class, SY277SDK.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup takes the activity through create, start, resume and visible. By then the activity has
     * asked for any permissions it lacks.
     */
    static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Answers the permission prompt that the activity shows. */
    static void answerPermissions(MainActivity activity, boolean allow) {
        // Reads the last permission request; if none was made this is null and the next lines
        // throw.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        int answer = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        // Granting the permissions in the shadow application too makes later permission checks
        // agree with the answer.
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        // One answer per permission, two in all, for the two permissions the activity asks for.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{answer, answer});
        idle();
    }

    /**
     * Gives the last dialog shown, or null when none has been shown; the cast assumes it is an
     * AlertDialog.
     */
    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void click(AlertDialog dialog, int button) {
        // performClick runs the button's listener, and an AlertDialog button also dismisses its
        // dialog. idle then runs whatever the listener posted.
        dialog.getButton(button).performClick();
        idle();
    }

    /** Types the account name into the sign-in prompt on screen and confirms. */
    static void signIn(String account) {
        // Assumes the latest dialog is the sign-in prompt, whose view is the EditText given to
        // setView.
        AlertDialog prompt = latestDialog();
        ((EditText) shadowOf(prompt).getView()).setText(account);
        click(prompt, AlertDialog.BUTTON_POSITIVE);
    }

    /** Launches the app, allows the permissions and signs in. */
    static MainActivity startSignedIn(String account) {
        MainActivity activity = launch();
        answerPermissions(activity, true);
        signIn(account);
        return activity;
    }

    /** The floating button's window, or null when there is none. */
    static ImageView floatButton() {
        // Scans the root views of all windows. The floating button is a window whose root is an
        // ImageView, while the activity's root is its decor view, so the first ImageView found is
        // taken.
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view instanceof ImageView) {
                return (ImageView) view;
            }
        }
        return null;
    }

    /**
     * For a window's root view these are WindowManager params, whose x and y give the window's
     * place on screen.
     */
    static WindowManager.LayoutParams params(View window) {
        return (WindowManager.LayoutParams) window.getLayoutParams();
    }

    /** A finger at screen point (rawX, rawY), delivered to the window that holds view. */
    static void touch(View view, int action, float rawX, float rawY) {
        long now = SystemClock.uptimeMillis();
        // obtain builds the event at the screen point, and offsetLocation moves its local
        // coordinates by the window's place. getX and getY are then relative to the button, as in
        // a real window.
        MotionEvent event = MotionEvent.obtain(now, now, action, rawX, rawY, 0);
        event.offsetLocation(-params(view).x, -params(view).y);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Runs action with System.exit refused; answers whether it asked to end the process. */
    static boolean endsProcess(Runnable action) {
        // checkPermission allows everything else, so only exit is refused, and the
        // SecurityException carries the exit status in its message.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("System.exit(" + status + ")");
            }
        });
        try {
            action.run();
            return false;
        } catch (RuntimeException e) {
            // The exception may arrive wrapped by the code that ran the exit, so each cause is
            // checked. Only status 0 counts; any other failure is rethrown.
            for (Throwable cause = e; cause != null; cause = cause.getCause()) {
                if ("System.exit(0)".equals(cause.getMessage())) {
                    return true;
                }
            }
            throw e;
        } finally {
            // The security manager is reset in finally, so later tests run without it.
            System.setSecurityManager(null);
        }
    }
}
