/*
 * Hosts a web game inside a WebView and ties it to the SY277 SDK for startup, login, payment and
 * exit. onCreate first sets up the WebView and its JavaScript bridge, then checks permissions, and
 * only then initialises the SDK, either directly or from the permission result. SDK callbacks
 * drive what follows: a successful init triggers login, and login stores the user name and token
 * in fields. Those fields then feed both the game URL that loadGame opens and every payment that
 * the page requests through the bridge. The back key hands exit to the SDK, and onExit ends the
 * process.
 */
package com.zalvarex.g277;

import static android.content.ContentValues.TAG;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sy277.sdk.callback.SY277Callback;
import com.sy277.sdk.core.SY277SDK;
import com.sy277.sdk.model.PayParams;

public class MainActivity extends Activity {
    public boolean isIntercept = false;
    private Button gameLoginbtn;
    private ImageView gameBgImageView;
    private WebView webView;
    private Context mContext;
    private Activity mainActivity = this;
    private ImageView imv;

    private boolean isLogin = false;

    //相关参数
    private String appId, gameURL, user_name, user_token;
    private boolean sdkLoginBtnNeed = false;
    private Boolean isAutoLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getResId reads mContext, so it has to be assigned before setContentView looks up the
        // layout by name.
        mContext = getApplicationContext();
        setContentView(getResId("my_activity_main", "layout"));

