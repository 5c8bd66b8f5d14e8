/*
 * Logs a user in through one of two account paths, then loads that user's VIP, member,
 * float-window and anti-addiction data. login clears the cached account and, depending on the
 * account adapter, hands off to loginByLocalOAuth or loginByService. loginByLocalOAuth opens a
 * login page on an executor thread and blocks until the page calls back; loginByService connects
 * to a remote service and calls its miLogin. Both paths report through
 * OnLoginProcessListener.finishLoginProcess and update the shared MiCommplatform.IS_LOGGED_IN flag
 * and lastLoginStep marker. After a service login that returns an account, refreshVipAndMember and
 * then verifyAntiState run on another executor task, while updateFloatWindowState runs inline.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.RemoteException;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.account.MilinkAccountProps;
import com.xiaomi.gamecenter.sdk.anti.AntiManager;
import com.xiaomi.gamecenter.sdk.anti.MiAntiConstants;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.anti.bean.GameInfo;
import com.xiaomi.gamecenter.sdk.anti.bean.UserInfo;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.LoginType;
import com.xiaomi.gamecenter.sdk.entry.MemInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.UserLevelAndVipInfo;
import com.xiaomi.gamecenter.sdk.entry.VipInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.milink.MilinkAccount;
import com.xiaomi.gamecenter.sdk.milink.ReqForMemInfo;
import com.xiaomi.gamecenter.sdk.milink.ReqForVipInfo;
import com.xiaomi.gamecenter.sdk.protocol.MessageVerifyAntiState;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.ActionTransferUtils;
import com.xiaomi.gamecenter.sdk.ui.ActionTransfor;
import com.xiaomi.gamecenter.sdk.ui.MiClassKey;
import com.xiaomi.gamecenter.sdk.ui.PageNavigator;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.FloatMenuManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatUserInfoHolder;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatWindowState;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;
import com.xiaomi.gamecenter.sdk.utils.OSUtils;
import com.xiaomi.gamecenter.sdk.utils.SocketTouch;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模块名称:SDK账号登录与经验值等信息获取模块
 * 功能:进行用户的登录工作，调用OAuth以及服务端，并且拿到用户的如经验值等信息
 */
public class SDKAccountUtil {
    /**
     * Passed to the PatchProxy.proxy call at the top of each static method here; when that call
     * reports isSupported, the method returns at once, handing back the proxied result if it
     * returns a value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by login from SocketTouch.getUploadIndex() and read by the local login task, which
     * passes it to the login page as "uploadindex"; because it is static, a later login overwrites
     * it.
     */
    public static String uploadIndex;

