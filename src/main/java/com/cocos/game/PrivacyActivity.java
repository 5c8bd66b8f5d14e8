/*
 * Stores acceptance as the boolean "PrivacyAccepted" in the private "PlayerPrefs" preferences, so
 * the dialog appears only until the user agrees once. The dialog is a non-cancelable AlertDialog
 * wrapping a WebView, which shows either the built-in HTML or a page from privacyUrl; both come
 * from activity meta-data read in onCreate. The channel's login is chosen by AppActivity.platform,
 * and LoginHelper receives this activity through its static act field before any login runs.
 */
package com.cocos.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import top.niunaijun.pushnews.Newsoogm;

/**
 * Entry gate: shows the terms dialog until it is accepted, then runs the channel's login, which
 * starts AppActivity.
 */
public class PrivacyActivity extends Activity implements DialogInterface.OnClickListener {

    // 本地隐私政策html内容
    final String htmlStr =
            "欢迎使用本游戏，在使用本游戏前，请您充分阅读并理解<a href=\"https://docs.example/s/terms\">《用户协议》</a>和<a href=\"https://docs.example/s/policy\">《隐私政策》</a>各条\n" +
                    "款，了解我们对于个人信息的处理规则和权限申请的目的，特别提醒您注意前述协议中关于\n" +
                    "我们免除自身责任，限制您的权力的相关条款及争议解决方式，司法管辖等内容。我们将严\n" +
                    "格遵守相关法律法规和隐私政策以保护您的个人隐私。为确保您的游戏体验，我们会向您申请以下必要权限，您可选择同意或者拒绝，拒绝可能会导致无法进入本游戏。同时，我们会根据本游戏中相关功能的具体需要向您申请非必要的权限，您可选择同意或者拒绝，拒绝可能会导致部分游戏体验异常。其中必要权限包括：设备权限(必要)：读取唯一设备标识 (AndroidID、mac)，生成帐号、保存和恢复游戏数据，识别异常状态以及保障网络及运营安全。存储权限(必要)：访问您的存储空间，以便使您可以下载并保存内容、图片存储及上传、个人设置信息缓存读写、系统及日志文件创建。\n";

    /**
     * Set in onCreate, so it refers to the most recently created instance.
     */
    static PrivacyActivity mainActivity = null;

    // 是否使用本地html，否则加载privacyUrl
    boolean useLocalHtml = true;
    /**
     * This default is overwritten by the meta-data read in onCreate.
     */
    String privacyUrl = "https://docs.example/s/policy";

    // 按渠道登录；各渠道登录成功后自行进入游戏
    private void ChannelLogin() {
        // hykb receives this activity for its init, taptap and xiaomi run init and then login, and
        // any other platform enters the game directly.
        switch (AppActivity.platform) {
            case hykb:
                LoginHelper.HykbInit(this);
                break;
            case taptap:
                LoginHelper.TapInit();
                LoginHelper.TapLogin();
                break;
            case xiaomi:
                LoginHelper.XiaomiInit();
                LoginHelper.XiaomiLogin();
                break;
            default:
                EnterAppActivity();
                break;
        }
    }

    void EnterAppActivity() {
        //进入游戏
        Intent intent = new Intent();
        // The target is named by a string, so renaming AppActivity is not caught at compile time.
        intent.setClassName(this, "com.cocos.game.AppActivity");
        this.startActivity(intent);
        // The gate leaves the back stack once the game starts.
        finish();
    }

    // 是否同意了隐私政策
    private boolean GetPrivacyAccept() {
        SharedPreferences pref = getSharedPreferences("PlayerPrefs", Activity.MODE_PRIVATE);
        // A missing key reads as false, so the first launch shows the dialog.
        return pref.getBoolean("PrivacyAccepted", false);
    }

    // 保存是否同意了隐私政策
    private void SetPrivacyAccept(boolean accept) {
        SharedPreferences pref = getSharedPreferences("PlayerPrefs", Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean("PrivacyAccepted", accept);
        // apply writes to disk in the background, but the new value is readable at once through
        // getBoolean in this process.
        edit.apply();
    }

    // 展示隐私政策窗口
    private void ShowPrivacyDialog() {
        WebView webView = new WebView(this);
        if (useLocalHtml) {
            webView.loadDataWithBaseURL(null, htmlStr, "text/html", "UTF-8", null);
        } else {
            webView.loadUrl(privacyUrl);

            webView.setWebViewClient(new WebViewClient() {
                // Each dialog creates a new client, so each dialog gets at most one automatic
                // reload.
                boolean reloaded;

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    // Reloads once; a page that keeps failing is not reloaded again.
                    if (!reloaded) {
                        reloaded = true;
                        view.reload();
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true after loading keeps every followed link inside this WebView.
                    view.loadUrl(url);
                    return true;
                }
            });
        }
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        // Without cancel, back or an outside tap cannot close the dialog; only the two buttons
        // can.
        b.setCancelable(false);
        b.setView(webView);
        b.setTitle("用户条款和隐私");
        b.setNegativeButton("退出", this);
        // Both buttons report to onClick, which tells them apart by the which code.
        b.setPositiveButton("同意", this);
        b.create().show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                SetPrivacyAccept(true);
                // EnterAppActivity finishes this activity once the game starts.
                ChannelLogin();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                // Exit stores nothing, so the dialog appears again on the next launch.
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Newsoogm.supoortsystem(this);
        Newsoogm.supoortsystem(this);
        super.onCreate(savedInstanceState);
        mainActivity = this;
        LoginHelper.act = this;

        // 读取meta-data配置
        try {
            ActivityInfo activityInfo = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            // A missing useLocalHtml key reads as false, which switches the dialog to loading
            // privacyUrl.
            useLocalHtml = activityInfo.metaData.getBoolean("useLocalHtml");
            privacyUrl = activityInfo.metaData.getString("privacyUrl");
        } catch (PackageManager.NameNotFoundException e) {
            // On this exception the field defaults stay in effect.
            e.printStackTrace();
        }

        // An accepted flag skips the dialog and goes straight to the channel login.
        if (GetPrivacyAccept()) {
            ChannelLogin();
        } else {
            runOnUiThread(() -> {
                ShowPrivacyDialog();
            });
        }

    }
}
