/*
 * Connects a Cocos game to an ad SDK's reward video, banner and interstitial formats, and reports
 * each load and result to game script through CocosJavaBridge.sendMessageToCocos. The constructor
 * initializes and starts TTAdManagerHolder, and every public load or show method first checks
 * TTAdManagerHolder.getReady(). Each format works as load then show: a load method posts an SDK
 * request to the UI thread, its listener stores the delivered ad in a field, and the show method
 * uses that field. SDK callbacks and the public methods share these fields and flags, so a show
 * only works after an earlier load's cached or loaded callback has filled the field.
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
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.List;

public class CSJAdMgr {
    /**
     * Used to post work to the UI thread, to show full-screen ads and to host the banner dislike
     * dialog; its application context creates each ad loader.
     */
    private Activity gameActivity;
    /**
     * Holds the rendered banner view; banner callbacks empty it on load failure, on a dislike
     * choice and before adding a new view.
     */
    private FrameLayout mExpressContainer;

    private static final String TAG = "CSJAdMgr";

    /**
     * init runs before start; until getReady reports true, every load and show request is dropped
     * or answered with a failure.
     */
    CSJAdMgr(Activity activity, FrameLayout expressContainer) {
        gameActivity = activity;
        mExpressContainer = expressContainer;

        TTAdManagerHolder.init(gameActivity);
        TTAdManagerHolder.start(gameActivity);
    }

    public boolean getReady() {
        return TTAdManagerHolder.getReady();
    }

    public void requestPermission() {
        TTAdManagerHolder.get().requestPermissionIfNecessary(gameActivity);
    }

    // --------------------------video------------------
    private boolean _ttRewardReady = false;
    /**
     * Set by onSkippedVideo so that the later onAdClose does not send a second videoAdFinish for
     * the same show.
     */
    private boolean _ttRewardSkipped = false;
    /**
     * Filled only by onRewardVideoCached and cleared by showVideoAd; null means no reward video is
     * ready to show.
     */
    private TTRewardVideoAd ttRewardVideoAd = null;
    /**
     * _ttRewardReady is reset before each show and set by a valid reward or by completion. Skip,
     * or else close, sends it as "true" or "false", so the game grants the reward only if one
     * arrived, and hears one finish per show.
     */
    private TTRewardVideoAd.RewardAdInteractionListener csjRewardShowListener = new TTRewardVideoAd.RewardAdInteractionListener() {
        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo){
            // An invalid reward leaves the flag as it was; the flag is only reset by showVideoAd.
            if (isRewardValid)
                _ttRewardReady = true;
            Log.i(TAG, "激励视频验证2" + _ttRewardReady);
        }
        @Override
        public void onAdShow() {
            Log.i(TAG, "激励视频显示" + _ttRewardReady);
        }

        @Override
        public void onAdVideoBarClick() {
            Log.i(TAG, "激励视频点击" + _ttRewardReady);
        }

        @Override
        public void onAdClose() {
            Log.i(TAG, "激励视频关闭" + _ttRewardReady);
            // Example: skip with no reward sends "false" from onSkippedVideo, and the close that
            // follows sends nothing; close without a skip sends the flag, e.g. "true" after
            // onVideoComplete.
            if (!_ttRewardSkipped)
                CocosJavaBridge.sendMessageToCocos("videoAdFinish", "" + _ttRewardReady);
        }

        @Override
        public void onVideoComplete() {
            Log.i(TAG, "激励视频完成" + _ttRewardReady);
            _ttRewardReady = true;
        }

        @Override
        public void onVideoError() {
            Log.i(TAG, "激励视频错误" + _ttRewardReady);
            // Reports failure whatever the flag holds, so the game grants nothing for an errored
            // show.
            CocosJavaBridge.sendMessageToCocos("videoAdFinish", "false");
        }

        public void onSkippedVideo() {
            Log.i(TAG, "激励视频跳过" + _ttRewardReady);
            _ttRewardSkipped = true;
            CocosJavaBridge.sendMessageToCocos("videoAdFinish", "" + _ttRewardReady);
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewarName, int errorCode, String errorMsg) {
            if (rewardVerify)
                _ttRewardReady = true;
            Log.i(TAG, "激励视频验证1" + _ttRewardReady);
        }
    };

    private TTAdNative.RewardVideoAdListener csjRewardLoadListener = new TTAdNative.RewardVideoAdListener() {
        @Override
        public void onError(int i, String s) {
            Log.i(TAG, "激励视频加载失败: code=" + i +", msg=" + s);
        }

        // Nothing is kept here; the ad is stored only when onRewardVideoCached runs, so
        // showVideoAd cannot see it before then.
        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

        }

        public void onRewardVideoCached() {
        }

        @Override
        public void onRewardVideoCached(TTRewardVideoAd ad) {
            // A later cached ad replaces one that was never shown.
            CocosJavaBridge.sendMessageToCocos("videoAdLoad", "");
            ttRewardVideoAd = ad;
        }
    };


    public void loadVideoAd() {
        // With the SDK not ready, the request is dropped without any message to the game.
        if (!TTAdManagerHolder.getReady())
            return;
        TTAdNative ttAdNative = TTAdManagerHolder.get().createAdNative(gameActivity.getApplicationContext());
        if (ttAdNative != null) {
            gameActivity.runOnUiThread(() -> {
                Log.i(TAG, "重新加载激励视频");
                // Orientation comes from AdHelper.videoStyle; the result arrives later on
                // csjRewardLoadListener.
                ttAdNative.loadRewardVideoAd(new AdSlot.Builder().setCodeId("YOUR_REWARD_VIDEO_CODE_ID")
                    .setOrientation(AdHelper.videoStyle)
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .build(), csjRewardLoadListener);
            });
        }

    }

    public void showVideoAd() {
        if (! TTAdManagerHolder.getReady()) {
            // A show request with the SDK not ready, or with no cached ad, is answered at once
            // with videoAdFinish "false", so the game is not left waiting.
            CocosJavaBridge.sendMessageToCocos("videoAdFinish", "false");
            return;
        }
        TTRewardVideoAd ttAd = ttRewardVideoAd;
        if (ttAd != null) {
            // A shown ad can't be shown again; the next show needs a newly cached one.
            ttRewardVideoAd = null;
            // Clear the flags so a reward or skip from an earlier show does not carry into this one.
            _ttRewardReady = false;
            _ttRewardSkipped = false;
            // The listener is attached before showing so that this show's callbacks update the
            // flags just reset.
            ttAd.setRewardAdInteractionListener(csjRewardShowListener);
            ttAd.showRewardVideoAd(gameActivity);
        } else {
            CocosJavaBridge.sendMessageToCocos("videoAdFinish", "false");
        }
    }
    // -------------video end------------------------------------

    // -----------------------Banner------------------------------
    private TTNativeExpressAd mTTAd;
    /**
     * Keeps at most one banner: a new load destroys the previous one, and hideBannerAd destroys
     * and clears it.
     */
    private TTAdNative.NativeExpressAdListener csjBannerLoadListener = new TTAdNative.NativeExpressAdListener() {
        @Override
        public void onError(int i, String s) {
            Log.i(TAG, "banner加载失败: code=" + i + ", msg=" + s);
            // Empties the container on failure; mTTAd keeps any earlier banner.
            mExpressContainer.removeAllViews();
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
            // An empty or null result is ignored and the current banner stays.
            if (list == null || list.size() == 0) {
                return;
            }
            Log.i(TAG, "banner加载成功");
            if (mTTAd != null){
                mExpressContainer.removeAllViews();
                mTTAd.destroy();//释放旧的资源
            }
            // Only the first ad is used, matching the single ad requested in loadBannerAd.
            mTTAd = list.get(0);
            mTTAd.setExpressInteractionListener(csjBannerShowListener);
            mTTAd.setDislikeCallback(gameActivity, csjBannerDislikeListenner);
            // 设置轮播时间
            mTTAd.setSlideIntervalTime(30 * 1000);
            // Loading does not display the banner; showBannerAd must call render, and
            // onRenderSuccess then adds the view.
            CocosJavaBridge.sendMessageToCocos("bannerAdLoad", "1");
        }
    };

    private TTNativeExpressAd.ExpressAdInteractionListener csjBannerShowListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
        @Override
        public void onAdClicked(View view, int i) {
            // A click is reported to the game as bannerAdFinish with an empty parameter.
            CocosJavaBridge.sendMessageToCocos("bannerAdFinish", "");
        }

        @Override
        public void onAdShow(View view, int i) {
            Log.i(TAG, "banner已经展示" + view);
        }

        @Override
        public void onRenderFail(View view, String s, int i) {
            Log.i(TAG, "banner展示失败");
        }

        @Override
        public void onRenderSuccess(View view, float v, float v1) {
            Log.i(TAG, "banner展示成功" + view);
            // If the callback gives no view, the view is taken from the stored banner instead.
            if (view == null)
                view = mTTAd.getExpressAdView();
            if (view != null) {
                // Clearing first keeps exactly this one view in the container.
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }
        }
    };

    private TTAdDislike.DislikeInteractionCallback csjBannerDislikeListenner = new TTAdDislike.DislikeInteractionCallback() {
        @Override
        public void onShow() {
        }

        @Override
        public void onSelected(int i, String s, boolean b) {
            // Choosing a dislike reason removes the view but keeps mTTAd, so a later showBannerAd
            // can render it again.
            mExpressContainer.removeAllViews();
        }

        @Override
        public void onCancel() {
        }
    };

    public void loadBannerAd() {
        // Like the other loads, nothing is sent to the game when the SDK is not ready.
        if (!TTAdManagerHolder.getReady())
            return;
            TTAdNative ttAdNative = TTAdManagerHolder.get().createAdNative(gameActivity.getApplicationContext());
        if (ttAdNative != null) {
            gameActivity.runOnUiThread(() -> {
                Log.i(TAG, "重新加载banner视频");
                // Requests one banner with an accepted express size of 300 by 75; the result goes
                // to csjBannerLoadListener.
                ttAdNative.loadBannerExpressAd(new AdSlot.Builder()
                        .setCodeId("YOUR_BANNER_CODE_ID")
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(300, 75)
                        .setAdLoadType(TTAdLoadType.PRELOAD)
                        .build(), csjBannerLoadListener);
            });
        }
    }

    public void hideBannerAd() {
        if (! TTAdManagerHolder.getReady()) {
            // With the SDK not ready the game still gets bannerAdFinish; when ready but no banner
            // is held, nothing is sent.
            CocosJavaBridge.sendMessageToCocos("bannerAdFinish", "");
            return;
        }
        gameActivity.runOnUiThread(() -> {
            if (mTTAd != null) {
                // The container is hidden rather than emptied; since mTTAd becomes null, showing
                // again needs a fresh loadBannerAd.
                mExpressContainer.setVisibility(View.INVISIBLE);
                mTTAd.destroy();
                mTTAd = null;
                CocosJavaBridge.sendMessageToCocos("bannerAdFinish", "");
                Log.d(TAG, "Banner 广告已关闭并销毁");
            }
        });
    }

    public void showBannerAd() {
        if (! TTAdManagerHolder.getReady())
            return;
        gameActivity.runOnUiThread(() -> {
            Log.i(TAG, "请求显示banner--" + ( mTTAd != null));
            if (mTTAd != null) {
                // With no loaded banner this does nothing; otherwise the container is made visible
                // before render leads to onRenderSuccess.
                mExpressContainer.setVisibility(View.VISIBLE);
                mTTAd.render();
            }
        });
    }

    // -----------------------Banner -----------------------------


    // -------------------Interstitial----------------------------
    private TTFullScreenVideoAd ttInterstitialAd = null;
    /**
     * The interstitial flow mirrors the reward video: the ad is kept only when cached, shown once,
     * then cleared.
     */
    private TTAdNative.FullScreenVideoAdListener csjInterstitialLoadListenner = new TTAdNative.FullScreenVideoAdListener() {
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {

        }
        public void onError(int i, String s) {
            Log.i(TAG, "插屏加载失败: code=" + i +", msg=" + s);
        }
        public void onFullScreenVideoCached() {

        }
        public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            Log.i(TAG, "插屏加载成功: " + ad);
            // The stored ad is what showInterstitialAd displays and what onAdShow reads, then clears.
            ttInterstitialAd = ad;
            CocosJavaBridge.sendMessageToCocos("interstitialAdLoad", "");
        }
    };

    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener csjInterstitialShowListenner = new
            TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    // Reads ttInterstitialAd, so it must run before the field is set to null
                    // below.
                    MediationBaseManager mediationManager = ttInterstitialAd.getMediationManager();
                    if (mediationManager != null && mediationManager.getShowEcpm() != null) {
                        MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                        showEcpm.getEcpm();
                        showEcpm.getSdkName();
                        showEcpm.getSlotId();
                    }
                    // Shown ads can't be shown again; the next show needs a newly cached one.
                    ttInterstitialAd = null;
                    // interstitialAdFinish is sent as soon as the ad shows, not on close; the
                    // close, complete and skip callbacks do nothing.
                    CocosJavaBridge.sendMessageToCocos("interstitialAdFinish", "");
                }

                @Override
                public void onAdVideoBarClick() {

                }

                @Override
                public void onAdClose() {

                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onSkippedVideo() {

                }
            };

    public void loadInterstitialAd() {
        if (!TTAdManagerHolder.getReady())
            return;
        TTAdNative ttAdNative = TTAdManagerHolder.get().createAdNative(gameActivity.getApplicationContext());
        if (ttAdNative != null) {
            gameActivity.runOnUiThread(() -> {
                Log.i(TAG, "重新加载插屏广告");
                // Orientation is fixed at 1 and the mediated ad is muted; the result goes to
                // csjInterstitialLoadListenner.
                ttAdNative.loadFullScreenVideoAd(new AdSlot.Builder()
                        .setCodeId("YOUR_INTERSTITIAL_CODE_ID")
                        .setOrientation(1)
                        .setMediationAdSlot(new MediationAdSlot.Builder()
                                .setMuted(true)//配置聚合广告是否静音
                                .build())
                        .build(),
                        csjInterstitialLoadListenner);
            });
        }
    }

    public void showInterstitialAd() {
        // Unlike showVideoAd, an unready SDK or a missing ad sends no message to the game.
        if (! TTAdManagerHolder.getReady())
            return;

        gameActivity.runOnUiThread(() -> {
            Log.i(TAG, "请求显示插屏--" + (ttInterstitialAd != null));
            if (ttInterstitialAd == null)
                return;

            // The listener is set before showing so onAdShow can report and clear the stored ad.
            ttInterstitialAd.setFullScreenVideoAdInteractionListener(csjInterstitialShowListenner);
            ttInterstitialAd.showFullScreenVideoAd(gameActivity);
        });
    }


    // ---------------------- interstitial -----------------------
}
