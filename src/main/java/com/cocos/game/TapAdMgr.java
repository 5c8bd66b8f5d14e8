/*
 * Wraps the TapTap ad SDK for banner, interstitial and rewarded-video ads and reports outcomes to
 * the Cocos side through CocosJavaBridge.sendMessageToCocos. Construction initializes the SDK once
 * per process through a static flag. Each load method lazily creates a shared TapAdNative, posts a
 * request to the UI thread and stores the delivered ad in a field, which the matching show method
 * then consumes. Calls must go load then show: with no stored ad, the banner and interstitial show
 * calls do nothing, while showVideoAd reports "false". The interstitial and video fields are
 * cleared after showing, so each show needs a fresh load.
 */
package com.cocos.game;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdCustomController;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapAdSdk;
import com.tapsdk.tapad.TapBannerAd;
import com.tapsdk.tapad.TapInterstitialAd;
import com.tapsdk.tapad.TapRewardVideoAd;

public class TapAdMgr {
    private static final String TAG="TapAdMgr";




    /**
     * The constructor casts the given Activity to AppActivity. doInit reads its oaid, and all view
     * and request work is posted through its runOnUiThread.
     */
    private AppActivity gameActivity;
    /**
     * Holds the last loaded interstitial until showInterstitialAd shows it and resets it to null;
     * a newer load overwrites an unshown one.
     */
    private TapInterstitialAd chapingAd;
    /**
     * Set only when the SDK reports the video cached, not merely loaded; showVideoAd clears it
     * after showing.
     */
    private TapRewardVideoAd tapRewardVideoAd = null;
    /**
     * Created by the first load call of any kind and then shared by all three ad kinds.
     */
    private TapAdNative tapAdNative = null;
    /**
     * Banner host view: showBannerAd makes it visible and puts the banner view in it, and
     * hideBannerAd hides and empties it.
     */
    private FrameLayout bannerContainer;
    /**
     * Last banner delivered by onBannerAdLoad; hideBannerAd clears it, so loadBannerAd must
     * deliver a new one before showBannerAd can show anything again.
     */
    private TapBannerAd tapBannerAd = null;

    //SDK 是否已初始化
    public boolean getReady(){
        // Returns the static flag, so once any instance has initialized the SDK this is true for
        // every instance.
        return sInit;
    }
    /**
     * Calls init right away, so the SDK is set up by the time the constructor returns.
     */
    TapAdMgr(Activity activity, FrameLayout bannerContainer){
        gameActivity=(AppActivity)activity;
        this.bannerContainer = bannerContainer;
        init();
    }


    /**
     * Static so the SDK is initialized at most once per process even with several TapAdMgr
     * instances; nothing here ever resets it.
     */
    private static boolean sInit;

