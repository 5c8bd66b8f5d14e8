/*
 * Runs the channel-specific sign-in steps that gate entry to the game; on success each path ends
 * by calling PrivacyActivity.mainActivity.EnterAppActivity(). The TapTap path needs TapInit before
 * TapLogin. TapLogin registers a compliance callback, then either starts the compliance check for
 * an account that is already signed in or shows a blocking dialog that leads to scoped login. The
 * static act field must be assigned before any of these run, because SDK init, login calls,
 * dialogs and finishing all use it. hasCheckedCompliance is shared state: the compliance callback
 * sets it, logout clears it, and the login paths read it to skip a repeat check.
 */
package com.cocos.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.m3839.sdk.auxs.HykbAuxSDK;
import com.m3839.sdk.auxs.listener.HykbV2AuxInitListener;
import com.m3839.sdk.common.util.ToastUtil;
import com.m3839.sdk.single.UnionFcmParam;
import com.m3839.sdk.single.UnionFcmSDK;
import com.m3839.sdk.single.UnionFcmUser;
import com.m3839.sdk.single.UnionV2FcmListener;
import com.taptap.sdk.achievement.options.TapTapAchievementOptions;
import com.taptap.sdk.compliance.TapTapCompliance;
import com.taptap.sdk.compliance.TapTapComplianceCallback;
import com.taptap.sdk.compliance.option.TapTapComplianceOptions;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.core.TapTapSdkOptions;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import org.json.JSONException;

import java.util.Map;

import androidx.annotation.Nullable;

public class LoginHelper {

    private static final String TAG = "LoginHelper";

    public static Intent gameAct;
    /**
     * Activity used as the context for SDK init, login calls and dialogs here, and the one
     * finished on init failure or exit, so it must be set before calling any method of this class.
     */
    public static Activity act;
    /**
     * Becomes true once the compliance callback reports 500; while it is true, TapLogin enters the
     * game without starting compliance again. Logout and code 1000 reset it to false.
     */
    static boolean hasCheckedCompliance;

    /**
     * Entry point called from the Cocos side; forwards the info string unchanged to AppActivity.
     */
    public static void CocosCallTaptapLogin(String info) throws JSONException {
        AppActivity.CocosCallTaptapLogin(info);
    }

    /**
     * Does nothing if AppActivity.mainActivity is null. Otherwise it clears the compliance flag so
     * the next login runs the check again, signs out of TapTap, and replaces the game activity
     * with PrivacyActivity so the login flow starts over.
     */
    public static void CocosCallTaptapLogout(String info) {
        if (AppActivity.mainActivity != null) {
            Log.i(TAG, "退出登录");
            hasCheckedCompliance = false;
            TapTapLogin.logout();
            //      注销后，重新启动启动Activity
            Intent intent = new Intent();
            intent.setClassName(AppActivity.mainActivity, "com.cocos.game.PrivacyActivity");
            // finish() only schedules the activity's end, so startActivity on the same instance
            // right after still launches PrivacyActivity.
            AppActivity.mainActivity.finish();
            AppActivity.mainActivity.startActivity(intent);
        }
    }

    /**
     * Must run before TapLogin: initializes the TapTap SDK on act with logging off and with the
     * compliance and achievement modules enabled.
     */
    public static void TapInit() {
        TapTapSdkOptions tapTapSdkOptions = new TapTapSdkOptions(
                "YOUR_CLIENT_ID",
                "YOUR_CLIENT_TOKEN",
                0);
        tapTapSdkOptions.setEnableLog(false);
        // 传递合规选项到 SDK
        TapTapComplianceOptions complianceOptions = new TapTapComplianceOptions(true, true);
        //成就
        TapTapAchievementOptions achievementOptions = new TapTapAchievementOptions(true);
        TapTapSdk.init(act, tapTapSdkOptions, complianceOptions, achievementOptions);
    }

