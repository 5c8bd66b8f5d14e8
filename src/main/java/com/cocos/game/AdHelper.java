/*
 * Connects the Cocos game to the ad SDK for one rewarded video slot and one banner slot. init must
 * run first: it builds the singleton, stores the activity and banner container, and starts the SDK
 * through TTAdManagerHolder, and every static entry point except destroy dereferences Instance
 * without a null check. Load methods post SDK requests to the UI thread, and the listener fields
 * store each result in ttRewardVideoAd or mTTAd and send "videoAdLoad" or "bannerAdLoad" to the
 * game. Show and hide methods consume those fields, and outcomes reach the game as "videoAdFinish"
 * or "bannerAdFinish" messages, with "" for success or a click and "false" for a close, an error
 * or no ad.
 */
package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.List;

public class AdHelper {
    // 单例对象
    private static AdHelper Instance = null;
    private static final String TAG = "AdHelper";

    // banner容器
    private FrameLayout mExpressContainer;

    // 游戏主线程
    private Activity gameActivity = null;

    /**
     * @brief 初始化
     * @param _activity：Activity - 游戏主线程
     * @param _adContainer：FrameLayout - banner广告容器
     */
    public static void init(Activity _activity, FrameLayout _adContainer) {
        // Replaces any earlier instance, so ads loaded under a previous init are dropped without
        // being destroyed.
        Instance = new AdHelper();

        Instance.gameActivity = _activity;

        init_CSJ(_adContainer);
    }

    // 销毁插件，清理banner广告缓存
    public static void destroy() {
        // Does nothing before init or when no banner is held. Otherwise it hides and destroys the
        // banner, which also sends "bannerAdFinish" to the game.
        if (Instance != null && Instance.mTTAd != null) {
            hideBannerAd_CSJ("");
        }
    }

    // 请求权限
    public static void requestPermission(String arg) {
        // The argument is ignored, and init must already have run.
        TTAdManagerHolder.get().requestPermissionIfNecessary(Instance.gameActivity);
    }

    // 看视频
    public static void showVideoAd_CSJ(String arg) {
        // Reports "false" at once so the game is not left waiting, also when nothing is cached.
        if (!TTAdManagerHolder.getReady()) {
            CocosJavaBridge.sendMessageToCocos("videoAdFinish", "false");
            return;
        }
        // The listener is attached before showing, so the close, completion and reward callbacks
        // of this ad reach csjRewardShowListener. One show can send several "videoAdFinish"
        // messages, for example "" from onVideoComplete and then "false" from onAdClose.
        if (Instance.ttRewardVideoAd != null) {
            Instance.ttRewardVideoAd.setRewardAdInteractionListener(Instance.csjRewardShowListener);
            Instance.ttRewardVideoAd.showRewardVideoAd(Instance.gameActivity);
            // A shown ad can't be shown again; the next show needs a newly cached one.
            Instance.ttRewardVideoAd = null;
        } else {
            CocosJavaBridge.sendMessageToCocos("videoAdFinish", "false");
        }
    }

    // 加载视频
    public static void loadVideoAd_CSJ(String arg) {
        if (!TTAdManagerHolder.getReady()) {
            return;
        }
        // A null native loader ends the request silently, and the game receives no message.
        TTAdNative ttan = TTAdManagerHolder.get().createAdNative(Instance.gameActivity.getApplicationContext());
        if (ttan == null) {
            return;
        }
        // The request is posted to the UI thread, and its result arrives in csjRewardLoadListener,
        // which stores the cached ad.
        Instance.gameActivity.runOnUiThread(() -> {
            Log.i(TAG, "重新加载激励视频");
            ttan.loadRewardVideoAd(new AdSlot.Builder().setCodeId("964435009").setAdLoadType(TTAdLoadType.PRELOAD).build(), Instance.csjRewardLoadListener);
        });
    }

    // 看banner
    public static void showBannerAd_CSJ(String arg) {
        if (!TTAdManagerHolder.getReady()) {
            return;
        }
        // Only render is called here; the view reaches the container later, in onRenderSuccess.
        // With no banner loaded, nothing happens and the game gets no reply.
        Instance.gameActivity.runOnUiThread(() -> {
            Log.i(TAG, "请求显示banner--" + (Instance.mTTAd != null));
            if (Instance.mTTAd != null) {
                Instance.mExpressContainer.setVisibility(View.VISIBLE);
                Instance.mTTAd.render();// 该方法直接展示广告
            }
        });
    }

