package com.bytedance.msdk.api.adapter;

import java.util.Map;

/**
 * @file AdRequestInfo
 * @brief 广告请求信息类
 *
 * 用于存储和管理广告请求的各种相关信息。
 */
public class AdRequestInfo {
    /**
     * @brief 广告联盟网络名称
     */
    private String adnName;

    /**
     * @brief 广告位名称
     */
    private String slotName;

    /**
     * @brief 应用密钥
     */
    private String appKey;

    /**
     * @brief 请求的时间戳
     */
    private long timestamp;

    /**
     * @brief SDK版本信息
     */
    private String sdkVersion;

    /**
     * @brief 广告位ID
     */
    private String placementId;

    /**
     * @brief 请求唯一标识符
     */
    private String requestId;

    /**
     * @brief 会话标识符
     */
    private String sessionId;

    /**
     * @brief 额外参数key-value对
     */
    private Map<String, String> extras;

    /**
     * @brief 本地扩展数据
     */
    private Map<String, Object> localExtras;

    /**
     * @brief 获取广告联盟网络名称
     * @return 广告联盟网络名称
     */
    public String getAdnName() {
        // Every String field stays null until its setter runs, and no getter substitutes a
        // default.
        return this.adnName;
    }

    /**
     * @brief 获取广告位名称
     * @return 广告位名称
     */
    public String getSlotName() {
        return this.slotName;
    }

    /**
     * @brief 获取应用密钥
     * @return 应用密钥
     */
    public String getAppKey() {
        return this.appKey;
    }

    /**
     * @brief 获取额外参数
     * @return 额外参数Map
     */
    public Map<String, String> getExtras() {
        // This returns the stored map itself, not a copy, so a caller's edits change this request.
        // It is null until setExtras is called.
        return this.extras;
    }

    /**
     * @brief 获取请求标识符
     * @return 请求标识符
     */
    public String getRequestId() {
        return this.requestId;
    }

    /**
     * @brief 获取请求时间戳
     * @return 时间戳
     */
    public long getTimestamp() {
        // The value is 0 until setTimestamp is called, and this class enforces no unit or range.
        return this.timestamp;
    }

    /**
     * @brief 获取SDK版本
     * @return SDK版本
     */
    public String getSdkVersion() {
        return this.sdkVersion;
    }

    /**
     * @brief 获取广告位ID
     * @return 广告位ID
     */
    public String getPlacementId() {
        return this.placementId;
    }

    /**
     * @brief 获取本地扩展数据
     * @return 本地扩展数据
     */
    public Map<String, Object> getLocalExtras() {
        // Like getExtras, this returns the stored map with no copy, or null before setLocalExtras
        // is called.
        return this.localExtras;
    }

    /**
     * @brief 获取会话标识符
     * @return 会话标识符
     */
    public String getSessionId() {
        return this.sessionId;
    }

    /**
     * @brief 设置会话标识符
     * @param sessionId 会话标识符
     */
    public void setSessionId(String sessionId) {
        // No setter in this class validates its argument, so null or empty values are stored as
        // given.
        this.sessionId = sessionId;
    }

    /**
     * @brief 设置广告位名称
     * @param slotName 广告位名称
     */
    public void setSlotName(String slotName) {
        this.slotName = slotName;
    }

    /**
     * @brief 设置应用密钥
     * @param appKey 应用密钥
     */
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * @brief 设置广告位ID
     * @param placementId 广告位ID
     */
    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /**
     * @brief 设置请求时间戳
     * @param timestamp 时间戳
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * @brief 设置广告联盟网络名称
     * @param adnName 广告联盟网络名称
     */
    public void setAdnName(String adnName) {
        this.adnName = adnName;
    }

    /**
     * @brief 设置SDK版本
     * @param sdkVersion SDK版本
     */
    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    /**
     * @brief 设置请求标识符
     * @param requestId 请求标识符
     */
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * @brief 设置本地扩展数据
     * @param localExtras 本地扩展数据
     */
    public void setLocalExtras(Map<String, Object> localExtras) {
        // This keeps the caller's reference, so later edits to that map show through
        // getLocalExtras. A null argument is accepted.
        this.localExtras = localExtras;
    }

    /**
     * @brief 设置额外参数
     * @param extras 额外参数Map
     */
    public void setExtras(Map<String, String> extras) {
        // This stores the reference as given, like setLocalExtras. There is no copy, no check and
        // no merge with earlier extras.
        this.extras = extras;
    }
}
