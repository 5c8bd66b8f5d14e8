/*
 * Keeps the ad SDK's setup in static flags so it is initialised once and started once per process.
 * init builds a config whose data is a JSON array turning the shake-ads option off, initialises
 * the SDK and sets sInit. start refuses with a toast until init has run, returns early if already
 * started, and otherwise asks the SDK to start and marks sStart. getReady reports sStart, get
 * hands out the SDK's ad manager, and startActivity moves from the calling activity to
 * AppActivity.
 */
package com.cocos.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TTAdManagerHolder {
    private static final String  TAG        = "TTAdManagerHolder";
    private static boolean       sInit;
    private static boolean       sStart;

    /**
     * 初始化广告SDK 配置
     */
    private static TTAdConfig buildConfig(Context context) {
        JSONArray dynamicConfigSet = new JSONArray();
        // Stays empty if building the JSON throws, so the config then receives an empty data
        // string.
        String dynamicConfigJsonStr = "";
        try{
            JSONObject dynamicConfig = new JSONObject();
            dynamicConfig.put("name","is_shake_ads");      // 摇一摇配置
            dynamicConfig.put("value","0");
            dynamicConfigSet.put(dynamicConfig);
            // Serialises the one-entry array holding the name and value pair built above.
            dynamicConfigJsonStr =  dynamicConfigSet.toString();
        }catch (JSONException e){
        }
        Log.i(TAG, "csj配置"+ dynamicConfigJsonStr);

        // Mediation is on and multi-process support off, and the serialised dynamic config is
        // passed as the SDK's data.
        return new TTAdConfig.Builder()
                .appId("APP_ID_PLACEHOLDER")
                .appName("引力线流星")
                .debug(false)
                .useMediation(true)
                .supportMultiProcess(false)
                .data(dynamicConfigJsonStr)
                .build();
    }

    private static void doInit(Context context) {
        // Repeated calls return here, so TTAdSdk.init runs at most once per process.
        if (sInit)
            return;

        TTAdSdk.init(context, buildConfig(context));
        // Set only after TTAdSdk.init returns, so an exception from init leaves the flag false and
        // a later call tries again.
        sInit = true;
        Log.i(TAG, "广告Init" + sInit );
    }

    public static void init(Context context) {
        doInit(context);
    }

    static boolean getReady() {
        // True from the moment start has issued its request, not only after the SDK reports
        // success; the failure callback sets it back to false.
        return sStart;
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void startActivity ( Context context)
    {
        // The context must be an Activity because it is cast for finish below; any other context
        // throws ClassCastException after the new activity was already requested.
        Intent intent = new Intent(context, AppActivity.class);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    public static void start(final Context context) {
        if (!sInit) {
            // Starting before init is refused with a long toast rather than an exception.
            Toast.makeText(context, "还没初始化SDK，请先进行初始化", Toast.LENGTH_LONG).show();
            return;
        }
        if (sStart) {
            // A start already issued is not repeated; once a failure callback resets sStart, a new
            // call can try again.
            return;
        }
        Log.i(TAG, "广告start"  );
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                // Success only logs the SDK's ready state; sStart was already set when the request
                // was made.
                Log.i(TAG, "广告start success: " + TTAdSdk.isSdkReady());
            }

            @Override
            public void fail(int code, String msg) {
                // Clears the flag so getReady reports false and start may be called again.
                sStart = false;
                Log.i(TAG, "广告start fail: " + " code = " + code + " msg = " + msg);
            }
        });
        // Set right after the request, before either callback has necessarily run, so a second
        // start while the result is pending returns early.
        sStart = true;


    }

    /**
     * 设置合规
     */
    private static TTCustomController getTTCustomController() {
        // Each override returns the superclass default, so this controller keeps the base class's
        // answers for every permission and identifier query.
        return new TTCustomController() {
            @Override
            public boolean isCanUseWifiState() {
                return super.isCanUseWifiState();
            }
            @Override
            public boolean isCanUseAndroidId() {
                return super.isCanUseAndroidId();
            }
            @Override
            public boolean isCanUsePermissionRecordAudio() {
                return super.isCanUsePermissionRecordAudio();
            }
            @Override
            public boolean isCanUseWriteExternal() {
                return super.isCanUseWriteExternal();
            }
            @Override
            public String getAndroidId() {
                return super.getAndroidId();
            }
            @Override
            public String getDevOaid() {
                return super.getDevOaid();
            }
            @Override
            public String getMacAddress() {
                return super.getMacAddress();
            }
            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                // The nested privacy config likewise keeps the base class's answers for
                // personalised and programmatic ads.
                return new MediationPrivacyConfig() {

                    @Override
                    public boolean isLimitPersonalAds() {
                        return super.isLimitPersonalAds();
                    }

                    @Override
                    public boolean isProgrammaticRecommend() {
                        return super.isProgrammaticRecommend();
                    }
                };
            }
        };
    }



    /**
     * 构建聚合sdk的用户分组信息
     * */
    private static MediationConfigUserInfoForSegment getUserInfoForSegment() {
        // Fills the segment object with fixed values and a two-entry custom map; nothing from the
        // caller or the device goes into it.
        MediationConfigUserInfoForSegment userInfo = new MediationConfigUserInfoForSegment();
        userInfo.setUserId("msdk-demo");
        userInfo.setGender("male");
        userInfo.setChannel("msdk-channel");
        userInfo.setSubChannel("msdk-sub-channel");
        userInfo.setAge(999);
        userInfo.setUserValueGroup("msdk-demo-user-value-group");
        Map<String, String> customInfo = new HashMap<>();
        customInfo.put("aaaa", "test111");
        customInfo.put("bbbb", "test222");
        userInfo.setCustomInfos(customInfo);
        return userInfo;
    }

}