    // 加载banner
    public static void loadBannerAd_CSJ(String arg) {
        if (!TTAdManagerHolder.getReady()) {
            return;
        }
        TTAdNative ttan = TTAdManagerHolder.get().createAdNative(Instance.gameActivity.getApplicationContext());
        if (ttan == null) {
            return;
        }

        Instance.gameActivity.runOnUiThread(() -> {
            Log.i(TAG, "重新加载banner视频");

            // banner尺寸自定义
            float expressViewWidth = 300;
            // These sizes are passed as the express view's accepted width and height.
            // onNativeExpressAdLoad replaces any banner already held.
            float expressViewHeight = 75;

            // 创建TT广告请求类AdSlot Builder
            AdSlot adSlot = new AdSlot.Builder()
                    // 广告位id
                    .setCodeId("964435010")
                    // 请求广告数量
                    .setAdCount(1)
                    // 期望广告view的宽、高
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    // 预加载
                    .setAdLoadType(TTAdLoadType.PRELOAD)

                    // 支持 DeepLink 选项
                    .setSupportDeepLink(true)
                    .build();

            // 请求广告，异步回调
            ttan.loadBannerExpressAd(adSlot, Instance.csjBannerLoadListener);
        });
    }

    // 隐藏banner
    public static void hideBannerAd_CSJ(String arg) {
        // When the SDK is not ready, the game still gets "bannerAdFinish" at once. When it is
        // ready but no banner is held, no message is sent.
        if (!TTAdManagerHolder.getReady()) {
            CocosJavaBridge.sendMessageToCocos("bannerAdFinish", "");
            return;
        }
        Instance.gameActivity.runOnUiThread(() -> {
            if (Instance != null && Instance.mTTAd != null) {
                // INVISIBLE hides the container but keeps its layout space.
                Instance.mExpressContainer.setVisibility(View.INVISIBLE);
                Instance.mTTAd.destroy();
                // Clearing the field stops showBannerAd_CSJ from rendering a destroyed ad and lets
                // destroy skip a second teardown.
                Instance.mTTAd = null;
                CocosJavaBridge.sendMessageToCocos("bannerAdFinish", "");
                Log.d(TAG, "Banner 广告已关闭并销毁");
            }
        });
    }

    // 穿山甲sdk初始化
    private static void init_CSJ(FrameLayout _mExpressContainer) {
        // 初始化穿山甲SDK
        TTAdManagerHolder.init(Instance.gameActivity);
        // 启动穿山甲SDK
        TTAdManagerHolder.start(Instance.gameActivity);

        // 初始化banner容器
        Instance.mExpressContainer = _mExpressContainer;
        Log.i(TAG, "banner容器" + Instance.mExpressContainer);
    }

    // 下载监听
    private TTAppDownloadListener csjDownloadListener = new TTAppDownloadListener() {
        @Override
        public void onIdle() {

        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

        }

        @Override
        public void onInstalled(String fileName, String appName) {

        }
    };

    // 穿山甲Video
    private TTRewardVideoAd ttRewardVideoAd = null;

