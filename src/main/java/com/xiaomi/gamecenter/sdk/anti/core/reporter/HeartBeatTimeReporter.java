/*
 * Drives periodic heartbeat reporting for one game package at a time on a background
 * HandlerThread. startReport queues an online message, and handleMessage turns online, tick and
 * offline messages into tasks on a cached thread pool. Those tasks call HeartBeatReporter.report
 * and, on success, queue the next tick after the interval plus up to 60 s of random delay. The
 * last result per package is kept in a concurrent map so each report can carry the previous one,
 * and stopReport sends a final offline report only if a tick is pending and a result is cached.
 * currentReportKey gates the loop: once it is cleared, online and tick messages are dropped.
 */
package com.xiaomi.gamecenter.sdk.anti.core.reporter;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.anti.bean.GameInfo;
import com.xiaomi.gamecenter.sdk.anti.core.AntiManager;
import com.xiaomi.gamecenter.sdk.log.Logger;

import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 心跳时间上报类
 */
public class HeartBeatTimeReporter implements Handler.Callback, TimeReporter {

    public static final String TAG = "HeartBeatReporter";

    // 消息类型常量
    public static final int MSG_OFFLINE = 0;

    public static final int MSG_ONLINE = 1;

    public static final int MSG_TICK = 2;

    //最大心跳上传间隔时间：10min
    public static final int MAX_HEARTBEAT_INTERVAL = 10 * 60 * 1000;

    /**
     * With the jitter added, a default heartbeat fires between 300000 and 359999 ms after the
     * previous one.
     */
    public static final int DEFAULT_HEARTBEAT_INTERVAL = 5 * 60 * 1000;

    //心跳上传间隔附加的随机延迟上限：60s
    public static final int RANDOM_JITTER_BOUND = 60 *1000;

    // 心跳周期上传间隔
    public static int heartBeatInterval = DEFAULT_HEARTBEAT_INTERVAL;

    //心跳上报总开关
    public static boolean reportSwitch = false;

    // 处理上报消息的后台线程
    private HandlerThread handlerThread;

    // 用于处理消息
    private Handler workHandler;

    // 主线程 Handler
    private Handler mainHandler;

    // 上下文
    private Context context;

    /**
     * Package currently being reported. startReport sets it and clearReport nulls it, and while it
     * is null or empty handleMessage drops online and tick messages, which ends the heartbeat
     * loop.
     */
    private String currentReportKey;

    private Random random = new Random();

    /**
     * Runs each report off the handler thread so a network call never blocks message handling;
     * release shuts it down.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Latest ReportResult per package. It is written and read by pool threads, passed into the
     * next report, and removed when a report returns null or the final offline report is sent.
     */
    private final ConcurrentHashMap<String, ReportResult> results = new ConcurrentHashMap<>();

    //分类上传结果
    private int classifyResult(ReportResult result) {
        // Only retCode 0 maps to 0. Any other code, for example 5, is logged and maps to 2, which
        // makes HeartBeatTask stop scheduling ticks.
        if (result.getRetCode() == 0) {
            return 0;
        } else {
            Logger.i(TAG, "heart beat got : " + result.getRetCode());
            return 2;
        }
    }

    private void reportOnline(String packageName) {
        // Dropping a pending online message first means repeated startReport calls collapse into
        // one online report.
        workHandler.removeMessages(MSG_ONLINE);
        Message message = workHandler.obtainMessage(MSG_ONLINE);
        message.obj = packageName;
        workHandler.sendMessage(message);
        Logger.d(TAG, packageName + " report online ");
    }

    private void reportOnlineDelayed(String packageName) {
        // Retry path: with the default interval and a jitter draw of 12000, the online report is
        // retried after 312000 ms.
        int delay = heartBeatInterval + random.nextInt(RANDOM_JITTER_BOUND);
        workHandler.removeMessages(MSG_ONLINE);
        Message message = workHandler.obtainMessage(MSG_ONLINE);
        message.obj = packageName;
        workHandler.sendMessageDelayed(message, delay);
        Logger.d(TAG, packageName + " report online delay " + delay);
    }

