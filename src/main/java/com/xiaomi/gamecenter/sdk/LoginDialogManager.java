/*
 * Shows the login-failure and timeout dialogs for the game center service connection, and tells
 * the service whether to turn off its anti and heartbeat-report handling for this package. The
 * single shared instance acts as the SDKConnection callback: connected goes to disableAnti,
 * connect and sign failures go to showLoginFailureDialog, and timeout start and cancel show or
 * dismiss the timeout dialog. init must run before connected, because disableAnti reads the
 * package name and the service version through the stored application context. Both dialogs are
 * built on MiAntiSDK's current context and kept in fields, so a dialog that is already on screen
 * is not stacked twice.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.anti.MiAntiConstants;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.anti.core.reporter.HeartBeatTimeReporter;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.notice.utils.ResourceUtil;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

/**
 * Each method first asks PatchProxy whether a redirect is registered for its call. When the result
 * reports supported, the method returns at once without running its own body, so the code after
 * each check runs only when no redirect applies.
 */
public class LoginDialogManager implements SDKConnection.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context appContext;
    /**
     * A new dialog is built on each showLoginFailureDialog call that finds this one absent or
     * hidden. Either of its two buttons dismisses it.
     */
    private AlertDialog loginFailureDialog;
    /**
     * Built once and then reused: later timeouts only show the same dialog again, so its text and
     * visible buttons reflect the service state at the moment it was first created.
     */
    private AlertDialog timeOutDialog;
    /**
     * Created eagerly when the class loads; the private constructor leaves this as the only
     * instance.
     */
    private static final LoginDialogManager instance = new LoginDialogManager();

    public static LoginDialogManager getInstance() {
        return instance;
    }

    public void dismissTimeOutDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 325, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Does nothing when the dialog was never built or is already hidden. Errors from dismiss
        // are swallowed, so cancelling a timeout never fails because of the window's state.
        AlertDialog alertDialog = this.timeOutDialog;
        if (alertDialog != null && alertDialog.isShowing()) {
            try {
                this.timeOutDialog.dismiss();
            } catch (Throwable ignored) {
            }
        }
    }

    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 317, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Keeps the application context rather than the caller's, so the field stays usable after
        // the calling activity ends; disableAnti depends on it being set.
        this.appContext = context.getApplicationContext();
    }

    private void openHelpPage(Context context, View view) {
        if (PatchProxy.proxy(new Object[]{context, view}, this, changeQuickRedirect, false, 327, new Class[]{Context.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracks the tap under the same number as the timeout dialog's help button, closes the
        // failure dialog, then opens the help URL with the query built from the context.
        DataCollectFactory.trackNum(new OneTrackNumBean.Builder().num(2206).build());
        this.loginFailureDialog.dismiss();
        HyUtils.openUrl(context, HyUtils.HELP_URL + HyUtils.getUrlQuery(context));
    }

    private void showTimeOutDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 324, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MiCommplatform.getInstance().setTouch(false);
        AlertDialog alertDialog = this.timeOutDialog;
        // The first timeout builds the dialog. Later timeouts show the cached dialog again only if
        // it is hidden, and a dialog that is showing is left as it is.
        if (alertDialog == null) {
            Logger.e("show time out alert dialog");
            // Without a current context, no dialog is built and the field stays null, so the next
            // timeout tries again.
            if (MiAntiSDK.getCurrentContext() == null) {
                return;
            }
            final Context context = MiAntiSDK.getCurrentContext();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View contentView = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId(context, "mio_dialog_login_time_out"), null);
            Button closeButton = (Button) contentView.findViewById(ResourceUtils.getViewId(context, "btn_close"));
            final Button leftButton = (Button) contentView.findViewById(ResourceUtils.getViewId(context, "btn_left"));
            final Button rightButton = (Button) contentView.findViewById(ResourceUtils.getViewId(context, "btn_right"));
            TextView infoText = (TextView) contentView.findViewById(ResourceUtils.getViewId(context, "tv_info"));
            // When the service needs an upgrade, the info line switches to the upgrade message and
            // the right-hand help button is hidden.
            if (Client.needsServiceUpgrade(context)) {
                if (infoText != null) {
                    infoText.setText(ResourceUtil.getStringId(context, "failure_dialog_content_upgrade"));
                }
                if (rightButton != null) {
                    rightButton.setVisibility(8);
                }
            }
            final AlertDialog dialog = builder.create();
            this.timeOutDialog = dialog;
            dialog.show();
            // The custom view goes onto the window after show(), because AlertDialog installs its
            // own layout on first show and would replace a view set earlier.
            this.timeOutDialog.getWindow().setContentView(contentView);
            this.timeOutDialog.getWindow().setGravity(17);
            // Neither back nor a touch outside closes it; only the close and left buttons do.
            this.timeOutDialog.setCancelable(false);
            this.timeOutDialog.setCanceledOnTouchOutside(false);
            closeButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 329, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    dialog.dismiss();
                }
            });
            leftButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 330, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    dialog.dismiss();
                }
            });
            rightButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 331, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The help button leaves the dialog open; it only tracks the tap and opens the
                    // help URL.
                    DataCollectFactory.trackNum(new OneTrackNumBean.Builder().num(2206).build());
                    HyUtils.openUrl(context, HyUtils.HELP_URL + HyUtils.getUrlQuery(context));
                }
            });
        } else if (!alertDialog.isShowing()) {
            this.timeOutDialog.show();
        }
    }

    /**
     * Sends the current MiAntiConstants.serviceAntiEnabled setting to the service, choosing calls
     * by service version. Example: version 7000600 with anti off calls disableAnti(pkg, true),
     * clears HeartBeatTimeReporter.reportEnabled, then calls disableHeartBeatReport(pkg, true).
     * Version 6000000 with anti off sends nothing and only clears the local flag.
     */
    public void disableAnti(IGameCenterSDK gameCenterSDK) {
        if (PatchProxy.proxy(new Object[]{gameCenterSDK}, this, changeQuickRedirect, false, 323, new Class[]{IGameCenterSDK.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (gameCenterSDK != null) {
                Logger.e("disable service anti " + MiAntiConstants.serviceAntiEnabled);
                // A version of zero or less means it has not been read yet, so it is fetched once
                // and cached in MiAppInfo for later calls.
                if (MiAppInfo.sServiceVerCode <= 0) {
                    MiAppInfo.sServiceVerCode = Client.getServiceVersionCode(this.appContext);
                }
                String packageName = this.appContext.getPackageName();
                if (MiAppInfo.sServiceVerCode > 6010100) {
                    gameCenterSDK.disableAnti(packageName, !MiAntiConstants.serviceAntiEnabled);
                    if (MiAppInfo.sServiceVerCode >= 7000500) {
                        if (!MiAntiConstants.serviceAntiEnabled) {
                            HeartBeatTimeReporter.reportEnabled = false;
                        }
                        gameCenterSDK.disableHeartBeatReport(packageName, !MiAntiConstants.serviceAntiEnabled);
                    }
                } else if (MiAntiConstants.serviceAntiEnabled) {
                    gameCenterSDK.disableAnti(packageName, false);
                    if (MiAppInfo.sServiceVerCode >= 7000500) {
                        gameCenterSDK.disableHeartBeatReport(packageName, false);
                    }
                } else {
                    HeartBeatTimeReporter.reportEnabled = false;
                }
            }
        } catch (Throwable ignored) {
            Logger.e("disable anti error");
        }
    }

    private void relaunchApp(Context context, boolean connectFailed, boolean canUseJar, View view) {
        // Booleans are boxed as bytes for the proxy argument array, and the Boolean.TYPE entries
        // in paramTypes match them.
        Object[] args = {context, new Byte(connectFailed ? (byte) 1 : (byte) 0), new Byte(canUseJar ? (byte) 1 : (byte) 0), view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[4];
        paramTypes[0] = Context.class;
        Class booleanType = Boolean.TYPE;
        paramTypes[1] = booleanType;
        paramTypes[2] = booleanType;
        paramTypes[3] = View.class;
        if (PatchProxy.proxy(args, this, redirect, false, 328, paramTypes, Void.TYPE).isSupported) {
            return;
        }
        try {
            MiCommplatform.getInstance().setTouch(false);
        } catch (Exception ignored) {
        }
        // Relaunches this app's launch activity through MiAntiSDK's current context. If the
        // package has no launch intent or there is no current context, nothing is started, but the
        // teardown below still runs.
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntentForPackage != null) {
            launchIntentForPackage.addFlags(67108864);
            if (MiAntiSDK.getCurrentContext() != null) {
                MiAntiSDK.getCurrentContext().startActivity(launchIntentForPackage);
            }
        }
        this.loginFailureDialog.dismiss();
        MiFloatManager.getInstance().hideFloatWindow();
        // Marks the session as logged out. Jar login is switched on only when the connection
        // failed, the caller allowed it, and no service upgrade is pending. For example,
        // onConnectFailed(true) with no upgrade sets it, while onSignFailed never does.
        MiCommplatform.IS_LOGGED_IN = false;
        if (connectFailed && canUseJar && !Client.needsServiceUpgrade(context)) {
            MiCommplatform.LOGIN_BY_JAR = true;
        }
    }

    public void showLoginFailureDialog(final boolean connectFailed, final boolean canUseJar) {
        Object[] args = {new Byte(connectFailed ? (byte) 1 : (byte) 0), new Byte(canUseJar ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class booleanType = Boolean.TYPE;
        if (PatchProxy.proxy(args, this, redirect, false, 326, new Class[]{booleanType, booleanType}, Void.TYPE).isSupported) {
            return;
        }
        // The outcome is tracked before the context check, so it is counted even when no dialog
        // can be shown.
        DataCollectFactory.trackNum(new OneTrackNumBean.Builder().num(connectFailed ? 2311 : 2312).build());
        if (MiAntiSDK.getCurrentContext() == null) {
            return;
        }
        AlertDialog alertDialog = this.loginFailureDialog;
        // A dialog already on screen is left alone; otherwise a fresh one is built with text for
        // this call's arguments.
        if (alertDialog == null || !alertDialog.isShowing()) {
            final Context context = MiAntiSDK.getCurrentContext();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View contentView = inflater.inflate(ResourceUtils.getLayoutId(context, "mio_dialog_login_failure"), null);
            final Button leftButton = (Button) contentView.findViewById(ResourceUtils.getViewId(context, "btn_left"));
            Button rightButton = (Button) contentView.findViewById(ResourceUtils.getViewId(context, "btn_right"));
            TextView infoText = (TextView) contentView.findViewById(ResourceUtils.getViewId(context, "tv_info"));
            TextView titleText = (TextView) contentView.findViewById(ResourceUtils.getViewId(context, "tv_title"));
            // With an upgrade pending, a connect failure shows the upgrade text under the layout's
            // default title, and any other failure shows the unknown-failure title and text. The
            // help button is hidden, and the left button becomes a plain confirm.
            if (Client.needsServiceUpgrade(context)) {
                if (infoText != null) {
                    infoText.setText(connectFailed ? ResourceUtil.getStringId(context, "failure_dialog_content_upgrade") : ResourceUtil.getStringId(context, "failure_dialog_unknown_content"));
                }
                if (titleText != null && !connectFailed) {
                    titleText.setText(ResourceUtil.getStringId(context, "failure_dialog_unknown_title"));
                }
                if (rightButton != null) {
                    rightButton.setVisibility(8);
                }
                if (leftButton != null) {
                    leftButton.setText(ResourceUtil.getStringId(context, "failure_dialog_confirm_button"));
                }
            } else {
                // Otherwise the title and text distinguish a bind failure from an unknown one, and
                // the left button offers jar login only when canUseJar is true. Only the label
                // changes; the click always runs the same relaunch.
                if (infoText != null) {
                    infoText.setText(connectFailed ? ResourceUtil.getStringId(context, "failure_dialog_bind_fail_content") : ResourceUtil.getStringId(context, "failure_dialog_unknown_content"));
                }
                if (titleText != null) {
                    titleText.setText(connectFailed ? ResourceUtil.getStringId(context, "failure_dialog_bind_fail_title") : ResourceUtil.getStringId(context, "failure_dialog_unknown_title"));
                }
                if (leftButton != null) {
                    leftButton.setText(canUseJar ? ResourceUtil.getStringId(context, "failure_dialog_use_jar") : ResourceUtil.getStringId(context, "failure_dialog_confirm_button"));
                }
            }
            AlertDialog dialog = builder.create();
            this.loginFailureDialog = dialog;
            dialog.show();
            this.loginFailureDialog.getWindow().setContentView(contentView);
            this.loginFailureDialog.getWindow().setGravity(17);
            this.loginFailureDialog.setCancelable(false);
            this.loginFailureDialog.setCanceledOnTouchOutside(false);
            if (leftButton != null) {
                // The listeners capture this call's arguments, so relaunchApp decides LOGIN_BY_JAR
                // from the failure that opened the dialog.
                leftButton.setOnClickListener(view -> relaunchApp(context, connectFailed, canUseJar, view));
            }
            if (rightButton != null) {
                rightButton.setOnClickListener(view -> openHelpPage(context, view));
            }
        }
    }

    private LoginDialogManager() {
    }

    @Override // com.xiaomi.gamecenter.sdk.SDKConnection.Callback
    public void connected(IGameCenterSDK gameCenterSDK) {
        if (PatchProxy.proxy(new Object[]{gameCenterSDK}, this, changeQuickRedirect, false, 318, new Class[]{IGameCenterSDK.class}, Void.TYPE).isSupported) {
            return;
        }
        disableAnti(gameCenterSDK);
    }

    @Override // com.xiaomi.gamecenter.sdk.SDKConnection.Callback
    public void onConnectFailed(boolean canUseJar) {
        if (PatchProxy.proxy(new Object[]{new Byte(canUseJar ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 321, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Exceptions are swallowed so that dialog errors never reach the connection that
            // invoked the callback.
            showLoginFailureDialog(true, canUseJar);
        } catch (Throwable ignored) {
        }
    }

    @Override // com.xiaomi.gamecenter.sdk.SDKConnection.Callback
    public void onSignFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 322, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Signature failures use the unknown-failure texts and never offer the jar option.
            showLoginFailureDialog(false, false);
        } catch (Throwable ignored) {
        }
    }

    @Override // com.xiaomi.gamecenter.sdk.SDKConnection.Callback
    public void onTimeout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 319, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Called for every timeout; repeated calls reuse the single cached dialog.
            showTimeOutDialog();
        } catch (Throwable ignored) {
        }
    }

    @Override // com.xiaomi.gamecenter.sdk.SDKConnection.Callback
    public void onTimeoutCanceled() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 320, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            dismissTimeOutDialog();
        } catch (Throwable ignored) {
        }
    }
}
