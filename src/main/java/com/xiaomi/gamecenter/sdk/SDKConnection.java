/*
 * Keeps a single shared binding to an external game-center service and hands out its
 * IGameCenterSDK interface. A caller thread enters getSdkInternal, which binds and then blocks on
 * a latch for up to 8500 ms. The latch is released by the main-looper Handler (timeouts, retries,
 * failures) or by the connection callback, which verifies the app on an executor thread before
 * publishing the interface. The state shared between these threads is the sdk field, the latch and
 * the report/silent flags, and the class monitor serialises connecting with disconnect(). init
 * must run before the first getSdk call, and an idle check every 5000 ms may unbind when
 * auto-disconnect is on.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.entry.ErrorInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own Handler.Callback, so every timeout, retry, toast and disconnect step arrives as
 * a message code (1 to 9) on the main looper and is dispatched by handleMessage.
 */
public class SDKConnection implements Handler.Callback {
    /**
     * Patch redirect used by each method below: when PatchProxy reports the call as supported, its
     * result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String logTag = Logger.DEF_TAG + ".SDKConnection";
    private static final SDKConnection instance = new SDKConnection();
    /**
     * Application context stored by init; getSdkInternal throws IllegalArgumentException while it
     * is still null.
     */
    private Context appContext;
    /**
     * Published only after ConnServiceNew returns 0 and the callback is registered; volatile so
     * the thread waiting in getSdkInternal sees the value written on the executor thread.
     */
    private volatile IGameCenterSDK sdk;
    private MiAppInfo appInfo;
    private String callbackId;
    private Callback callback;
    private Handler handler;
    /**
     * When false, message 7 keeps rescheduling itself every 5000 ms instead of disconnecting.
     */
    private boolean autoDisconnect = false;
    /**
     * Set per getSdk call and cleared after the first timeout or connect report, so each counter
     * is tracked at most once per attempt.
     */
    private boolean reportEnabled;
    /**
     * Suppresses the onTimeout and onConnectFailed callbacks and the failure toast for the current
     * attempt.
     */
    private boolean silent;

    /**
     * Non-null only while a caller is waiting inside getSdkInternal; every path that ends an
     * attempt (timeout, failure, connected) counts it down.
     */
    private volatile CountDownLatch connectLatch;
    /**
     * Forwarded to Callback.onConnectFailed and selects error versus info logging.
     */
    private boolean errorReport;

    /**
     * Kept so that message 9 can rebind with the same intent that getSdkInternal built.
     */
    private Intent serviceIntent;


    /**
     * Receives connection outcomes on the main thread: onTimeout from message 1, onTimeoutCanceled
     * from message 2, onSignFailed from message 4, onConnectFailed from message 5, and connected
     * directly from the waiting thread.
     */
    public static interface Callback {
        void onConnectFailed(boolean z);
        void connected(IGameCenterSDK iGameCenterSDK);
        void onSignFailed();
        void onTimeout();
        void onTimeoutCanceled();
    }

    /**
     * Returns 0 when an interface is available and -2 when the wait ended without one; the flag is
     * passed through as the silent argument.
     */
    public static int getSdkStatus(boolean force) {
        Object[] objArr = {new Byte(force ? (byte) 1 : (byte) 0)};
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 289, new Class[]{Boolean.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getSdkSync(force) == null ? -2 : 0;
    }

    public static int getSdkStatusNormal() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 290, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getSdkSync(false) == null ? -2 : 0;
    }