    /**
     * Checks isLocalLogin before isServiceLogin, so the local path wins when both are true; when
     * neither is true, nothing is started and the listener is never called. The method returns
     * right away, and the chosen path finishes on an executor thread.
     */
    public static void login(final Activity activity, final OnLoginProcessListener onLoginProcessListener, final LoginType loginType, final String accountType, final long loginStartTime) {
        if (PatchProxy.proxy(new Object[]{activity, onLoginProcessListener, loginType, accountType, new Long(loginStartTime)}, null, changeQuickRedirect, true, 272, new Class[]{Activity.class, OnLoginProcessListener.class, LoginType.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // 先判断是否走本地登录，再判断是否走游戏服务登录
        uploadIndex = SocketTouch.getUploadIndex();
        // An exception while tracking is swallowed so it cannot stop the login.
        try {
            DataCollectFactory.trackNum(new OneTrackNumBean.Builder().num(1).build());
        } catch (Exception e) {
        }

        final SdkAccountAdapter accountAdapter = MiCommplatform.getInstance().getAccountAdapter();
        // 重置小米账号信息
        FloatUserInfoHolder.getInstance().clear();
        // Both holders are cleared before either path starts, so any account set later comes only
        // from this attempt.
        MiCommplatform.getInstance().getMiAppInfo().setAccount(null);

        if (accountAdapter.isLocalLogin()) {
            Logger.e("执行本地登录");
            // lastLoginStep records how far the login got: 6 or 7 here, then 8 to 12 inside the
            // service task and 13 to 14 inside the local task.
            MiCommplatform.getInstance().lastLoginStep = 6;
            loginByLocalOAuth(activity, false, onLoginProcessListener);
        } else if (accountAdapter.isServiceLogin()) {
            Logger.e("执行游戏服务登录");
            MiCommplatform.getInstance().lastLoginStep = 7;
            loginByService(activity, onLoginProcessListener, loginType, accountType, loginStartTime);
        }
    }

    /**
     * Gives the uid used as the tracking step, or an empty string when the result or its account
     * is null.
     */
    private static String getAccountUid(LoginResult loginResult) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{loginResult}, null, changeQuickRedirect, true, 279, new Class[]{LoginResult.class}, String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return (loginResult == null || loginResult.getAccount() == null) ? "" : loginResult.getAccount().getUid();
    }

    /**
     * Posts the whole service login to HyUtils' executor and returns at once. The task connects,
     * calls miLogin, caches the account, records tracking events and calls finishLoginProcess.
     * Exceptions are caught at the end of the task and lead either to a retry or to a -102 report.
     */
    private static void loginByService(final Activity activity, final OnLoginProcessListener onLoginProcessListener, final LoginType loginType, final String accountType, final long loginStartTime) {
        if (PatchProxy.proxy(new Object[]{activity, onLoginProcessListener, loginType, accountType, new Long(loginStartTime)}, null, changeQuickRedirect, true, 278, new Class[]{Activity.class, OnLoginProcessListener.class, LoginType.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger.i(Logger.DEF_TAG, "MiAccountLogin_Begin");
        DataCollectFactory.trackNum(new OneTrackNumBean.Builder().num(2300).build());
        HyUtils.getExecutor().submit(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 285, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    MiCommplatform instance = MiCommplatform.getInstance();
                    instance.lastLoginStep = 8;
                    Logger.d(Logger.DEF_TAG, "start_login_by_service");
                    long connectStartTime = System.currentTimeMillis();
                    // The flag is cleared before connecting so it reads false for the whole
                    // attempt; only the branch with a non-null account below sets it back to true.
                    MiCommplatform.IS_LOGGED_IN = false;
                    OSUtils.ROM rom = OSUtils.getRom();
                    // On any ROM other than the two named here, the service is connected
                    // explicitly with the activity first; on those two, the code relies on
                    // checkAndConnect alone.
                    if (!"MIUI".equalsIgnoreCase(rom.name()) && !"ColorOS".equalsIgnoreCase(rom.name())) {
                        SDKConnection.connect(activity);
                    }
                    instance.lastLoginStep = 9;
                    // A non-zero result ends the attempt: the connect time is tracked, the
                    // listener gets -102 with no account, and the float manager is told the login
                    // failed.
                    if (SDKConnection.checkAndConnect() != 0) {
                        long connectTimeCost = System.currentTimeMillis() - connectStartTime;
                        Logger.i(Logger.DEF_TAG, "MiAccountLogin_fail_cause_of_checkAndConnect connectTimeCost=" + connectTimeCost);
                        DataCollectFactory.trackNum(new OneTrackNumBean.Builder().num(4010).extra(String.valueOf(connectTimeCost)).build());
                        onLoginProcessListener.finishLoginProcess(-102, null);
                        MiFloatManager.getInstance().onLoginFailed();
                        return;
                    }
                    instance.lastLoginStep = 10;
                    long connectTimeCost = System.currentTimeMillis() - connectStartTime;
                    DataCollectFactory.trackNum(new OneTrackNumBean.Builder().num(2011).extra(String.valueOf(connectTimeCost)).build());
                    Logger.i(Logger.DEF_TAG, "connect is ok connectTimeCost=" + connectTimeCost);

                    // Carries the login type, the account type (left out when null or empty), the
                    // SDK version string and the connect start time to the remote miLogin call.
                    Bundle bundle = new Bundle();
                    bundle.putString("loginType", loginType.toString());
                    if (!TextUtils.isEmpty(accountType)) {
                        bundle.putString("accountType", accountType);
                    }
                    bundle.putString("sdkVersion", "SDK_MI_SP_3.4.6");
                    bundle.putLong("startTime", connectStartTime);

                    LoginResult result;
                    MiAccountInfo account;
                    // The remote call and the account write happen under serviceLock, so they
                    // cannot interleave with other code that holds the same lock.
                    synchronized (MiCommplatform.serviceLock) {
                        instance.lastLoginStep = 11;
                        Logger.d(MiCommplatform.TAG, "start_miLogin");
                        result = SDKConnection.getConnectedService().miLogin(instance.getVersion(), null, bundle);
                        Logger.d(MiCommplatform.TAG, "end_miLogin");
                        instance.lastLoginStep = 12;
                        // A null result or errcode -116 leaves account null and the app's account
                        // untouched. Any other code stores the result's account when it is
                        // present, even if the code is not 0.
                        if (result != null && result.getErrcode() != -116) {
                            account = result.getAccount();
                            if (account != null) {
                                instance.getMiAppInfo().setAccount(account);
                            }
                        } else {
                            account = null;
                        }
                    }
                    Logger.i("MiAccountLogin_LoginResult:" + result);
                    // The holder gets the raw result, possibly null, before any of the branches
                    // below.
                    FloatUserInfoHolder.getInstance().setLoginResult(result);
                    DataCollectFactory.trackNum(new OneTrackNumBean.Builder().num(2012).build());

                    if (result == null) {
                        DataCollectFactory.trackNum(new OneTrackNumBean.Builder().num(4015).build());
                        onLoginProcessListener.finishLoginProcess(-102, null);
                        MiFloatManager.getInstance().onLoginFailed();
                        return;
                    }
                    // -18008 first shows a toast via sendToastMsg and then fails exactly as a null
                    // result does.
                    if (result.getErrcode() == -18008) {
                        instance.sendToastMsg();
                        DataCollectFactory.trackNum(new OneTrackNumBean.Builder().num(4011).build());
                        onLoginProcessListener.finishLoginProcess(-102, null);
                        MiFloatManager.getInstance().onLoginFailed();
                        return;
                    }

                    if (result.getErrcode() == 0) {
                        String fuidFromService = instance.getFuidFromService();
                        AntiManager.getInstance().onLogin();
                        DataCollectFactory.updateFuid(fuidFromService);
                        // fuid 无法解析时统计信息记为 0
                        boolean statFuidSet = false;
                        // For example, "123" sets the stat fuid to 123, while an empty string
                        // skips parsing and "abc" makes parseLong throw; both leave statFuidSet
                        // false.
                        if (!TextUtils.isEmpty(fuidFromService)) {
                            try {
                                GeneralStatInfo.setFuid(Long.parseLong(fuidFromService));
                                statFuidSet = true;
                            } catch (Exception ignored) {
                            }
                        }
                        if (!statFuidSet) {
                            GeneralStatInfo.setFuid(0L);
                        }
                        // The total login time is measured from the caller's loginStartTime rather
                        // than the connect start; on a retry, that is the time the retry began.
                        long loginTimeCost = System.currentTimeMillis() - loginStartTime;
                        DataCollectFactory.trackNum(new OneTrackNumBean.Builder().num(20).step(getAccountUid(result)).fuid(fuidFromService).extra(String.valueOf(loginTimeCost)).build());
                        DataCollectFactory.trackNum(new OneTrackNumBean.Builder().num(2100).step(getAccountUid(result)).fuid(fuidFromService).build());
                    } else {
                        // A non-zero code is tracked and reported to the float manager as a
                        // failure, but control still falls through to the listener call below with
                        // that code.
                        DataCollectFactory.trackNum(new OneTrackNumBean.Builder().num(4012).build());
                        MiFloatManager.getInstance().onLoginFailed();
                    }

                    // For every code except -116, the listener receives the result's own account;
                    // -116 goes to the branch after this block.
                    if (result.getErrcode() != -116) {
                        // This block depends only on a non-null account, not on the code being 0,
                        // so a non-zero code with an account still marks the user as logged in
                        // here.
                        if (account != null) {
                            // Old level and VIP info is dropped so the float menu does not show
                            // the previous user's data until refreshVipAndMember fills it again.
                            FloatUserInfoHolder.getInstance().setUserLevelAndVipInfo(null);
                            MilinkAccountProps milinkAccountProps = instance.getMilinkAccountProps();
                            if (milinkAccountProps != null) {
                                // refreshVipAndMember, getFuid and verifyAntiState read these
                                // props from the holder and bail out when they are missing, so
                                // they must be stored before the task below runs.
                                FloatUserInfoHolder.getInstance().setMilinkAccountProps(milinkAccountProps);
                            }
                            final MiAccountInfo loggedInAccount = account;
                            // The network refresh and the anti-addiction check run on a separate
                            // executor task, so this thread reports to the listener without
                            // waiting for them; refreshVipAndMember runs before verifyAntiState.
                            HyUtils.getExecutor().submit(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 286, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    SDKAccountUtil.refreshVipAndMember(activity);
                                    SDKAccountUtil.verifyAntiState(activity, loggedInAccount);
                                }
                            });
                            // Runs on this thread, before IS_LOGGED_IN turns true and before the
                            // listener is called.
                            SDKAccountUtil.updateFloatWindowState();
                            MiCommplatform.IS_LOGGED_IN = true;
                            MiFloatManager.getInstance().onLoginSuccess();
                        }
                        Logger.i("MIO-LoginInfo", "code" + result.getErrcode() + "account_is_null:" + (result.getAccount() == null));
                        onLoginProcessListener.finishLoginProcess(result.getErrcode(), result.getAccount());
                        return;
                    }
                    // Reached only for -116: the listener gets the platform's current account from
                    // getMiAccountInfo, and IS_LOGGED_IN stays false from the start of the task.
                    Logger.i("MIO-LoginInfo", "code" + result.getErrcode() + "platform_account_is_null:" + (instance.getMiAccountInfo() == null));
                    onLoginProcessListener.finishLoginProcess(result.getErrcode(), instance.getMiAccountInfo());
                } catch (Exception e) {
                    Logger.e(Logger.DEF_TAG, "login_by_service_fail_cause_of:" + Logger.getStackTraceString(e));
                    OneTrackNumBean.Builder builder;
                    // DeadObjectException is tracked without a stack trace; other RemoteExceptions
                    // and all remaining exceptions are tracked with one, under separate event
                    // numbers.
                    if (e instanceof DeadObjectException) {
                        builder = new OneTrackNumBean.Builder().num(2301);
                    } else {
                        int num = e instanceof RemoteException ? 2302 : 2303;
                        builder = new OneTrackNumBean.Builder().num(num).exStack(Logger.getStackTraceString(e));
                    }
                    DataCollectFactory.trackNum(builder.build());
                    // If the SDK service still exists, the failure is tracked and control falls
                    // through to the -102 report at the end.
                    if (MiCommplatform.isSdkServiceExist(activity)) {
                        DataCollectFactory.trackNum(new OneTrackNumBean.Builder().num(4013).exStack(Logger.getStackTraceString(e)).build());
                    } else {
                        try {
                            // 等待界面重新获得焦点后再检查服务
                            while (!activity.hasWindowFocus()) {
                                try {
                                    // Polls every 500 ms until the activity has window focus,
                                    // holding this executor thread the whole time.
                                    Thread.sleep(500L);
                                } catch (InterruptedException ignored) {
                                }
                            }
                            if (MiCommplatform.isSdkServiceExist(activity)) {
                                DataCollectFactory.trackNum(new OneTrackNumBean.Builder().num(2010).build());
                                // A fresh start time is passed and a new task is posted; this task
                                // returns without calling the listener, so the new attempt is the
                                // one that reports.
                                loginByService(activity, onLoginProcessListener, loginType, accountType, System.currentTimeMillis());
                                return;
                            }
                            // The service is still missing, so the listener gets -102 and this
                            // task returns; an exception anywhere in this block falls through to
                            // the same report below.
                            DataCollectFactory.trackNum(new OneTrackNumBean.Builder().num(4014).build());
                            onLoginProcessListener.finishLoginProcess(-102, null);
                            MiFloatManager.getInstance().onLoginFailed();
                            return;
                        } catch (Exception ignored) {
                        }
                    }
                    // Reached when the service existed at the first check, or when the
                    // wait-and-recheck block threw.
                    onLoginProcessListener.finishLoginProcess(-102, null);
                    MiFloatManager.getInstance().onLoginFailed();
                }
            }
        });

    }

