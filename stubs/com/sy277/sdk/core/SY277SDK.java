/*
 * Stand-in for the game platform's client library core. The platform's sign-in, payment and
 * account centre are its own services and are not rebuilt here: this class shows plain prompts so
 * that the app's own code runs. Sign-in takes any account name and makes a fresh random token;
 * payment always answers unpaid.
 */
package com.sy277.sdk.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.EditText;

import com.sy277.sdk.callback.SY277Callback;
import com.sy277.sdk.model.PayParams;
import com.sy277.sdk.ui.FloatWindowManager;

import java.util.UUID;

public class SY277SDK {
    private static final String TAG = "SY277SDK";
    private static SY277SDK instance;

    private Context context;
    private SY277Callback callback;
    private String account;

    public static synchronized SY277SDK getInstance() {
        if (instance == null) {
            instance = new SY277SDK();
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void registerCallback(SY277Callback callback) {
        this.callback = callback;
    }

    /** The stand-in has no debug output of its own. */
    public void setDebug(boolean debug) {
    }

    public void init(Activity activity, String appId, String gameId, String appKey) {
        context = activity.getApplicationContext();
        StringBuilder missing = new StringBuilder();
        if (TextUtils.isEmpty(appId)) missing.append(" appId");
        if (TextUtils.isEmpty(gameId)) missing.append(" gameId");
        if (TextUtils.isEmpty(appKey)) missing.append(" appKey");
        if (missing.length() == 0) {
            callback.onInit(true, "init done");
        } else {
            callback.onInit(false, "init refused, missing:" + missing);
        }
    }

    /** A plain sign-in prompt: one field for the account name. */
    public void login(final Activity activity) {
        final EditText name = new EditText(activity);
        new AlertDialog.Builder(activity)
                .setTitle("Sign in")
                .setView(name)
                .setCancelable(false)
                .setPositiveButton("Sign in", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String id = name.getText().toString().trim();
                        if (id.isEmpty()) {
                            callback.onLogin(false, "", "", "no account name given");
                            return;
                        }
                        account = id;
                        callback.onLogin(true, id, UUID.randomUUID().toString().replace("-", ""), "signed in");
                        FloatWindowManager.getInstance(activity).createFloat();
                    }
                })
                .show();
    }

    /** Payment is the platform's service: this stand-in never takes money and answers unpaid. */
    public void pay(Activity activity, PayParams params) {
        callback.onPay(false, "unpaid: order " + params.out_trade_no + ", amount " + params.amount
                + " (no payment service in this build)");
    }

    public void exit(Activity activity, int isLandscape) {
        Log.i(TAG, "exit prompt, landscape " + isLandscape);
        new AlertDialog.Builder(activity)
                .setMessage("Leave the game?")
                .setPositiveButton("Leave", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExit(true, "exit");
                    }
                })
                .setNegativeButton("Stay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExit(false, "exit cancelled");
                    }
                })
                .show();
    }

    /** A plain account centre over the game: it shows the account and can log it out. */
    public void goToUserCenter(Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                .setTitle("Account")
                .setMessage("Signed in as " + account)
                .setPositiveButton("Log out", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        account = null;
                        callback.onUserLogout();
                    }
                })
                .setNegativeButton("Close", null)
                .create();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        dialog.show();
    }
}
