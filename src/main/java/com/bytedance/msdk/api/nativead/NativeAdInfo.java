package com.bytedance.msdk.api.nativead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdSourceInfo;
import com.bytedance.msdk.api.adapter.AdConfig;
import com.bytedance.msdk.api.adapter.AdRequestInfo;
import com.bytedance.msdk.api.adapter.VideoAdListener;
import com.bytedance.msdk.core.AdMeta;
import com.bytedance.msdk.core.NativeAd;

import f.f0_2;
import f.g0_2;

import java.util.List;
import java.util.Map;

/**
 * @file NativeAdInfo
 * @brief 原生广告信息接口定义
 */
public interface NativeAdInfo extends NativeAd {

    /**
     * @brief 广告是否有效
     */
    @Deprecated
    boolean isAdValid();

    /**
     * @brief 获取广告来源信息
     */
    @g0_2
    AdSourceInfo getAdSourceInfo();

    /**
     * @brief 获取广告标题
     */
    @g0_2
    String getTitle();

    /**
     * @brief 获取广告描述
     */
    @g0_2
    String getDescription();

    /**
     * @brief 是否为视频广告
     */
    boolean isVideo();

    /**
     * @brief 获取视频宽度
     */
    int getVideoWidth();

    /**
     * @brief 获取广告元数据
     */
    @Deprecated
    @g0_2
    AdMeta getAdMeta();

    /**
     * @brief 获取广告图片高度
     */
    int getImageHeight();

    /**
     * @brief 是否为互动广告
     */
    boolean isInteractive();

    /**
     * @brief 广告是否已缓存
     */
    boolean isCached();

    /**
     * @brief 获取广告图片URL
     */
    @g0_2
    String getImageUrl();

    /**
     * @brief 获取图标URL
     */
    @g0_2
    String getIconUrl();

    /**
     * @brief 注册广告视图
     *
     * @param activity     当前活动实例
     * @param container    包含广告的视图容器
     * @param views        可点击的视图列表
     * @param creativeViews 广告的创意视图列表
     * @param adLogoViews  广告标志视图列表
     * @param adConfig     广告的配置
     */
    void registerView(@f0_2 Activity activity,
                      @f0_2 ViewGroup container,
                      @f0_2 List<View> views,
                      @g0_2 List<View> creativeViews,
                      @g0_2 List<View> adLogoViews,
                      AdConfig adConfig);


    /**
     * @brief 注册广告视图并绑定点击事件
     * @param container    包含广告的视图容器
     * @param views        可点击的视图列表
     * @param closeView    关闭按钮视图
     * @param tagView      标签视图
     * @param tagImageView 标签图片视图
     * @param outerView    外部视图
     */
    void registerViewWithClick(ViewGroup container,
                               List<View> views,
                               List<View> closeView,
                               List<View> tagView,
                               List<View> tagImageView,
                               View outerView
                               );

    /**
     * @brief 设置广告视图监听器
     */
    void setViewListener(ViewListener viewListener);

    /**
     * @brief 设置视频广告监听器
     */
    void setVideoListener(VideoAdListener videoListener);

    /**
     * @brief 暂停视频播放
     */
    void pauseVideo();

    /**
     * @brief 获取广告额外信息
     */
    @g0_2
    Map<String, Object> getExtraInfo();

    /**
     * @brief 恢复视频播放
     */
    void resumeVideo();

    /**
     * @brief 获取广告来源
     */
    @g0_2
    AdSourceInfo getSource();

    /**
     * @brief 获取广告价格
     */
    int getPrice();

    /**
     * @brief 销毁广告
     */
    void destroy();

    /**
     * @brief 获取广告评分
     */
    double getRating();

    /**
     * @brief 获取广告请求信息
     */
    @g0_2
    AdRequestInfo getAdRequestInfo();

    /**
     * @brief 获取广告按钮文本
     */
    @g0_2
    String getButtonText();

    /**
     * @brief 获取广告样式
     */
    int getAdStyle();

    /**
     * @brief 获取广告扩展数据
     */
    @g0_2
    Map<String, Object> getAdExtras();

    /**
     * @brief 获取广告视图
     */
    View getAdView();

    /**
     * @brief 获取广告行动号召文本
     */
    @Deprecated
    @g0_2
    String getCallToAction();

    /**
     * @brief 开始渲染广告
     */
    void render();

    /**
     * @brief 获取广告适配器
     */
    @g0_2
    AdAdapterBase getAdAdapter();

    /**
     * @brief 设置是否自动播放视频
     *
     * @param value 是否自动播放
     */
    void setAutoPlay(boolean value);

    /**
     * @brief 获取深度链接URL
     */
    @g0_2
    String getDeepLink();

    /**
     * @brief 获取广告主信息
     */
    @g0_2
    String getAdvertiser();

    /**
     * @brief 获取广告宽度
     */
    int getAdWidth();

    /**
     * @brief 获取广告高度
     */
    int getAdHeight();

    /**
     * @brief 获取媒体视图
     */
    @g0_2
    View getMediaView();

    /**
     * @brief 获取图片URL列表
     */
    @g0_2
    List<String> getImageUrls();
}