    // 激励视频展示监听
    private TTRewardVideoAd.RewardAdInteractionListener csjRewardShowListener = new TTRewardVideoAd.RewardAdInteractionListener() {
        @Override
        public void onAdShow() {

        }

        @Override
        public void onAdVideoBarClick() {
            // A click on the video bar is reported as success, the same as completion or a valid
            // reward.
            CocosJavaBridge.sendMessageToCocos("videoAdFinish", "");
        }

        @Override
        public void onAdClose() {
            // Close always reports "false", even after a reward message was already sent.
            CocosJavaBridge.sendMessageToCocos("videoAdFinish", "false");
        }

        @Override
        public void onVideoComplete() {
            CocosJavaBridge.sendMessageToCocos("videoAdFinish", "");
        }

        @Override
        public void onVideoError() {
            CocosJavaBridge.sendMessageToCocos("videoAdFinish", "false");
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

        }

        @Override
        public void onSkippedVideo() {

        }

        @Override
        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
            // An invalid reward sends nothing, so the game's result comes from the other
            // callbacks.
            if (isRewardValid) {
                CocosJavaBridge.sendMessageToCocos("videoAdFinish", "");
            }
        }
    };

    // 激励视频加载监听
    private TTAdNative.RewardVideoAdListener csjRewardLoadListener = new TTAdNative.RewardVideoAdListener() {
        @Override
        public void onError(int code, String message) {
            // A failure is only logged. No "videoAdLoad" is sent, ttRewardVideoAd stays null, and
            // a later show reports "false".
            Log.i(TAG, "激励视频加载失败: code=" + code + ", msg=" + message);
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

        }

        @Override
        public void onRewardVideoCached() {

        }

        // Only this overload stores the ad. Showing it clears it.
        @Override
        public void onRewardVideoCached(TTRewardVideoAd ad) {
            CocosJavaBridge.sendMessageToCocos("videoAdLoad", "");
            // This overwrites any cached ad that has not been shown.
            Instance.ttRewardVideoAd = ad;
        }
    };

    // 穿山甲banner
    private TTNativeExpressAd mTTAd = null;

    // 穿山甲banner加载监听
    private TTAdNative.NativeExpressAdListener csjBannerLoadListener = new TTAdNative.NativeExpressAdListener() {
        @Override
        public void onError(int i, String s) {
            Log.i(TAG, "banner加载失败: code=" + i + ", msg=" + s);
            // Only the views are cleared; any banner already in mTTAd is kept and can still be
            // rendered.
            Instance.mExpressContainer.removeAllViews();
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
            // A null or empty result is ignored, and the game gets no "bannerAdLoad".
            if (list == null || list.size() == 0) {
                return;
            }
            Log.i(TAG, "banner加载成功");

            //绑定监听并渲染mTTAd
            if (Instance.mTTAd != null) {
                // The old banner is destroyed and its view removed before the new one is stored,
                // so at most one banner is held.
                Instance.mExpressContainer.removeAllViews();
                Instance.mTTAd.destroy();
            }

            Instance.mTTAd = list.get(0);
            Instance.mTTAd.setExpressInteractionListener(Instance.csjBannerShowListener);
            Instance.mTTAd.setDislikeCallback(Instance.gameActivity, Instance.csjBannerDislikeListenner); //dislike设置
            // 30 * 1000 = 30000 ms, a 30-second rotation interval.
            Instance.mTTAd.setSlideIntervalTime(30 * 1000);//设置轮播时间

            // 通知游戏banner已加载
            CocosJavaBridge.sendMessageToCocos("bannerAdLoad", "1");
        }
    };

    // 穿山甲banner显示监听
    private TTNativeExpressAd.ExpressAdInteractionListener csjBannerShowListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
        @Override
        public void onAdClicked(View view, int i) {
            // A banner click is reported to the game the same way as a hide.
            CocosJavaBridge.sendMessageToCocos("bannerAdFinish", "");
        }

        @Override
        public void onAdShow(View view, int i) {
            Log.i(TAG, "banner已经展示" + view);
        }

        // 广告渲染失败回调
        @Override
        public void onRenderFail(View view, String s, int i) {
            // A render failure is only logged; the container stays empty and the game is not told.
            Log.i(TAG, "banner展示失败");
        }

        // 广告渲染成功，将广告View放入容器
        @Override
        public void onRenderSuccess(View view, float v, float v1) {
            Log.i(TAG, "banner展示成功" + view);

            // remove旧ad
            Instance.mExpressContainer.removeAllViews();
            // Clearing the container first means it holds only the newest rendered view.
            Instance.mExpressContainer.addView(view);
        }
    };

    // 穿山甲banner不喜欢监听
    private TTAdDislike.DislikeInteractionCallback csjBannerDislikeListenner = new TTAdDislike.DislikeInteractionCallback() {
        @Override
        public void onSelected(int i, String s, boolean b) {
            // Dislike removes the view but keeps mTTAd, so a later showBannerAd_CSJ renders it
            // again.
            Instance.mExpressContainer.removeAllViews();
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onShow() {

        }
    };

}