    /**
     * Same status mapping as above, but goes through getSdkSilent and therefore through its
     * reporting and error-log arguments.
     */
    public static int getSdkStatusSilent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 291, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getSdkSilent() == null ? -2 : 0;
    }

    /**
     * Non-silent, non-reporting fetch; may block the caller for up to 8500 ms when no interface is
     * cached.
     */
    public static IGameCenterSDK getSdk() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 292, new Class[0], IGameCenterSDK.class);
        if (result.isSupported) {
            return (IGameCenterSDK) result.result;
        }
        return getInstance().getSdkInternal(false, false, false);
    }

    public static IGameCenterSDK getSdkSync(boolean silent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(silent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 293, new Class[]{Boolean.TYPE}, IGameCenterSDK.class);
        if (result.isSupported) {
            return (IGameCenterSDK) result.result;
        }
        return getInstance().getSdkInternal(silent, false, false);
    }

    /**
     * Passes isSilent false with report and errorFlag true, so failures still reach the callback
     * and toast while counters are tracked and logs go to the error level.
     */
    public static IGameCenterSDK getSdkSilent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 294, new Class[0], IGameCenterSDK.class);
        if (result.isSupported) {
            return (IGameCenterSDK) result.result;
        }
        return getInstance().getSdkInternal(false, true, true);
    }

    /**
     * Holds the class monitor for the whole bind-and-wait, so concurrent callers queue and later
     * ones usually get the cached interface. The wait is released by messages posted to the main
     * looper and by connection callbacks delivered there, so calling this on the main thread
     * leaves it blocked until the full 8500 ms elapses. Example: no reply at 0 ms; message 9
     * rebinds at 4000 ms and arms message 1 for 8000 ms, which releases the latch just before the
     * 8500 ms limit.
     */
    public IGameCenterSDK getSdkInternal(boolean isSilent, boolean report, boolean errorFlag) {
        Object[] objArr = {new Byte(isSilent ? (byte) 1 : (byte) 0), new Byte(report ? (byte) 1 : (byte) 0), new Byte(errorFlag ? (byte) 1 : (byte) 0)};
        PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 295, new Class[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, IGameCenterSDK.class);
        if (result.isSupported) {
            return (IGameCenterSDK) result.result;
        }
        if (errorFlag) {
            Logger.e(logTag, "getSdk_report=" + report + "|silent=" + isSilent);
        } else {
            Logger.i(logTag, "getSdk_report=" + report + "|silent=" + isSilent);
        }
        synchronized (SDKConnection.class) {
            if (errorFlag) {
                Logger.e(logTag, "getSdk_internal_report=" + report);
            } else {
                Logger.i(logTag, "getSdk_internal_report=" + report);
            }
            // These flags are overwritten on every call, so the latest caller decides silence and
            // reporting for any pending timeout or failure message.
            this.reportEnabled = report;
            this.silent = isSilent;
            this.errorReport = errorFlag;
            // Created lazily on the main looper; scheduleRetry and the other posting helpers do
            // nothing until this exists.
            if (this.handler == null) {
                this.handler = new Handler(Looper.getMainLooper(), this);
            }
            // Fast path: a cached interface is returned at once, and the idle timer is pushed back
            // another 5000 ms.
            if (this.sdk != null) {
                Logger.i(logTag, "getSdk_sdk_exist");
                scheduleDisconnectCheck();
                return this.sdk;
            } else if (this.appContext == null) {
                throw new IllegalArgumentException("must call SDKConnection.getInstance().setAppContext(Context context);");
            } else {
                if (this.reportEnabled) {
                    DataCollectFactory.trackNum(new OneTrackNumBean.Builder().num(2307).build());
                }
                this.serviceIntent = new Intent(Client.SERVICE_ACTION);
                this.serviceIntent.setPackage(Client.SERVICE_ACTION);
                // The retry is queued before binding so message 9 fires at 4000 ms even when
                // bindService returns false.
                scheduleRetry();
                // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it is not
                // running.
                boolean bound = this.appContext.bindService(this.serviceIntent, this.serviceConnection, 1);
                Logger.i(logTag, "getSdk_bindService_return:" + bound);
                if (this.reportEnabled) {
                    DataCollectFactory.trackNum(new OneTrackNumBean.Builder().num(bound ? 2308 : 2309).build());
                }
                try {
                    // Skips the wait when the connection already completed between binding and
                    // this check.
                    if (this.sdk == null) {
                        Logger.i(logTag, "getSdk_start_to_wait");
                        this.connectLatch = new CountDownLatch(1);
                        this.connectLatch.await(8500, TimeUnit.MILLISECONDS);
                    }
                } catch (InterruptedException e) {
                    Logger.i(logTag, "getSdk_await_error:" + e.getMessage());
                } catch (NullPointerException e2) {
                    Logger.i(logTag, "getSdk_await_error:" + e2.getMessage());
                }
                Logger.i(logTag, "getSdk_wait_end");
                if (this.sdk != null) {
                    Logger.i(logTag, "sdk_connect_success");
                    // Removes the pending retry and timeout and posts message 2 so the callback
                    // hears that the timeout was cancelled.
                    cancelConnectTimeout();
                    if (this.callback != null) {
                        this.callback.connected(this.sdk);
                    }
                } else {
                    Logger.i(logTag, "sdk_connect_fail");
                }
                // A missing interface in non-silent mode posts message 6 to show the failure
                // toast; silent mode shows nothing even on success paths beyond the connected
                // callback.
                if (this.sdk == null || isSilent) {
                    if (this.handler != null && !isSilent) {
                        this.handler.sendEmptyMessage(6);
                    }
                } else {
                    cancelConnectTimeout();
                    scheduleDisconnectCheck();
                }
                // Cleared so later timeout or connect callbacks do not count down a latch nobody
                // is waiting on.
                this.connectLatch = null;
                return this.sdk;
            }
        }
    }

    public static SDKConnection getInstance() {
        return instance;
    }

    /**
     * Starts the fixed entry activity in the service package, then blocks the caller for 500 ms;
     * any failure, including the sleep being interrupted, is only logged.
     */
    public static void startEntryActivity(Activity act) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{act}, null, changeQuickRedirect, true, 308, new Class[]{Activity.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        Intent intent = new Intent();
        ComponentName component = new ComponentName(Client.SERVICE_ACTION, "com.xiaomi.gamecenter.sdk.ui.EntryActivity");
        try {
            intent.setComponent(component);
            intent.setAction("com.xiaomi.gamecenter.sdk.service.START");
            act.startActivity(intent);
            Thread.sleep(500);
        } catch (Exception e) {
            Logger.e(Logger.DEF_TAG, "startActivity_fail_ex:" + Log.getStackTraceString(e));
        }
    }

    /**
     * Must run before the first getSdk call; the application context is kept instead of the given
     * one, and the app id is stored as a string because it doubles as the callback key for the
     * service.
     */
    public void init(Context context, MiAppInfo appInfo, int appId, Callback callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, appInfo, new Integer(appId), callback}, this, changeQuickRedirect, false, 287, new Class[]{Context.class, MiAppInfo.class, Integer.TYPE, Callback.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        this.appContext = context.getApplicationContext();
        this.appInfo = appInfo;
        this.callbackId = String.valueOf(appId);
        this.callback = callback;
    }

    public void setAutoDisconnect(boolean auto) {
        this.autoDisconnect = auto;
    }

    /**
     * The first call connects silently; when an interface exists, the second call normally returns
     * the cached one and repeats the verification with the current app info. Any exception is
     * swallowed.
     */
    public void reconnectService() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 297, new Class[0], Void.TYPE);
        if (!proxy.isSupported) {
            try {
                IGameCenterSDK gameCenterSDK = getSdkSync(true);
                if (gameCenterSDK != null) {
                    getSdkSync(false).ConnServiceNew(this.appInfo, this.callbackId);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Hands the error to message 8, which shows its code and message in a toast on the main
     * thread.
     */
    public void sendConnectError(ErrorInfo error) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 306, new Class[]{ErrorInfo.class}, Void.TYPE);
        if (!proxy.isSupported && this.handler != null) {
            Message msg = new Message();
            msg.what = 8;
            msg.obj = error;
            this.handler.sendMessage(msg);
        }
    }

    SDKConnection() {
    }

    /**
     * Debounces the idle check: each call removes the pending message 7 and restarts the 5000 ms
     * countdown.
     */
    private void scheduleDisconnectCheck() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 296, new Class[0], Void.TYPE);
        if (!proxy.isSupported && this.handler != null) {
            this.handler.removeMessages(7);
            this.handler.sendEmptyMessageDelayed(7, 5000);
        }
    }

    /**
     * Takes the class monitor, so it waits for any getSdkInternal call in progress to finish. It
     * drops every pending message, unbinds, unregisters the service callback and stops the
     * service; each failing step is logged without stopping the next.
     */
    private void disconnect() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 298, new Class[0], Void.TYPE);
        if (!proxy.isSupported) {
            Logger.e(logTag, "disconnect begin to wait");
            synchronized (SDKConnection.class) {
                Logger.e(logTag, "disconnect wait end");
                // Nothing to tear down when no interface was published.
                if (this.sdk == null) {
                    return;
                }
                this.handler.removeCallbacksAndMessages(null);
                try {
                    this.appContext.unbindService(this.serviceConnection);
                } catch (Throwable th) {
                    Logger.e(logTag, "disconnect unbindService error:" + th.getMessage());
                }
                try {
                    this.sdk.unregistCallBack(this.serviceCallback, this.callbackId);
                } catch (Throwable th2) {
                    Logger.e(logTag, "disconnect unregistCallBack error:" + th2.getMessage());
                }
                // Cleared before stopService so the next getSdk call starts a fresh bind.
                this.sdk = null;
                Intent intent = new Intent(Client.SERVICE_ACTION);
                intent.setPackage(Client.SERVICE_ACTION);
                boolean stop = this.appContext.stopService(intent);
                Logger.e(logTag, "disconnect:" + stop);
            }
            Logger.e(logTag, "disconnect end");
        }
    }

    /**
     * Used after a failed verification; unbinding a connection that is no longer bound throws
     * IllegalArgumentException, which is logged.
     */
    private void tryUnbind() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 299, new Class[0], Void.TYPE);
        if (!proxy.isSupported) {
            try {
                this.appContext.unbindService(this.serviceConnection);
            } catch (IllegalArgumentException e) {
                Logger.e(">>>>", "tryUnbindService:" + Log.getStackTraceString(e));
            }
        }
    }

    /**
     * The return value only tells the Handler whether this callback consumed the message; false
     * lets the Handler's own handleMessage run as well.
     */
    public boolean handleMessage(Message msg) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 307, new Class[]{Message.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        switch (msg.what) {
            case 1:
                Logger.e(logTag, "CONNECT_TIME_OUT");
                // Computed before the latch is released, since the waiting thread may start a new
                // call that changes silent and callback.
                boolean triggerTimeout = !this.silent && this.callback != null;
                if (this.reportEnabled) {
                    DataCollectFactory.trackNum(new OneTrackNumBean.Builder().num(2304).build());
                    this.reportEnabled = false;
                }
                if (this.connectLatch != null) {
                    this.connectLatch.countDown();
                }
                // The interface arrived just as the timeout fired, so no timeout is reported.
                if (this.sdk != null) {
                    return true;
                }
                if (triggerTimeout) {
                    this.callback.onTimeout();
                    break;
                }
                break;
            case 2:
                if (this.callback != null) {
                    this.callback.onTimeoutCanceled();
                    break;
                }
                break;
            case 3:
                try {
                    // Toast length 1 is LENGTH_LONG; any failure to show it is ignored.
                    Toast.makeText(this.appContext, "网络错误，请检查网络设置", 1).show();
                    break;
                } catch (Exception e) {
                    break;
                }
            case 4:
                if (this.callback != null) {
                    this.callback.onSignFailed();
                    break;
                }
                break;
            case 5:
                // Captures silence and errorReport before releasing the waiting thread for the
                // same reason as in case 1.
                boolean triggerFailed = !this.silent && this.callback != null;
                boolean reportError = this.errorReport;
                if (this.connectLatch != null) {
                    this.connectLatch.countDown();
                }
                if (this.sdk != null) {
                    return true;
                }
                if (triggerFailed) {
                    this.callback.onConnectFailed(reportError);
                    break;
                }
                break;
            case 6:
                try {
                    Toast.makeText(this.appContext, "《游戏服务》连接失败，请重试", 1).show();
                    break;
                } catch (Exception e2) {
                    break;
                }
            case 7:
                // Runs disconnect on the executor because it can block on the class monitor held
                // by a waiting getSdk call.
                if (this.autoDisconnect) {
                    AppExecutors.getInstance().getExecutor().execute(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void run() {
                            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 316, new Class[0], Void.TYPE);
                            if (!proxy.isSupported) {
                                SDKConnection.this.disconnect();
                            }
                        }
                    });
                    break;
                } else {
                    // Without auto-disconnect this re-arms itself, polling every 5000 ms while the
                    // handler lives.
                    scheduleDisconnectCheck();
                    break;
                }
            case 8:
                try {
                    ErrorInfo error = (ErrorInfo) msg.obj;
                    Toast.makeText(this.appContext, "《游戏服务》连接失败，错误代码：" + error.getErrorCode() + "," + error.getMsg(), 1).show();
                    break;
                } catch (Exception e3) {
                    break;
                }
            // Second bind attempt, posted 4000 ms after getSdkInternal started binding. If the
            // interface already arrived, it only releases the waiter.
            case 9:
                if (this.sdk != null) {
                    if (this.connectLatch != null) {
                        this.connectLatch.countDown();
                    }
                    return true;
                }
                // Arms message 1 for another 4000 ms before binding, so a slow second bind still
                // ends the wait.
                scheduleConnectTimeout();
                boolean retryBound = this.appContext.bindService(this.serviceIntent, this.serviceConnection, 1);
                Logger.i(logTag, "retry_bindService_return:" + retryBound);
                if (this.reportEnabled) {
                    DataCollectFactory.trackNum(new OneTrackNumBean.Builder().num(retryBound ? 2310 : 2313).build());
                }
                // A refused bind cancels the timeout (which also posts message 2) and reports
                // failure at once through message 5.
                if (!retryBound) {
                    cancelConnectTimeout();
                    Logger.e(logTag, "CONNECT_RETRY_FAIL");
                    Handler handler2 = this.handler;
                    handler2.sendMessage(handler2.obtainMessage(5));
                    break;
                }
                break;
        }
        return false;
    }

    /**
     * Posts message 1 after 4000 ms without removing earlier ones; cancelConnectTimeout removes
     * all pending copies.
     */
    public void scheduleConnectTimeout() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 302, new Class[0], Void.TYPE);
        if (!proxy.isSupported && this.handler != null) {
            this.handler.sendMessageDelayed(this.handler.obtainMessage(1), 4000);
        }
    }

    /**
     * Also drops any pending retry, then puts message 2 at the front of the queue so
     * onTimeoutCanceled runs before other pending messages.
     */
    public void cancelConnectTimeout() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 303, new Class[0], Void.TYPE);
        if (!proxy.isSupported && this.handler != null) {
            cancelRetry();
            this.handler.removeMessages(1);
            Handler handler2 = this.handler;
            handler2.sendMessageAtFrontOfQueue(handler2.obtainMessage(2));
        }
    }

    /**
     * Message 3 shows a fixed toast on the main thread.
     */
    public void sendNetworkError() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 304, new Class[0], Void.TYPE);
        if (!proxy.isSupported && this.handler != null) {
            this.handler.sendEmptyMessage(3);
        }
    }

    /**
     * Message 9 rebinds after 4000 ms if no interface has been published by then.
     */
    public void scheduleRetry() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 300, new Class[0], Void.TYPE);
        if (!proxy.isSupported && this.handler != null) {
            this.handler.sendMessageDelayed(this.handler.obtainMessage(9), 4000);
        }
    }

    public void cancelRetry() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 301, new Class[0], Void.TYPE);
        if (!proxy.isSupported && this.handler != null) {
            this.handler.removeMessages(9);
        }
    }

    /**
     * Message 4 forwards to Callback.onSignFailed on the main thread.
     */
    public void sendSignFailed() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 305, new Class[0], Void.TYPE);
        if (!proxy.isSupported && this.handler != null) {
            this.handler.sendEmptyMessage(4);
        }
    }

    /**
     * Registered with the service after successful verification so the service can ask this
     * process to open an activity.
     */
    private final IServiceCallback serviceCallback = new IServiceCallback.Stub() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void startActivity(String packageName, String className, Bundle bundle) throws RemoteException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{packageName, className, bundle}, this, changeQuickRedirect, false, 311, new Class[]{String.class, String.class, Bundle.class}, Void.TYPE);
            if (!proxy.isSupported) {
                Logger.d(SDKConnection.logTag, "startActivity: " + bundle);
                Logger.d(SDKConnection.logTag, "startActivity className: " + className);
                Activity activity = ServiceClient.getCurrentActivity();
                Intent intent = new Intent("android.intent.action.MAIN", null);
                // The bundle needs this class loader before its extras are copied, so that
                // parcelable app-entry objects from this SDK can be unmarshalled.
                bundle.setClassLoader(MiAppEntry.class.getClassLoader());
                intent.putExtras(bundle);
                intent.setClassName(packageName, className);
                // Starting from the current activity keeps the new screen in its task; otherwise
                // the application context is used, which requires a new task.
                if (activity != null) {
                    activity.startActivity(intent);
                    Logger.i(SDKConnection.logTag, "startActivity_end");
                    return;
                }
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which a start from a non-activity
                // context requires.
                intent.addFlags(268435456);
                SDKConnection.this.appContext.startActivity(intent);
                Logger.i(SDKConnection.logTag, "SDKConnection_startActivity_in_new_task_end");
            }
        }
    };
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onServiceConnected(ComponentName name, IBinder service) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, service}, this, changeQuickRedirect, false, 313, new Class[]{ComponentName.class, IBinder.class}, Void.TYPE);
            if (!proxy.isSupported) {
                Logger.e(SDKConnection.logTag, "Service_Connected");
                // Any bind answer stops the retry and timeout messages, whatever the verification
                // result turns out to be.
                SDKConnection.this.cancelConnectTimeout();
                if (SDKConnection.this.reportEnabled) {
                    DataCollectFactory.trackNum(new OneTrackNumBean.Builder().num(2305).build());
                    SDKConnection.this.reportEnabled = false;
                }
                // A null proxy leaves sdk unset and just releases the waiter, which then reports a
                // failed connection.
                IGameCenterSDK sdk = IGameCenterSDK.Stub.asInterface(service);
                if (sdk == null) {
                    Logger.i(SDKConnection.logTag, "Service_Connected_SDK_is_null");
                    if (SDKConnection.this.connectLatch != null) {
                        SDKConnection.this.connectLatch.countDown();
                    }
                } else {
                    // Verification uses blocking remote calls, so it runs on the executor instead
                    // of the main thread that delivered this callback.
                    AppExecutors.getInstance().getExecutor().execute(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void run() {
                            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 315, new Class[0], Void.TYPE);
                            if (!proxy.isSupported) {
                                // Stays -1 when a call throws before ConnServiceNew returns, so
                                // the finally block also unbinds in that case.
                                int result = -1;
                                try {
                                    // Records the service package's version code before verifying;
                                    // 0 when it cannot be read.
                                    MiAppInfo.sServiceVerCode = SDKConnection.getVersionCode(SDKConnection.this.appContext, Client.SERVICE_ACTION);
                                    result = sdk.ConnServiceNew(SDKConnection.this.appInfo, SDKConnection.this.callbackId);
                                    // Result 0: register the callback first, then publish the
                                    // interface, so a caller never sees an interface that has no
                                    // callback registered.
                                    if (result == 0) {
                                        sdk.registCallback(SDKConnection.this.serviceCallback, SDKConnection.this.callbackId);
                                        SDKConnection.this.sdk = sdk;
                                    } else if (result != 2) {
                                        ErrorInfo errorInfo = sdk.getLastConnectError(SDKConnection.this.appInfo.getAppId());
                                        if (errorInfo == null) {
                                            SDKConnection.this.sendSignFailed();
                                        } else {
                                            SDKConnection.this.sendConnectError(errorInfo);
                                        }
                                    } else {
                                        // Result 2: a stored connect error is shown if present,
                                        // otherwise the network-error toast.
                                        ErrorInfo error = sdk.getLastConnectError(SDKConnection.this.appInfo.getAppId());
                                        if (error == null) {
                                            SDKConnection.this.sendNetworkError();
                                        } else {
                                            SDKConnection.this.sendConnectError(error);
                                        }
                                    }
                                    Logger.i(SDKConnection.logTag, "Service_Connected_Result=" + result);
                                } catch (Exception e) {
                                    Logger.e(SDKConnection.logTag, Logger.getStackTraceString(e));
                                } finally {
                                    // The latch is released after sdk is written, so the waiting
                                    // thread reads the final value.
                                    if (SDKConnection.this.connectLatch != null) {
                                        SDKConnection.this.connectLatch.countDown();
                                    }
                                    // Any failed or thrown verification drops the binding so a
                                    // later getSdk call binds from scratch.
                                    if (result != 0) {
                                        SDKConnection.this.tryUnbind();
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }

        // Clears the cached interface so the next getSdk call rebinds; also cancels timers, which
        // posts message 2.
        public void onServiceDisconnected(ComponentName name) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 312, new Class[]{ComponentName.class}, Void.TYPE);
            if (!proxy.isSupported) {
                SDKConnection.this.cancelConnectTimeout();
                SDKConnection.this.sdk = null;
                Logger.e(SDKConnection.logTag, "Service_DisConnected");
            }
        }

        public void onBindingDied(ComponentName name) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 314, new Class[]{ComponentName.class}, Void.TYPE);
            if (!proxy.isSupported) {
                Logger.e(SDKConnection.logTag, "Service_onBindingDied");
            }
        }
    };

    /**
     * Reads the installed package's version code, using the long form from API 28 and the int
     * field below it; a missing package or any other exception yields 0.
     */
    static long getVersionCode(Context context, String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, packageName}, null, changeQuickRedirect, true, 288, new Class[]{Context.class, String.class}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (Build.VERSION.SDK_INT >= 28) {
                return packageInfo.getLongVersionCode();
            }
            return (long) packageInfo.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