    /**
     * The callback is registered before any call to startup below, so the compliance result of
     * this attempt reaches it.
     */
    public static void TapLogin() {
        TapTapAccount tapTapAccount = TapTapLogin.getCurrentTapAccount();
        //注册合规回调
        TapTapCompliance.registerComplianceCallback(new TapTapComplianceCallback() {
            @Override
            public void onComplianceResult(int code, @Nullable Map<String, ?> extra) {
                Log.i(TAG, "code = " + code);
                // 500 finishes the check and enters the game; 1001 logs out and calls TapLogin
                // again, which finds no account and shows the login dialog; 1000 clears the flag;
                // any other code is only logged.
                switch (code) {
                    case 500: {
                        //合规检测结束
                        hasCheckedCompliance = true;
                        //登录 APP 首页
                        PrivacyActivity.mainActivity.EnterAppActivity();
                        break;
                    }
                    case 1001: {
                        //注销帐号, 重新登录
                        TapTapLogin.logout();
                        LoginHelper.TapLogin();
                        break;
                    }
                    case 1000: {
                        hasCheckedCompliance = false;
                        break;
                    }
                    default:
                        break;
                }
            }
        });

        if (tapTapAccount != null) {
            Log.i(TAG, "已经登陆");

//        如果已登录, 则进行启动合规流程
            if (!hasCheckedCompliance) {
                // Reads the account again to get its union ID, which startup uses to run the
                // compliance check; if the account is null here, nothing happens.
                TapTapAccount currentTapAccount = TapTapLogin.getCurrentTapAccount();
                if (currentTapAccount != null) {
                    String unionId = currentTapAccount.getUnionId();
                    TapTapCompliance.startup(act, unionId);
                }
            } else {
                //          如已经完成合规检测，直接进入下一步
                PrivacyActivity.mainActivity.EnterAppActivity();
            }
        } else {
            // No account: the non-cancelable dialog gates login, and its negative button already
            // finishes act and exits the process, so onCancel below has nothing to do.
            showLoginDialog(new SdkCallback() {
                @Override
                public void onComplete() {
                    String[] permissions = new String[]{"public_profile"}; // 选择权限
                    // Requests only the public_profile scope; on success it takes the same
                    // compliance-or-enter branch as an account that was already signed in.
                    TapTapLogin.loginWithScopes(act, permissions, new TapTapCallback<TapTapAccount>() {
                        @Override
                        public void onSuccess(TapTapAccount result) {
                            Log.i(TAG, "登录成功");
                            //            登录成功, 进行合规性检查
                            if (!hasCheckedCompliance) {
                                TapTapAccount currentTapAccount = TapTapLogin.getCurrentTapAccount();
                                if (currentTapAccount != null) {
                                    String unionId = currentTapAccount.getUnionId();
                                    TapTapCompliance.startup(act, unionId);
                                }
                            } else {

                                //            如已检测完成，直接进入下一步
                                PrivacyActivity.mainActivity.EnterAppActivity();
                            }

                        }

                        @Override
                        public void onCancel() {
                            Log.i(TAG, "登录取消");
                            // Cancel and failure both call TapLogin again, which shows the login
                            // dialog again, so the user keeps getting it until login succeeds or
                            // they pick exit.
                            LoginHelper.TapLogin();
                        }

                        @Override
                        public void onFail(TapTapException exception) {
                            Log.i(TAG, "登录失败");
                            LoginHelper.TapLogin();
                        }

                    });
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * Passes act to the Xiaomi SDK's onUserAgreed.
     */
    public static void XiaomiInit() {
        MiCommplatform.getInstance().onUserAgreed(act);
    }

    /**
     * If the Xiaomi SDK already holds account info, the game is entered directly; otherwise
     * miLogin starts through an inline callback whose onComplete is called at once, with no dialog
     * shown.
     */
    public static void XiaomiLogin() {
        if (MiCommplatform.getInstance().getMiAccountInfo() != null) {
            Log.i(TAG, "已经登陆");
            PrivacyActivity.mainActivity.EnterAppActivity();
        } else {
            new SdkCallback() {
                @Override
                public void onComplete() {
                    MiCommplatform.getInstance().miLogin(act, new OnLoginProcessListener() {
                        @Override
                        public void finishLoginProcess(int i, MiAccountInfo miAccountInfo) {
                            // Result 0 enters the game; -18006 and -18008 stop with no retry;
                            // -18004, -12 and any other code call XiaomiLogin again, which checks
                            // account info and starts login again.
                            switch (i) {
                                case 0:
                                    //              登录成功
                                    Log.i(TAG, "登录成功");

                                    PrivacyActivity.mainActivity.EnterAppActivity();
                                    break;
                                case -18006:
                                case -18008:
                                    break;
                                case -18004:
                                case -12:
                                    Log.i(TAG, "登录取消");
                                    LoginHelper.XiaomiLogin();
                                    break;
                                default:
                                    //              登录失败
                                    Log.i(TAG, "登录失败");
                                    LoginHelper.XiaomiLogin();
                                    break;
                            }
                        }
                    });
                }

                @Override
                public void onCancel() {
                }
            }.onComplete();
        }
    }

    /**
     * The first SDK init uses the passed activity, or act when it is null, but the aux init and
     * both failure handlers use act, so act must be set even when an activity is passed.
     */
    public static void HykbInit(Activity activity) {
        UnionFcmParam fcmParam = new UnionFcmParam.Builder().setGameId("YOUR_GAME_ID")
                //游戏id
                .setOrientation(2).build();

        UnionFcmSDK.init(activity==null? act:activity, fcmParam, new UnionV2FcmListener() {

            @Override
            public void onSucceed(UnionFcmUser user) {
                // Only a non-null user goes on to the aux SDK init; a null user ends the flow with
                // no further step.
                if (user != null) {
                    // The game ID and orientation value 2 are the same as those set in fcmParam
                    // above.
                    HykbAuxSDK.init(act, "YOUR_GAME_ID", 2, new HykbV2AuxInitListener() {
                        @Override
                        public void onSucceed() {
                            PrivacyActivity.mainActivity.EnterAppActivity();
                        }

                        @Override
                        public void onFailed(int code, String errorMsg) {
                            ToastUtil.showToast("code = " + code + ", message = " + errorMsg);
                            // Like an init failure, closes act.
                            act.finish();
                        }
                    });
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {

                // On first-stage init failure the code and message are shown as a toast and act is
                // closed.
                ToastUtil.showToast("code = " + code + ",message = " + errorMsg);
                act.finish();

            }



        });
    }


    /**
     * Non-cancelable, so back presses and outside taps can't dismiss it; the positive button runs
     * callback.onComplete, and the negative one runs onCancel, then finishes act and ends the
     * process with System.exit(0).
     */
    private static void showLoginDialog(SdkCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setTitle("登录提示")
                .setMessage("应政策要求，您必须登陆并实名验证...")
                .setPositiveButton("登录", (dialog, which) -> {
                    callback.onComplete();
                })
                .setNegativeButton("退出", (dialog, which) -> {
                    callback.onCancel();
                    act.finish();

                    System.exit(0);
                })
                .setCancelable(false);
        // 显示弹框
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Non-cancelable dialog with the given title and message; both buttons finish act and end the
     * process.
     */
    private static void showTapExitDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", (dialog, which) -> {
                    // 结束游戏
                    act.finish();
//                    杀死进程
                    System.exit(0);

                })
                .setNegativeButton("退出", (dialog, which) -> {
                    act.finish();

                    System.exit(0);
                })
                .setCancelable(false);
        // 显示弹框
        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