    /**
     * login always passes isLogout as false, and the page receives it unchanged. The caller
     * returns at once, and the page's result reaches the listener from the executor thread.
     */
    private static void loginByLocalOAuth(final Activity activity, final boolean isLogout, final OnLoginProcessListener onLoginProcessListener) {
        // 打开本地登录账号页面并等待其返回结果
        if (PatchProxy.proxy(new Object[]{activity, new Byte(isLogout ? (byte) 1 : 0), onLoginProcessListener}, null, changeQuickRedirect, true, 277, new Class[]{Activity.class, Boolean.TYPE, OnLoginProcessListener.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(Logger.DEF_TAG, "LocalOAuthLogin_Begin");
        DataCollectFactory.trackNum(new OneTrackNumBean.Builder().num(2044).build());
        HyUtils.getExecutor().submit(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 283, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                MiCommplatform.getInstance().lastLoginStep = 13;
                MiCommplatform.IS_LOGGED_IN = false;
                // A new empty array for each attempt serves as the monitor that the callback
                // notifies and this thread waits on, so separate attempts do not wake each other.
                final byte[] lock = new byte[0];
                final ActionTransfor.DataAction action = new ActionTransfor.DataAction();
                action.data.putBoolean("islogout", isLogout);
                action.data.putString("uploadindex", SDKAccountUtil.uploadIndex);
                Logger.i("MiGameSDK", "open_login_account_page");
                PageNavigator.onPageOpen(MiClassKey.LOGIN_ACCOUNT);
                ActionTransferUtils.startAction(activity, MiClassKey.LOGIN_ACCOUNT, action, new ActionTransfor.ActionCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAction(ActionTransfor.DataAction resultAction) {
                        if (PatchProxy.proxy(new Object[]{resultAction}, this, changeQuickRedirect, false, 284, new Class[]{ActionTransfor.DataAction.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        MiCommplatform.getInstance().lastLoginStep = 14;
                        // copyFrom moves the page's result into the action captured by the task,
                        // which is where the code after the wait reads errorCode and data; the
                        // copy happens before notifyAll wakes that thread.
                        action.copyFrom(resultAction);
                        synchronized (lock) {
                            lock.notifyAll();
                        }
                    }
                }, true);
                // 阻塞直到登录页面回调结果
                synchronized (lock) {
                    // An exception from wait, such as an interrupt, is swallowed, and the task
                    // goes on to read whatever the action holds at that moment.
                    try {
                        lock.wait();
                    } catch (Exception e) {
                    }
                }
                // The page is marked closed whatever the result was.
                PageNavigator.onPageClose(MiClassKey.LOGIN_ACCOUNT);
                MiAccountInfo account = (MiAccountInfo) action.data.getParcelable("account");
                int accountType = action.data.getInt("accountType");
                long uid = action.data.getLong("uid");
                Logger.i("MiGameSDK", "end_login_account_page_info=" + account + "|accountType=" + accountType + "|errcode=" + action.errorCode);
                // With no account, codes -15, -16 and -17 restart the login through miLogin with
                // MiCommplatform.sOnLoginProcessListener and a fixed account type string (null for
                // -17). They return without calling this method's listener; any other code is
                // tracked and falls through to the failure report.
                if (account == null) {
                    int errorCode = action.errorCode;
                    if (errorCode == -15) {
                        // lastLoginStep is reset to 0 before the new login starts.
                        MiCommplatform.getInstance().lastLoginStep = 0;
                        MiCommplatform.getInstance().miLogin(activity, MiCommplatform.sOnLoginProcessListener, "wechat");
                        return;
                    }
                    if (errorCode == -16) {
                        MiCommplatform.getInstance().lastLoginStep = 0;
                        MiCommplatform.getInstance().miLogin(activity, MiCommplatform.sOnLoginProcessListener, "weibo");
                        return;
                    }
                    if (errorCode == -17) {
                        MiCommplatform.getInstance().lastLoginStep = 0;
                        MiCommplatform.getInstance().miLogin(activity, MiCommplatform.sOnLoginProcessListener, null);
                        return;
                    }
                    DataCollectFactory.trackNum(new OneTrackNumBean.Builder().num(2047).build());
                } else {
                    int errorCode = action.errorCode;
                    // On code 0, the account becomes the app's account, stale level and VIP info
                    // is cleared, and the flag and float manager switch to success; no VIP refresh
                    // or float-window update runs on this path.
                    if (errorCode == 0) {
                        Logger.i("MiGameSDK", "pkgName:" + activity.getPackageName() + ",code:" + action.errorCode);
                        DataCollectFactory.trackNum(new OneTrackNumBean.Builder().num(20).step(String.valueOf(accountType)).fuid(String.valueOf(uid)).build());
                        DataCollectFactory.trackNum(new OneTrackNumBean.Builder().num(2045).build());
                        DataCollectFactory.trackNum(new OneTrackNumBean.Builder().num(2100).build());
                        MiCommplatform.getInstance().getMiAppInfo().setAccount(account);
                        FloatUserInfoHolder.getInstance().setUserLevelAndVipInfo(null);
                        MiCommplatform.IS_LOGGED_IN = true;
                        MiFloatManager.getInstance().onLoginSuccess();
                    } else {
                        // A non-zero code that still came with an account is only tracked: -12
                        // maps to event 10 and anything else to 2046. The account is not stored
                        // but is still passed to the listener below.
                        int num = errorCode == -12 ? 10 : 2046;
                        DataCollectFactory.trackNum(new OneTrackNumBean.Builder().num(num).build());
                    }
                }
                String loginInfo;
                // The flag follows only whether an account came back, so a non-zero code with an
                // account still sets it to true.
                if (account == null) {
                    MiCommplatform.IS_LOGGED_IN = false;
                    loginInfo = "Login_failed:MiAccountInfo_is_null";
                } else {
                    MiCommplatform.IS_LOGGED_IN = true;
                    loginInfo = "Login_success";
                }
                Logger.i("MIO-LoginInfo", loginInfo);
                // The listener gets the page's own error code, which may be non-zero even when an
                // account is present.
                onLoginProcessListener.finishLoginProcess(action.errorCode, account);
            }
        });
    }

    /**
     * 获取当前账号的 fuid
     */
    public static long getFuid() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 276, new Class[0], Long.TYPE);
        if (patchResult.isSupported) {
            return ((Long) patchResult.result).longValue();
        }
        // Without service login, the fuid comes from the MilinkAccount for the app id. With
        // service login, it comes from the props stored after login; when none are stored, level
        // and VIP info is cleared and -1 is returned.
        long fuid = -1;
        boolean isServiceLogin = MiCommplatform.getInstance().getAccountAdapter().isServiceLogin();
        if (!isServiceLogin) {
            return MilinkAccount.getInstance(MiCommplatform.appInfo.getAppId()).getFuid();
        }
        if (isServiceLogin) {
            MilinkAccountProps props = FloatUserInfoHolder.getInstance().getMilinkAccountProps();
            if (props == null) {
                Logger.e("no milinkAccountProps found");
                FloatUserInfoHolder.getInstance().setUserLevelAndVipInfo(null);
                return -1;
            }
            fuid = props.getFuid();
        }
        return fuid;
    }

    /**
     * 获取游戏账号的 fuid
     */
    public static Long getCurrentFuid() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 280, new Class[0], Long.class);
        if (patchResult.isSupported) {
            return (Long) patchResult.result;
        }
        Logger.e("start getCurrentAccountFuid");
        // Uses the same sources as getFuid, but returns a boxed value, leaves the level and VIP
        // info alone when props are missing, and turns any exception into -1 instead of letting it
        // propagate.
        try {
            boolean isServiceLogin = MiCommplatform.getInstance().getAccountAdapter().isServiceLogin();
            if (!isServiceLogin) {
                return Long.valueOf(MilinkAccount.getInstance(MiCommplatform.appInfo.getAppId()).getFuid());
            }
            if (isServiceLogin) {
                MilinkAccountProps props = FloatUserInfoHolder.getInstance().getMilinkAccountProps();
                if (props == null) {
                    Logger.e("no milinkAccountProps found");
                    return -1L;
                }
                return Long.valueOf(props.getFuid());
            }
            return -1L;
        } catch (Exception e) {
            Logger.e("getCurrentAccountFuid error " + e.getMessage());
            return -1L;
        }
    }

    /**
     * 刷新用户vip状态和会员状态
     */
    public static void refreshVipAndMember(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 273, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d("start refreshVipAndMember");
        try {
            // The fuid and token come from MilinkAccount without service login or from the stored
            // props with it; missing props clear the level info and end the refresh before any
            // request is made.
            boolean isServiceLogin = MiCommplatform.getInstance().getAccountAdapter().isServiceLogin();
            long fuid = -1;
            String token = null;
            if (!isServiceLogin) {
                MilinkAccount milinkAccount = MilinkAccount.getInstance(MiCommplatform.appInfo.getAppId());
                token = milinkAccount.getToken();
                fuid = milinkAccount.getFuid();
            } else if (isServiceLogin) {
                MilinkAccountProps props = FloatUserInfoHolder.getInstance().getMilinkAccountProps();
                if (props == null) {
                    Logger.e("no milinkAccountProps found");
                    FloatUserInfoHolder.getInstance().setUserLevelAndVipInfo(null);
                    return;
                } else {
                    token = props.getToken();
                    fuid = props.getFuid();
                }
            }
            // Both requests run one after the other on the calling thread, which on the login path
            // is an executor task.
            VipInfo vipInfo = ReqForVipInfo.request(context, fuid, token);
            Logger.i(vipInfo != null ? "userLevelInfo:" + vipInfo.toString() : "userLevelInfo is null");
            MemInfo memInfo = ReqForMemInfo.request(context, fuid, token);
            Logger.i(memInfo != null ? "memInfo:" + memInfo.toString() : "memInfo is null");
            Logger.e("end refreshVipAndMember request");
            // getFuid is read again after the slow requests. If the account changed meanwhile, for
            // example fuid 100 was requested but getFuid now gives 200 or -1, the results are
            // dropped so another user's data is not cached.
            if (fuid != getFuid()) {
                Logger.e("user changed, ignore");
                return;
            }
            // Only this line fills the holder with fresh info, after which the float menu reloads
            // it.
            FloatUserInfoHolder.getInstance().setUserLevelAndVipInfo(new UserLevelAndVipInfo(fuid, isServiceLogin, vipInfo, memInfo));
            FloatMenuManager.getInstance().refreshUserInfo();
        } catch (Exception e) {
            // Failures are only logged; the holder keeps what it held, which right after a login
            // is null.
            Logger.e("refreshVipAndMember error " + e.getMessage());
        }
    }

    /**
     * 更新浮标显示状态
     */
    public static void updateFloatWindowState() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 275, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // The service's answer for the app id, version and FloatWindowState.showMode is folded
            // into state: 0 gives 0; 1, 2 or 5 give 2; 3 or 4 give 1; any other code leaves state
            // unchanged.
            int floatWindowShow = SDKConnection.getService(true).setFloatWindowShow(MiCommplatform.appInfo.getAppId(), MiCommplatform.getInstance().getVersion(), FloatWindowState.showMode);

            if (floatWindowShow == 0) {
                FloatWindowState.state = 0;
            } else if (floatWindowShow == 1 || floatWindowShow == 2 || floatWindowShow == 5) {
                FloatWindowState.state = 2;
            } else if (floatWindowShow == 3 || floatWindowShow == 4) {
                FloatWindowState.state = 1;
            }
        } catch (Throwable th) {
        }
    }

    /**
     * 防沉迷状态验证
     */
    public static void verifyAntiState(final Context context, final MiAccountInfo miAccountInfo) {
        boolean isAdult;
        int errorCode;
        String pi;
        // Returns without checking when the PatchProxy call is supported or the client's version
        // code is 7600000 or more; only below that value does the check run.
        if (PatchProxy.proxy(new Object[]{context, miAccountInfo}, null, changeQuickRedirect, true, 274, new Class[]{Context.class, MiAccountInfo.class}, Void.TYPE).isSupported || Client.getVersionCode(context) >= 7600000) {
            return;
        }
        // Needs the props stored by the service login; without them, level info is cleared and
        // nothing is checked.
        MilinkAccountProps props = FloatUserInfoHolder.getInstance().getMilinkAccountProps();
        if (props == null) {
            Logger.e("no milinkAccountProps found");
            FloatUserInfoHolder.getInstance().setUserLevelAndVipInfo(null);
            return;
        }
        long fuid = props.getFuid();
        // A fuid of 0 or less skips the request.
        if (fuid <= 0) {
            Logger.e("no serviceToken found in service");
            return;
        }
        // The request runs synchronously on the calling thread, which on the login path is the
        // executor task after refreshVipAndMember.
        String response = new MessageVerifyAntiState(context, "login", MiCommplatform.appInfo.getAppId(), String.valueOf(fuid), String.valueOf(miAccountInfo.getUid()), miAccountInfo.getSessionId()).execute();
        Logger.d(response);
        // An empty response becomes errorCode -1, which the positive test below skips, and
        // unparsable JSON returns at once. optInt and optBoolean default to 0 and false, so a
        // response without errorCode also skips the start.
        if (TextUtils.isEmpty(response)) {
            errorCode = -1;
            pi = "";
            isAdult = false;
        } else {
            try {
                JSONObject jSONObject = new JSONObject(response);
                errorCode = jSONObject.optInt("errorCode");
                isAdult = jSONObject.optBoolean("isAdult");
                pi = jSONObject.optString("pi");
                Logger.e("verify errcode=====", String.valueOf(errorCode));
            } catch (JSONException e) {
                return;
            }
        }
        // Only a positive errorCode starts MiAntiSDK, and the third GameInfo argument is true only
        // for 404.
        if (errorCode > 0) {
            GameInfo gameInfo = new GameInfo(MiCommplatform.appInfo.getAppId(), context.getPackageName(), errorCode == 404, false);
            MiAntiSDK.setGameInfo(gameInfo);
            UserInfo userInfo = new UserInfo(String.valueOf(fuid), String.valueOf(miAccountInfo.getUid()), miAccountInfo.getSessionId());
            userInfo.setPi(pi);
            // User info is set for adults, as a minor for 407, or as unverified for 404 when
            // MiAntiConstants.checkUnverified is set. For example, errorCode 500 with isAdult
            // false starts MiAntiSDK with only the game info from this call.
            if (isAdult) {
                userInfo.setAdult(true);
                MiAntiSDK.setUserInfo(userInfo);
            } else if (errorCode == 407) {
                userInfo.setAdult(false);
                MiAntiSDK.setUserInfo(userInfo);
            } else if (errorCode == 404 && MiAntiConstants.checkUnverified) {
                userInfo.setUnverified(true);
                MiAntiSDK.setUserInfo(userInfo);
            }
            MiAntiSDK.start(context.getPackageName());
        }
    }
}
