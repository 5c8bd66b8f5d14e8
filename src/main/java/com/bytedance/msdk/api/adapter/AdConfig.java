/*
 * Carries the load parameters for one ad slot as public final fields, filled only through the
 * nested Builder. The Builder's setters chain, and build() copies their current values into a new
 * AdConfig. of() maps a MediationSlotConfig onto a Builder field by field, and wrap() hands a
 * built config to AdConfigWrapper; both return null for null input. Any int never set stays 0, and
 * extras defaults to an empty map.
 */
package com.bytedance.msdk.api.adapter;

import com.bytedance.msdk.base.model.config.AdConfigWrapper;
import com.bytedance.sdk.openadsdk.mediation.ad.internal.slot.model.MediationSlotConfig;

import f.f0_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * @file AdConfig
 * @brief 广告加载配置类，用于配置广告的各种参数
 */
public class AdConfig {
    /**
     * @brief 缓存的广告数量
     */
    public final int cacheSize;

    /**
     * @brief 最大广告数量
     */
    public final int maxAds;

    /**
     * @brief 排序值
     */
    public final int sortOrder;

    /**
     * @brief 广告位宽
     */
    public final int width;

    /**
     * @brief 广告位高
     */
    public final int height;

    /**
     * @brief 广告网络 id
     */
    public final int adnId;

    /**
     * @brief 价格
     */
    public final int bidPrice;

    /**
     * @brief 超时时间
     */
    public final int timeoutMs;

    /**
     * @brief 加载层级
     */
    public final int loadTier;

    /**
     * @brief 扩展参数
     */
    @f0_2
    public final Map<String, Integer> extras;

    /**
     * @brief 重试次数
     */
    public final int retryCount;

    /**
     * @brief 优先级
     */
    public final int priority;

    /**
     * @brief 保底价格
     */
    public final int ecpmFloor;

    /**
     * @brief 广告标记位，构建器不提供设置，始终为 0
     */
    public final int flags;


    /**
     * Seeds the builder with the slot's adnId and copies twelve more values, but not flags. The
     * slot's extras must be non-null, because setExtras copies them with HashMap's copy
     * constructor, which throws NullPointerException on null.
     */
    public static AdConfig of(MediationSlotConfig slotConfig) {
        if (slotConfig == null) {
            return null;
        }
        return new Builder(slotConfig.getAdnId())
                .setWidth(slotConfig.getWidth())
                .setTimeoutMs(slotConfig.getTimeoutMs())
                .setHeight(slotConfig.getHeight())
                .setCacheSize(slotConfig.getCacheSize())
                .setMaxAds(slotConfig.getMaxAds())
                .setSortOrder(slotConfig.getSortOrder())
                .setPriority(slotConfig.getPriority())
                .setEcpmFloor(slotConfig.getEcpmFloor())
                .setRetryCount(slotConfig.getRetryCount())
                .setLoadTier(slotConfig.getLoadTier())
                .setBidPrice(slotConfig.getBidPrice())
                .setExtras(slotConfig.getExtras())
                .build();
    }

    public static AdConfigWrapper wrap(AdConfig adConfig) {
        return (adConfig != null) ? new AdConfigWrapper(adConfig) : null;
    }

    /**
     * Each setter overwrites one field and returns this so calls can chain. No value is
     * range-checked, so zero or negative sizes, timeouts and prices pass straight into the built
     * config.
     */
    @SuppressWarnings("WeakerAccess")
    public static class Builder {
        protected int width;
        protected int height;
        protected int adnId;
        protected int bidPrice;
        protected int timeoutMs;
        protected int loadTier;
        @f0_2
        protected Map<String, Integer> extras = Collections.emptyMap();
        protected int retryCount;
        protected int priority;
        protected int ecpmFloor;
        protected int cacheSize;
        protected int maxAds;
        protected int sortOrder;
        protected int flags;

        /**
         * adnId is the only value required up front; every other int stays 0 until its setter
         * runs.
         */
        public Builder(int initialAdnId) {
            this.adnId = initialAdnId;
            // Replaces the emptyMap initializer with a mutable HashMap, so a config built without
            // setExtras still has non-null, empty extras.
            this.extras = new HashMap<>();
        }

        @f0_2
        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        @f0_2
        public Builder setCacheSize(int cacheSize) {
            this.cacheSize = cacheSize;
            return this;
        }

        @f0_2
        public Builder setMaxAds(int maxAds) {
            this.maxAds = maxAds;
            return this;
        }

        @f0_2
        public Builder setBidPrice(int bidPrice) {
            this.bidPrice = bidPrice;
            return this;
        }

        @f0_2
        public Builder setTimeoutMs(int timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }

        @f0_2
        public Builder setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
            return this;
        }

        @f0_2
        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        @f0_2
        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        @f0_2
        public Builder setLoadTier(int loadTier) {
            this.loadTier = loadTier;
            return this;
        }

        @f0_2
        public Builder setEcpmFloor(int ecpmFloor) {
            this.ecpmFloor = ecpmFloor;
            return this;
        }

        @f0_2
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        @f0_2
        public Builder setExtras(Map<String, Integer> extras) {
            // Takes a private copy, so later changes to the caller's map do not reach this
            // builder. A second call replaces the whole map rather than merging keys.
            this.extras = new HashMap<>(extras);
            return this;
        }

        /**
         * Each call makes a new AdConfig from the current builder values, so one builder can be
         * adjusted and built again.
         */
        @f0_2
        public AdConfig build() {
            return new AdConfig(this);
        }
    }

    /**
     * Assigns fields one by one, so a field added to Builder must also be assigned here or the
     * config keeps 0.
     */
    protected AdConfig(@f0_2 Builder builder) {
        this.adnId = builder.adnId;
        this.width = builder.width;
        this.height = builder.height;
        this.timeoutMs = builder.timeoutMs;
        this.retryCount = builder.retryCount;
        this.priority = builder.priority;
        this.ecpmFloor = builder.ecpmFloor;
        this.bidPrice = builder.bidPrice;
        // Stores the builder's map itself, not a copy: configs built from one builder with no
        // setExtras between them share one mutable map.
        this.extras = builder.extras;
        this.cacheSize = builder.cacheSize;
        this.maxAds = builder.maxAds;
        this.sortOrder = builder.sortOrder;
        this.loadTier = builder.loadTier;
        this.flags = builder.flags;
    }
}