    private void scheduleNextHeartBeat(String packageName) {
        // heartBeatInterval is read on every call, so a change to it takes effect from the next
        // scheduled tick.
        scheduleHeartBeat(packageName, heartBeatInterval + random.nextInt(RANDOM_JITTER_BOUND));
    }

    private void scheduleHeartBeat(String packageName, long delay) {
        // Removing the pending tick first keeps at most one tick queued, so the loop never runs
        // twice in parallel.
        workHandler.removeMessages(MSG_TICK);
        Message message = workHandler.obtainMessage(MSG_TICK);
        message.obj = packageName;
        workHandler.sendMessageDelayed(message, delay);
        Logger.d(TAG, packageName + " heartBeat after " + delay);
    }

    private ReportResult sendHeartBeat(int messageType, ReportResult lastResult, String packageName, boolean forceOffline) {
        Logger.e(TAG, "heartBeat: " + messageType + "  " + packageName);
        // messageType is 1 for online, 2 for tick and 0 for the final offline report; user, device
        // and game info are read fresh on every call.
        return HeartBeatReporter.report(
                context, messageType, lastResult,
                MiAntiSDK.getUserInfo(), AntiManager.getInstance().getDeviceInfo(),
                MiAntiSDK.getGameInfo(), packageName
        );
    }

    public HeartBeatTimeReporter(Context context) {
        // Keeps the application context so the reporter does not hold on to a shorter-lived caller
        // context.
        this.context = context.getApplicationContext();
        handlerThread = new HandlerThread(getClass().getSimpleName());
        // The thread must be started before getLooper, which waits until the thread's looper
        // exists.
        handlerThread.start();
        workHandler = new Handler(handlerThread.getLooper(), this);
        mainHandler = new Handler(Looper.getMainLooper(), this);
    }

    @Override
    public void startReport(String packageName) {
        // Nothing is reported while the static switch is off, and it starts as false.
        if (!reportSwitch) {
            Logger.i(TAG, "stopReport: REPORT_SWITCH not opened " + reportSwitch);
            return;
        }
        GameInfo gameInfo = AntiManager.getInstance().getGameInfo();
        if (gameInfo == null || gameInfo.getDevAppId() == null) {
            return;
        }
        if(AntiManager.getInstance().getUserInfo()==null){
            return;
        }
        // The key must be set before the online message is queued, because handleMessage drops
        // online messages while it is empty.
        currentReportKey = packageName;
        Logger.i(TAG, packageName + " startReport");
        reportOnline(packageName);
    }

    @Override
    public void stopReport(boolean userOnline) {
        if (!reportSwitch) {
            Logger.i(TAG, "stopReport: REPORT_SWITCH not opened " + reportSwitch);
            return;
        }
        if(AntiManager.getInstance().getUserInfo()==null){
            return;
        }
        Logger.i(TAG, currentReportKey + " stopReport");
        clearReport(userOnline,true);
    }



