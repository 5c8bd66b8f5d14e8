/*
 * Sends one play-time report as a signed POST and turns the JSON reply into a ReportResult.
 * sendTimeReport puts the previous result's service timestamp, the time delta, and user, device
 * and game fields into a JSON object. It adds a sign made by AES-encrypting a concatenation of
 * delta, package, fuid and client timestamp, and posts the object as the form field p. Only an
 * HTTP 200 reply is parsed; any other outcome, or a JSON or encoding error, yields null.
 */
package com.xiaomi.gamecenter.sdk.anti.core.reporter;

import android.content.Context;

import com.xiaomi.gamecenter.channel.v1reader.ChannelUtil;
import com.xiaomi.gamecenter.sdk.anti.bean.DeviceInfo;
import com.xiaomi.gamecenter.sdk.anti.bean.GameInfo;
import com.xiaomi.gamecenter.sdk.anti.bean.UserInfo;
import com.xiaomi.gamecenter.sdk.anti.core.AntiManager;
import com.xiaomi.gamecenter.sdk.log.DebugUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.request.MiHttpUtils;
import com.xiaomi.gamecenter.sdk.request.QHttpRequest;
import com.xiaomi.gamecenter.sdk.request.QHttpResponse;
import com.xiaomi.gamecenter.sdk.utils.AESEncryption;
import com.xiaomi.gamecenter.sdk.utils.EncodeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 时间上报
 */
public class InternetReporter{

    public static ReportResult sendTimeReport(Context context, ReportResult lastResult, UserInfo userInfo,
                                              DeviceInfo deviceInfo, GameInfo gameInfo, String packageName, long deltaMillis) {

        JSONObject obj = new JSONObject();
        try {
            // The first report for a package has no previous result and sends 0.
            obj.put("serviceTimeStamp", lastResult != null ? lastResult.getServiceTimeStamp() : 0L);
            obj.put("deltaTime", deltaMillis);
            obj.put("packageName", packageName);
            // fuid stays 0 when there is no user, and that 0 also goes into the sign and into the
            // result.
            long fuid = 0;
            if (userInfo != null) {//判断UserInfo是否为null
                fuid = Long.parseLong(userInfo.getFuid());
                obj.put("fuid", fuid);
                obj.put("openSession", userInfo.getOpenSession());
                obj.put("openId", userInfo.getOpenId());
                obj.put("pi", userInfo.getPi());
                obj.put("visitor", userInfo.isVisitor() ? 1 : 0);
            }
            if (deviceInfo != null) {
                obj.put("imei", deviceInfo.getImei());
                obj.put("imsi", deviceInfo.getImsi());
                obj.put("oaid", deviceInfo.getOaid());
                obj.put("deviceNo", deviceInfo.getDeviceNo());
                obj.put("ua", deviceInfo.getUa());
            }
            if (gameInfo != null) {
                obj.put("devAppId", gameInfo.getDevAppId());
                obj.put("isForceRealName", gameInfo.isForceRealName());
                obj.put("channel", ChannelUtil.readChannelId(context));
                obj.put("isSingleSdk", gameInfo.isSingleSdk());
            }
            obj.put("sdkVersion", AntiManager.getInstance().getSdkVersion());
            long timeStamp = System.currentTimeMillis();
            obj.put("clientTimeStamp", timeStamp);
            // The first operand is a long but the second a String, so this is string
            // concatenation: delta 60000, package a.b, fuid 7 and timestamp 123 give 60000a.b7123.
            String signText = deltaMillis + packageName + fuid + timeStamp;
            // The key bytes depend on the staging flag, so staging and release builds produce
            // different signs for the same text.
            byte[] seed = (DebugUtils.isStaging() ? "STAGING_KEY_16B_" : "YOUR_AES_KEY_16B")
                    .getBytes(StandardCharsets.UTF_8);
            // The encrypted sign is encoded and then URL-encoded before it is stored in the JSON.
            obj.put("sign", URLEncoder.encode(EncodeUtils.encode(AESEncryption.encrypt(signText, seed)), "utf-8"));
            // The JSON object is appended through its toString, giving a body of the form p={...}
            // that is sent as UTF-8.
            String params = "p=" + obj;
            // 参数中含有会话凭证，不写入日志
            Logger.d("MiAntiSDK", "report params for " + packageName);
            QHttpRequest request = QHttpRequest.create(getReportUrl(),
                    QHttpRequest.RequestMethod.POST, params.getBytes("UTF-8"), null, true);
            MiHttpUtils utils = new MiHttpUtils();
            QHttpResponse response = utils.execute(request, false);
            // A null response or any status other than 200 falls through to the final return null.
            if (response != null && response.getStatusCode() == 200) {
                String responseStr = new String(response.getBody());
                Logger.d("MiAntiSDK", "report response : " + responseStr);
                JSONObject jo = new JSONObject(responseStr);
                ReportResult result = new ReportResult(packageName);
                result.setFuid(fuid);
                result.setCached(false);
                // optInt and optLong return 0 for missing keys, so a reply without retCode counts
                // as success with zero times.
                result.setRetCode(jo.optInt("retCode"));
                result.setLimitType(jo.optInt("limitType"));
                // receivedMillis comes from the monotonic clock, so it is comparable only with
                // other nanoTime-based readings, not with the wall-clock timestamps above.
                result.setReceivedMillis(System.nanoTime() / 1000000L);
                result.setLeftMillis(jo.optLong("leftMillis"));
                result.setServerTimeStamp(jo.optLong("serverTimeStamp"));
                result.setTotalMillis(jo.optLong("totalMillis"));
                // Used time is derived: for example, total 7200000 and left 1800000 give 5400000
                // ms used.
                result.setUsedMillis(result.getTotalMillis() - result.getLeftMillis());
                return result;
            }
        } catch (JSONException | UnsupportedEncodingException ignored) {
            // Callers see the same null for parse and encoding failures as for network failures.
            return null;
        }
        return null;
    }

    private static String getReportUrl() {
        // The staging flag selects the endpoint, in step with the key choice in sendTimeReport.
        return DebugUtils.isStaging() ? "http://anti-addiction-staging.example/api/timeReportV2"
                : "https://anti-addiction.example/api/timeReportV2";
    }
}
