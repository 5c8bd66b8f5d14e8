/*
 * Hosts the Cocos game on Android and connects the channel SDKs to its lifecycle. onCreate starts
 * SDKWrapper and, on the taptap channel only, TapTap init, the update check and TapHelper. It then
 * overlays two banner views, passes a layout container to AdHelper, and finally publishes itself
 * in the static mainActivity so that static bridge entry points can reach it. Login state goes
 * back to the game as a "taptapLogin" message whose value is "true" or "false". Lifecycle
 * callbacks are forwarded to SDKWrapper.
 */
package com.cocos.game;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.cocos.lib.CocosActivity;
import com.cocos.service.SDKWrapper;
import com.iLuYaoJi.WPlanet.R;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.core.TapTapSdkOptions;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;
import com.taptap.sdk.update.TapTapUpdate;
import com.taptap.sdk.update.TapTapUpdateCallback;

import org.json.JSONException;

public class AppActivity extends CocosActivity {
    /**
     * TapTap init, the TapTap login check and the TapTap ad manager only run when this equals
     * ChannelType.taptap.
     */
    static ChannelType platform = ChannelType.hykb;
    /**
     * Set at the end of onCreate; CocosCallTaptapLogin does nothing while this is still null.
     */
    static AppActivity mainActivity = null;
    View bannerView_tap;
    View bannerView;

    /**
     * Returns the enum constant's name, so the default channel yields "hykb".
     */
    public static String GetPlatform() {
        return platform.name();
    }

    /**
     * Game-side entry point; the data argument is ignored, and the call is dropped if no activity
     * has finished onCreate yet.
     */
    static void CocosCallTaptapLogin(String data) throws JSONException {
        if (mainActivity != null) {
            mainActivity.TapLogin();
        }
    }

    public void TapInit() {
        // Builds the SDK options from a client id, a client token and an int argument, and
        // switches logging off before init.
        TapTapSdkOptions tapTapSdkOptions = new TapTapSdkOptions("YOUR_TAPTAP_CLIENT_ID", "YOUR_TAPTAP_CLIENT_TOKEN", 0);
        tapTapSdkOptions.setEnableLog(false);
        TapTapSdk.init(this, tapTapSdkOptions);
    }

    public void TapUpdate() {
        // Starts the TapTap game update flow; the only callback handled is cancellation, which is
        // just logged.
        TapTapUpdate.updateGame(this, new TapTapUpdateCallback() {
            @Override
            public void onCancel() {
                System.out.println("更新取消");
            }
        });
    }

    /**
     * If a current account exists, "true" is sent at once. Otherwise a login with the
     * public_profile scope starts, and its callbacks send "true" on success or "false" on cancel
     * or failure.
     */
    public void TapLogin() throws JSONException {
        TapTapAccount account = TapTapLogin.getCurrentTapAccount();
        if (account == null) {
            TapTapLogin.loginWithScopes(AppActivity.this, new String[]{"public_profile"}, new TapTapCallback<TapTapAccount>() {
                @Override
                public void onSuccess(TapTapAccount data) {
                    System.out.println("登录成功");
                    CocosJavaBridge.sendMessageToCocos("taptapLogin", "true");
                }

                @Override
                public void onCancel() {
                    System.out.println("登录取消");
                    CocosJavaBridge.sendMessageToCocos("taptapLogin", "false");
                }

                @Override
                public void onFail(TapTapException e) {
                    System.out.println("登录失败");
                    CocosJavaBridge.sendMessageToCocos("taptapLogin", "false");
                }
            });
        } else {
            CocosJavaBridge.sendMessageToCocos("taptapLogin", "true");
        }
    }

    /**
     * Answers the game's startup query without prompting a login. Non-taptap channels always get
     * "false", and taptap gets "true" only when a current account already exists; data is unused.
     */
    public static void CocosCallAppInitStatus(String data) {
        if (platform != ChannelType.taptap) {
            CocosJavaBridge.sendMessageToCocos("taptapLogin", "false");
            return;
        }

        TapTapAccount account = TapTapLogin.getCurrentTapAccount();
        if (account != null) {
            CocosJavaBridge.sendMessageToCocos("taptapLogin", "true");
        } else {
            CocosJavaBridge.sendMessageToCocos("taptapLogin", "false");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //SDKWrapper & Cocos Enging will initalize firstly
        super.onCreate(savedInstanceState);
        SDKWrapper.shared().init(this);
        // The SDK, update check and TapHelper setup run only on the taptap channel, but TapHelper
        // receives the launch intent on every channel.
        if (platform == ChannelType.taptap) {
            TapInit();
            TapUpdate();
            TapHelper.init(this);
        }
        TapHelper.setIntent(getIntent());

        addBannerView();

        // findViewById runs after addBannerView, so the lookup for id a also covers views inside
        // the freshly added banner layouts.
        FrameLayout container = this.findViewById(R.id.a);
        AdHelper.init(this, container);

        // Assigned last, so bridge calls reach the activity only after all setup above has run.
        mainActivity = this;
    }

    @SuppressLint("InflateParams")
    public void addBannerView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with a null parent, so the layout's root params are dropped and the params
        // built below decide its size and placement.
        bannerView = inflater.inflate(R.layout.a, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = 0;
        // Wrap-content, horizontally centred and flush with the top edge; the second banner
        // mirrors this at the bottom.
        params.gravity = Gravity.CENTER | Gravity.TOP;
        //addContentView将view叠加在最顶层哦
        addContentView(bannerView, params);

        bannerView_tap = inflater.inflate(R.layout.b, null);
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params2.topMargin = 0;
        params2.gravity = Gravity.CENTER | Gravity.BOTTOM;
        //addContentView将view叠加在最顶层哦
        addContentView(bannerView_tap, params2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // TapHelper is torn down only on the channel where it was initialized.
        if (platform == ChannelType.taptap) {
            TapHelper.destroy();
        }
        // When this activity is not the task root, SDKWrapper teardown, banner hiding and
        // AdHelper.destroy are all skipped.
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.shared().onDestroy();
        this.bannerView.setVisibility(View.INVISIBLE);
        this.bannerView_tap.setVisibility(View.INVISIBLE);
        AdHelper.destroy();
    }

    @Override
    public void onBackPressed() {
        // SDKWrapper sees the back press before the default handling, which can finish the
        // activity.
        SDKWrapper.shared().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.shared().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.shared().onNewIntent(intent);
        // The new intent replaces the one TapHelper received in onCreate.
        TapHelper.setIntent(intent);
    }

    @Override
    public void onLowMemory() {
        SDKWrapper.shared().onLowMemory();
        super.onLowMemory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.shared().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.shared().onResume();

    }

    @Override
    protected void onStart() {
        SDKWrapper.shared().onStart();
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.shared().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.shared().onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.shared().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // SDKWrapper gets the bundle before super writes the activity's own state into it.
        SDKWrapper.shared().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.shared().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }
}