    private void clearReport(boolean userOnline,boolean sendLast){
        String logMsg="";
        // A pending tick means an online or tick report succeeded and the loop is still running,
        // so only then is a final offline report sent.
        if (sendLast && !TextUtils.isEmpty(currentReportKey)     // 此次上报需要发最后一次
                && workHandler.hasMessages(MSG_TICK)) {          // 有心跳存在，证明有过上报，且当前没下线
            ReportResult lastResult = results.get(currentReportKey);
            if (lastResult != null) {
                // The package travels in obj because currentReportKey is cleared below before this
                // message is handled. The tick and online removals further down leave this offline
                // message in the queue.
                Message message = workHandler.obtainMessage(MSG_OFFLINE);
                message.arg1 = userOnline ? 1 : 0;
                message.obj = currentReportKey;
                message.sendToTarget();
                logMsg=" send HEART_BEAT_OFFLINE";
            } else {
                results.remove(currentReportKey);
                logMsg="no success report, do not send last";
            }
            Logger.i(TAG, logMsg);
        }

        // 移除消息下线
        workHandler.removeMessages(MSG_TICK);
        workHandler.removeMessages(MSG_ONLINE);
        currentReportKey = null;
    }
    @Override
    public boolean handleMessage(Message msg) {
        // Every message is consumed. The report itself runs on the pool, and the task later posts
        // its follow-up message back to workHandler.
        String pkg = (String) msg.obj;
        switch (msg.what) {
            // Offline is not gated on currentReportKey, since clearReport has already nulled the
            // key when this message arrives.
            case MSG_OFFLINE:
                Logger.i(TAG, pkg + " send offline message!");
                executor.execute(new LastReportTask(pkg, msg.arg1 == 1));
                break;
            case MSG_ONLINE:
                // A stop that happens between queuing and handling lands here, so the late message
                // is ignored.
                if (TextUtils.isEmpty(currentReportKey)) {
                    return true;
                }
                Logger.i(TAG, pkg + " send online message!");
                executor.execute(new HeartBeatTask((String) msg.obj, 1));
                break;
            case MSG_TICK:
                if (TextUtils.isEmpty(currentReportKey)) {
                    return true;
                }
                Logger.i(TAG, pkg + " send tick message!");
                executor.execute(new HeartBeatTask((String) msg.obj, 2));
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Queued messages are dropped before the thread quits. executor.shutdown lets running reports
     * finish but accepts no new tasks, so this reporter is not meant to be started again
     * afterwards.
     */
    @Override
    public void release() {
        // 移除子线程消息
        workHandler.removeCallbacksAndMessages(null);
        // 退出子线程
        handlerThread.quit();

        // 移除主线程消息
        mainHandler.removeCallbacksAndMessages(null);
        // 关闭线程池
        executor.shutdown();
    }

    /**
     * Runs one online (type 1) or tick (type 2) report on a pool thread and picks the next step
     * from its result.
     */
    public class HeartBeatTask implements Runnable {

        private String packageName;

        private int messageType;

        public HeartBeatTask(String packageName, int messageType) {
            this.packageName = packageName;
            this.messageType = messageType;
        }

        @Override
        public void run() {
            // Without game info no report is sent and nothing is rescheduled, so the loop ends
            // here.
            if (MiAntiSDK.getGameInfo() == null) {
                return;
            }
            Logger.d(TAG, packageName + " send report");
            // The cached result of the previous report is sent along with this one.
            ReportResult result = sendHeartBeat(messageType, results.get(packageName), packageName, false);
            if (result != null) { // 新的心跳
                results.put(packageName, result);
                int code = classifyResult(result);
                // classifyResult returns 2 for any nonzero retCode, so a rejected report stores
                // its result but ends the loop until startReport runs again.
                if (code != 2) { // 上传成功
                    scheduleNextHeartBeat(packageName);
                }
            } else { // 沿用上次的心跳数据
                // With no new result, one earlier success keeps the loop going, and removing the
                // cache afterwards means a second null in a row falls to the delayed online retry.
                // For example, a tick succeeds and the next tick returns null, so another tick is
                // scheduled. If that one also returns null, there is no cache left, and online is
                // retried after the interval plus jitter.
                ReportResult lastResult = results.get(packageName);
                if (lastResult != null && lastResult.getRetCode() == 0) { // 上次成功(0) 继续进行下次心跳
                    scheduleNextHeartBeat(packageName);
                } else { // 上次也没拿到数据
                    reportOnlineDelayed(packageName); // 重新开始
                }
                results.remove(packageName);
            }
        }
    }

    public class LastReportTask implements Runnable {

        private String packageName;

        private boolean forceOffline;

        public LastReportTask(String packageName, boolean userOnline) {
            this.packageName = packageName;
            this.forceOffline = userOnline;
        }

        @Override
        public void run() {
            if (MiAntiSDK.getGameInfo() == null) {
                return;
            }
            // The cached result is taken out before sending so no later report for this package
            // reuses it; the offline report's own result is discarded.
            ReportResult lastResult = results.get(packageName);
            results.remove(packageName);
            sendHeartBeat(0, lastResult, packageName, forceOffline);
        }
    }
}