    /**
     * The custom controller answers true to every permission query and supplies the activity's
     * oaid whenever the SDK asks for it.
     */
    private static TapAdConfig buildConfig(AppActivity activity) {
        return new TapAdConfig
                .Builder()
                .withMediaId(0L)            //媒体 id，请到开发者后台获取
                .withMediaName("引力线流星")          //游戏名称
                .withMediaKey("YOUR_MEDIA_KEY") //媒体 key，请到开发者后台获取
                .withMediaVersion("1")               //游戏版本号
                .withTapClientId("YOUR_TAP_CLIENT_ID")             //clientId
                .enableDebug(false)                 //是否打印日志，false 将关闭日志
                .withGameChannel("taptap")             //推广渠道
                .shakeEnabled(false)
                .withCustomController(new TapAdCustomController() {
                    @Override
                    public boolean isCanUseLocation() {
                        return true;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return true;
                    }

                    //针对应用列表
                    @Override
                    public boolean alist() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return true;
                    }

                    //针对android_id
                    @Override
                    public boolean isCanUseAndroidId() {
                        return true;
                    }

                    //针对oaid
                    @Override
                    public String getDevOaid() {
                        // The oaid field is read on each call rather than copied at build time, so
                        // a value the activity sets later is still returned.
                        Log.i(TAG,"taptap获取oaid ="+activity.oaid);
                        return activity.oaid;
                    }

                })
                .build();
    }

    //sdk初始化
    private static void doInit(AppActivity activity) {
        // After the first successful init, further calls do nothing.
        if (sInit) {
            return;
        }
        TapAdSdk.init(activity, buildConfig(activity));
        // Set only after TapAdSdk.init returns normally, so if init throws the flag stays false
        // and a later call tries again.
        sInit = true;
        Log.i(TAG,"广告Init "+sInit);
    }

    // 隐藏Banner广告
    public void hideBannerAd() {
        // Posted to the UI thread because it changes views.
        gameActivity.runOnUiThread(() -> {
            // With no stored banner the call does nothing and sends no bannerAdFinish message.
            if (tapBannerAd != null) {
                // 隐藏广告视图
                bannerContainer.setVisibility(View.INVISIBLE);
                
                // 销毁广告资源
                bannerContainer.removeAllViews();
                // Clearing the field makes showBannerAd a no-op until loadBannerAd delivers a new
                // banner.
                tapBannerAd = null;

                CocosJavaBridge.sendMessageToCocos("bannerAdFinish", "");
                
                Log.d(TAG, "Banner 广告已关闭并销毁");
            }
        });
    }


    /**
     * Delegates to the static doInit, so calling it again on any instance is a no-op once the SDK
     * is ready.
     */
    public void init(){
        doInit(gameActivity);
    }

    public void loadBannerAd(){
        // createAdNative runs on the caller's thread; only the ad request itself is posted to the
        // UI thread.
        if(tapAdNative==null)
            tapAdNative = TapAdManager.get().createAdNative(gameActivity);
        // If no native object could be created, nothing is requested and Cocos receives no
        // message.
        if(tapAdNative==null){
            return;
        }
        gameActivity.runOnUiThread(()->{
            // Requests the banner slot with an expected template size of 300 by 75 dp; the result
            // arrives asynchronously in one of the two listener methods.
            tapAdNative.loadBannerAd(
                    new AdRequest.Builder()
                            .withSpaceId(1042920)
                            .withExpressViewAcceptedSize(300, 75) //期望模板广告 view 的大小,单位 dp
                            .build(),
                    new TapAdNative.BannerAdListener() {

                        @Override
                        public void onError(int i, @NonNull String s) {
                            Log.i(TAG,"banner加载失败: code="+i+", msg="+s);
                            // On failure the container is emptied, which also takes down a banner
                            // currently on screen.
                            bannerContainer.removeAllViews();
                        }

                        @Override
                        public void onBannerAdLoad(@NonNull TapBannerAd bannerAd) {
                            Log.i(TAG,"banner加载成功");
                            // When a banner is already stored, its view is removed from the
                            // container before the new banner replaces it.
                            if (tapBannerAd != null) {
                                bannerContainer.removeAllViews();
                            }
                            tapBannerAd = bannerAd;
                            // Reports readiness with payload "1"; the banner appears only when
                            // showBannerAd is called.
                            CocosJavaBridge.sendMessageToCocos("bannerAdLoad","1");
                        }
                    }

            );
        });


    }
    public void loadInterstitialAd(){
        if(tapAdNative==null)
            tapAdNative = TapAdManager.get().createAdNative(gameActivity);
        if(tapAdNative == null){
            return;
        }
        gameActivity.runOnUiThread(()->{
            AdRequest adRequest = new AdRequest
                    .Builder()
                    .withSpaceId(1042919)
                    .build();
            // The interstitial arrives asynchronously; a failure is only logged, so Cocos gets no
            // interstitialAdLoad message.
            tapAdNative.loadInterstitialAd(
                    adRequest,
                    new TapAdNative.InterstitialAdListener() {
                        @Override
                        public void onError(int i, @NonNull String s) {
                            Log.i(TAG,"interstitial加载失败: code="+i+", msg="+s);
                        }

                        @Override
                        public void onInterstitialAdLoad(@NonNull TapInterstitialAd interstitialAd) {
                            chapingAd = interstitialAd;
                            // Readiness is signalled with an empty payload.
                            CocosJavaBridge.sendMessageToCocos("interstitialAdLoad","");
                        }
                    }
            );
        });

    }
    public void loadVideoAd() {
        if(tapAdNative==null)
            tapAdNative = TapAdManager.get().createAdNative(gameActivity);
        if(tapAdNative == null){
            return;
        }
        gameActivity.runOnUiThread(() -> {
            AdRequest adRequest = new AdRequest.Builder()
                    .withSpaceId(1042918)
                    .build();
            tapAdNative.loadRewardVideoAd(
                    adRequest,
                    new TapAdNative.RewardVideoAdListener() {
                        @Override
                        public void onError(int i, @NonNull String s) {
                            // On failure nothing is stored and Cocos gets no message.
                            Log.i(TAG,"激励视频加载失败: code="+i+", msg="+s);
                        }

                        // At this stage the video is loaded but not cached; it is stored only in
                        // onRewardVideoCached, so videoAdLoad means the video is ready to play.
                        @Override
                        public void onRewardVideoAdLoad(TapRewardVideoAd ad) {
                        }

                        @Override
                        public void onRewardVideoCached(TapRewardVideoAd ad) {
                            tapRewardVideoAd = ad;
                            CocosJavaBridge.sendMessageToCocos("videoAdLoad","");
                        }
                    }
            );
        });

    }
    public void requestPermission(){
        // Runs on the caller's thread and leaves it to the SDK whether any permission request is
        // needed.
        TapAdManager.get().requestPermissionIfNecessary(gameActivity);
    }
    public void showBannerAd(){
        gameActivity.runOnUiThread(()->{
            Log.i(TAG,"请求显示banner--"+(tapBannerAd != null));
            if(tapBannerAd!=null){
                // A new listener is attached on every show, replacing any earlier one on the same
                // banner.
                tapBannerAd.setBannerInteractionListener(new TapBannerAd.BannerInteractionListener() {
                    @Override
                    public void onAdValidShow() {
                        // 广告可见
                    }

                    @Override
                    public void onAdShow() {
                        // 广告显示
                        Log.i(TAG,"banner已经展示");
                    }

                    @Override
                    public void onDownloadClick() {
                        // A download-type click sends bannerAdFinish, the same message
                        // hideBannerAd sends, but leaves the banner stored and on screen.
                        CocosJavaBridge.sendMessageToCocos("bannerAdFinish","");
                        // 下载类广告. 开始下载
                    }

                    @Override
                    public void onAdClick() {
                    }

                    @Override
                    public void onAdClose() {
                    }
                });
                // The container is shown before the banner view is added; hideBannerAd reverses
                // both. It holds one banner view at a time.
                bannerContainer.setVisibility(View.VISIBLE);
                bannerContainer.removeAllViews();
                bannerContainer.addView(tapBannerAd.getBannerView());
            }
        });

    }
    public void showInterstitialAd(){

        gameActivity.runOnUiThread(()->{
            // With no stored interstitial, nothing is shown and Cocos gets no message.
            if (chapingAd != null) {
                chapingAd.setInteractionListener(new TapInterstitialAd.InterstitialAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "onShow");
                    }

                    @Override
                    public void onAdValidShow() {
                        Log.d(TAG, "onAdValidShow");
                        // Cocos learns of completion on a valid show, not on close; closing and
                        // errors are only logged.
                        CocosJavaBridge.sendMessageToCocos("interstitialAdFinish","");
                        //观察完成
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "onAdClose");
                    }

                    @Override
                    public void onAdError() {
                        Log.d(TAG, "onAdError");
                    }
                });
                chapingAd.show(gameActivity);
                // A shown ad can't be shown again; the next show needs a newly loaded one.
                chapingAd = null;
            }

        });


    }
    /**
     * Unlike the other show methods, this runs on the caller's thread. It sends "false" at once
     * when no video has been cached.
     */
    public void showVideoAd(){
        // The listener is attached before showRewardVideoAd so that no event from the show is
        // missed.
        if (tapRewardVideoAd != null) {
            // 设置激励视频交互监听
            tapRewardVideoAd.setRewardAdInteractionListener(
                    new TapRewardVideoAd.RewardAdInteractionListener() {

                        @Override
                        public void onAdShow() {

                        }

                        @Override
                        public void onAdValidShow() {
                        }

                        @Override
                        public void onAdClick() {

                        }

                        // One show can produce several videoAdFinish messages in callback order,
                        // for example "" from onVideoComplete, "" again from a verified reward,
                        // then "false" from onAdClose.
                        @Override
                        public void onAdClose() {
                            //广告不看完
                            CocosJavaBridge.sendMessageToCocos("videoAdFinish","false");
                        }

                        @Override
                        public void onVideoError() {
                            CocosJavaBridge.sendMessageToCocos("videoAdFinish","false");
                        }

                        @Override
                        public void onVideoComplete() {
                            CocosJavaBridge.sendMessageToCocos("videoAdFinish","");
                        }

                        @Override
                        public void onSkippedVideo() {
                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                            // Sent only when the SDK verified the reward.
                            if (rewardVerify)
                                CocosJavaBridge.sendMessageToCocos("videoAdFinish","");
                        }
                    }
            );
            tapRewardVideoAd.showRewardVideoAd(gameActivity);
            // A shown ad can't be shown again; the next show needs a newly cached one.
            tapRewardVideoAd = null;
        } else {
            // With no cached video, Cocos is told "false" at once.
            CocosJavaBridge.sendMessageToCocos("videoAdFinish","false");
        }
    }
}