        // The WebView must exist before the SDK starts, because onLogin calls loadGame, which
        // loads into webView.
        initView();
        configJurisdiction();
    }

    private void configJurisdiction() {
        try {
            // Both permissions must already be granted to go straight to initSdk; otherwise a
            // request with code 1 is made and initSdk runs from onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                //已经拥有所需要的权限，可以直接使用。
                initSdk();
            } else {
                //申请获得系统的权限。

                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }catch (Exception e){
            // If the check throws, the code falls back to requesting the permissions, so startup
            // still reaches onRequestPermissionsResult.
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @SuppressLint("JavascriptInterface")
    private void initView() {

        gameBgImageView = findViewById(R.id.gameBg);

        webView = findViewById(R.id.root_web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDisplayZoomControls(true);
        settings.setDefaultTextEncodingName("UTF-8");//设置字符编码
        settings.setEnableSmoothTransition(true);
        settings.setGeolocationEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setNeedInitialFocus(true);
        settings.setSupportMultipleWindows(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        // setMediaPlaybackRequiresUserGesture exists only from API 17, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        // setSafeBrowsingEnabled exists only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settings.setSafeBrowsingEnabled(true);
        }

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // The page reaches these methods as window.android.pay and so on; from API 17 only methods
        // marked @JavascriptInterface are exposed.
        webView.addJavascriptInterface(new Object() {

            // 参数：项目名称、金额、外部订单号、角色ID、角色名称、区服、等级
            @JavascriptInterface
            public void pay(String product_name, String amount, String extendsinfo, String role_id, String role_name, String serverid, String level) {
                PayParams payParams = new PayParams();
                payParams.extendsinfo = extendsinfo;
                // user_name and user_token come from the last onLogin and are null if the page
                // calls pay before login completes.
                payParams.username = user_name;
                payParams.token = user_token;
                payParams.serverid = serverid;
                // Takes amount as a decimal string, for example "6.00" becomes 6.0f; a non-numeric
                // string throws NumberFormatException on the bridge thread.
                payParams.amount = Float.parseFloat(amount);
                Log.e("test","payParams.amount = "+payParams.amount);
                payParams.role_id = role_id;
                payParams.role_name = role_name;
                payParams.product_name = product_name;
                // The one serverid string fills both serverid and servername, and extendsinfo is
                // also used as out_trade_no.
                payParams.servername = serverid;
                payParams.out_trade_no = extendsinfo;

                Log.w(TAG, "project-->" + product_name
                        + "  money-->" + amount
                        + "  order-->" + extendsinfo
                        + "  roleId-->" + role_id
                        + "  nickname-->" + role_name
                        + "  server-->" + serverid
                        + "  level-->" + level
                );

                // The outcome arrives later in onPay, which only logs the message.
                SY277SDK.getInstance().pay(MainActivity.this, payParams);
            }

            @JavascriptInterface
            public void upload(String roleID, String level, String rolename, String serverid, String serverName) {

                Log.w("", "upload-->" + rolename + "-->" + level);
            }

            @JavascriptInterface
            public void logout() {
                Log.w(TAG, "logout--------------->");

            }
        }, "android");

    }

    private void initSdk() {
        // The callback is registered before init so that onInit and the later callbacks have a
        // receiver.
        SY277SDK.getInstance().registerCallback(new SY277Callback() {
            @Override
            public void onInit(boolean result, String msg) {
                if (result) {
                    // login is posted to the UI thread, so it runs there whichever thread delivers
                    // onInit; a failed init stops the flow here.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            login();
                        }
                    });
                }
            }

            @Override
            public void onLogin(boolean result, String ID,String token, String msg) {

                // Stored for later use by loadGame and by the bridge's pay method.
                user_name = ID;
                user_token = token;
                Log.e("277sy", ID );

                // Called whatever the result is; loadGame's emptiness checks are what stop a
                // failed login from loading the game.
                loadGame();
            }

            @Override
            public void onPay(boolean result, String msg) {

                Log.e("277sy", msg);

            }

            @Override
            public void onExit(boolean result, String msg) {
                if (result) {
                    // Only a true result ends the activity and the process; otherwise the message
                    // is logged and the game stays open.
                    finish();
                    System.exit(0);
                } else {
                    Log.e("277sy", msg);
                }
            }

            @Override
            public void onUserLogout() {
                Log.e("277sy", "user logout");
                // A logout starts a new login, and the next onLogin overwrites the credentials and
                // reloads the game URL.
                login();
            }

        });

        // appId is kept in a field because loadGame needs it; gameID and appKey are used only for
        // init.
        appId = getString(R.string.appId);

        String gameID = getString(R.string.gameId);

        String appKey = getString(R.string.appKey);

        Log.i("277sy", appId + " " + gameID + " " + "debug : " + BuildConfig.DEBUG);

        // In this build BuildConfig.DEBUG is false, so the SDK runs in non-debug mode.
        SY277SDK.getInstance().setDebug(BuildConfig.DEBUG);

        SY277SDK.getInstance().init(this, appId, gameID, appKey);
    }

    private void login() {
        SY277SDK.getInstance().login(this);
    }

    private void loadGame() {
        // TextUtils.isEmpty is true for both null and "", so all three values must be present
        // before anything loads.
        if (!TextUtils.isEmpty(user_name) && !TextUtils.isEmpty(user_token) && !TextUtils.isEmpty(appId)) {

            // The values are appended as given, for example base +
            // "?username=42&token=abc&appid=7".
            String url = getString(R.string.zy_app_url) + "?username=" + user_name + "&token=" + user_token + "&appid=" + appId;
            Log.w(TAG, "url===" + getString(R.string.zy_app_url));
            webView.loadUrl(url);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults[0] belongs to READ_PHONE_STATE, the first permission requested; an empty
        // array from a cancelled request, or a denial, ends the process.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initSdk(); //初始化SDK

        } else {
            System.exit(0);
            finish();
        }
    }

    /**
     * getIdentifier returns 0 when no resource of that name and type exists.
     */
    public int getResId(String variableName, String str) {
        return mContext.getResources().getIdentifier(variableName, str, mContext.getPackageName());
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity does not finish on its own; the
        // SDK's exit flow and onExit decide instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void exit() {
        int isLandscape = 0;

        // Boolean.parseBoolean gives true only for "true", ignoring case, so any other value
        // leaves isLandscape at 0.
        if (Boolean.parseBoolean(getString(R.string.zy_app_orientation))) {
            isLandscape = 1;
        }

        SY277SDK.getInstance().exit(this, isLandscape);

    }

}
