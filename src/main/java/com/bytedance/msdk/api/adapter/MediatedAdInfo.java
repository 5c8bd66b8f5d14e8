package com.bytedance.msdk.api.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdSourceInfo;
import com.bytedance.msdk.api.mediation.ad.AdInteractionCallback;
import com.bytedance.msdk.api.mediation.ad.AdStatusListener;
import com.bytedance.msdk.core.AdMeta;
import com.bytedance.msdk.core.MediatedAd;

import f.f0_2;
import f.g0_2;

import java.util.List;
import java.util.Map;

/**
 * @file MediatedAdInfo
 * @brief 中介广告信息接口，定义了广告结果相关的方法
 */
public interface MediatedAdInfo extends MediatedAd {
    /**
     * This interface fixes no call order among preload, render, startRender, notifyShown and
     * registerView, so any required sequence belongs to each implementation. Most members here
     * have a NativeAdInfo counterpart under another name. release matches destroy, and pauseMedia
     * and resumeMedia match pauseVideo and resumeVideo. getAdInfo matches getAdSourceInfo,
     * getAdRequest matches getAdRequestInfo, and getExtraMap matches getExtraInfo. Code that
     * bridges the two interfaces has to pair these by hand.
     */
    void preload();

    /**
     * @brief 广告是否过期
     *
     * @return 是否过期
     */
    @Deprecated
    boolean isExpired();

    /**
     * @return 事件适配器
     */
    @g0_2
    AdEventAdapter getAdAdapter();

    /**
     * @brief 广告信息
     *
     * @return 广告信息
     */
    @g0_2
    AdSourceInfo getAdInfo();

    /**
     * @brief 广告请求信息
     *
     * @return 广告请求信息
     */
    @g0_2
    AdRequestInfo getAdRequest();

    /**
     * @return 广告标题
     */
    @g0_2
    String getTitle();

    /**
     * @return 广告描述
     */
    @g0_2
    String getDescription();

    /**
     * @return 是否为视频广告
     */
    boolean isVideo();

    /**
     * @brief 获取广告素材宽度
     *
     * @return 广告素材宽度
     */
    int getVideoWidth();

    /**
     * @return 广告元数据
     */
    @Deprecated
    AdMeta getAdMeta();

    /**
     * @return 广告素材图片高度
     */
    int getImageHeight();

    /**
     * @return 是否为交互广告
     */
    boolean isInteractive();

    /**
     * @return 广告是否已缓存
     */
    boolean isCached();

    /**
     * @return 广告图片 URL
     */
    @g0_2
    String getImageUrl();


    /**
     * @brief 注册视图
     *
     * @param added 当前Activity
     * @param adlayout 广告外部布局
     * @param clickViews 可点击的Views
     * @param editable 已注册的可点击 Views
     * @param dontSendToBack 广告 logo 区域
     * @param aiContentView 广告配置
     */
    void registerView(@f0_2 Activity added,
                      @f0_2 ViewGroup adlayout,
                      @f0_2 List<View> clickViews,
                      @g0_2 List<View> editable,
                      @g0_2 List<View> dontSendToBack,
                      AdConfig aiContentView) ;


    /**
     * @brief 注册点击事件
     *
     * @param container 广告外部布局
     * @param views 可点击的Views
     * @param mTextView 已注册的可点击 View
     * @param mCallToActionView 广告 logo View
     * @param disclaimerTextView 其他视图
     * @param mAd 媒体视图
     */
    void registerViewWithClick(ViewGroup container,
                               List<View> views,
                               List<View> mTextView,
                               List<View> mCallToActionView,
                               List<View> disclaimerTextView,
                               View mAd) ;


    /**
     * @brief 设置广告状态监听器
     *
     * @param adInteractionListener 广告状态监听器
     */
    void setListener(AdStatusListener adInteractionListener);

    /**
     * @brief 设置 ViewAdListener
     *
     * @param loadCallback 广告视图回调接口
     */
    void setLoadCallback(ViewAdListener loadCallback);

    /**
     * @brief 设置进度监听器
     *
     * @param progressListener 进度监听器
     */
    void setProgressListener(ProgressListener progressListener) ;

    /**
     * @brief 设置视频广告事件监听器
     *
     * @param videoListener 视频广告事件监听器
     */
    void setVideoListener(VideoAdListener videoListener) ;

    /**
     * @brief 设置交互监听器
     *
     * @param mInteractionListener 交互监听器
     */
    void setInteractionListener(AdInteractionCallback mInteractionListener) ;

    /**
     * @brief 暂停播放广告
     */
    void pauseMedia() ;

    /**
     * @brief 开始渲染广告
     */
    void startRender();

    /**
     * @brief 通知广告已显示
     */
    void notifyShown();

    /**
     * @brief 恢复播放广告
     */
    void resumeMedia() ;

    /**
     * @brief 广告来源信息
     *
     * @return 广告来源信息
     */
    @g0_2
    AdSourceInfo getSource();


    /**
     * @brief 广告单价
     *
     * @return 广告单价
     */
    int getPrice();

    /**
     * @brief 销毁广告
     */
    void release();

    /**
     * @brief 广告评分
     *
     * @return 广告评分
     */
    double getRating();

   /**
     * @brief 广告类型
     *
     * @return 广告类型
     */
    int getAdType();

    /**
     * @brief 透传的 map 数据
     *
     * @return 透传数据的map
     */
    @g0_2
    Map<String, Object> getExtraMap();

    /**
     * @brief 广告操作按钮文字
     *
     * @return 广告操作按钮文字
     */
    @g0_2
    String getButtonText() ;

    /**
     * @brief 广告样式
     *
     * @return 广告样式
     */
    int getAdStyle() ;

    /**
     * @brief 广告扩展数据map
     * @return 广告扩展数据map
     */
    @g0_2
    Map<String, Object> getAdExtras();

    /**
     * @brief 广告视图
     *
     * @return 广告视图
     */
    View getAdView();

    /**
     * @brief 广告操作按钮文字
     */
    @Deprecated
    @g0_2
    String getCallToAction();

    /**
     * @brief 渲染广告
     */
    void render();

    /**
     * @brief 设置自动播放
     *
     * @param b 是否自动播放
     */
    void setAutoPlay(boolean b) ;

    /**
     * @brief 广告跳转URL
     *
     * @return 广告跳转URL
     */
    @g0_2
    String getDeepLink() ;

    /**
     * @brief 广告主
     *
     * @return 广告主
     */
    @g0_2
    String getAdvertiser() ;

    /**
     * @brief 广告名称
     *
     * @return 广告名称
     */
    @g0_2
    String getAdName();

    /**
     * @brief 返回广告渲染后的宽高
     */
    int getAdWidth() ;

    /**
     * This is the height half of the rendered size described on getAdWidth. Both are plain ints,
     * and this interface fixes neither a unit nor a value for an ad that has not rendered yet. By
     * their own descriptions, getVideoWidth and getImageHeight describe the creative asset rather
     * than this rendered size, so they should not be used in its place.
     */
    int getAdHeight();

    /**
     * @brief 广告媒体视图
     *
     * @return 广告媒体视图
     */
    @g0_2
    View getMediaView() ;

    /**
     * @brief 返回广告的图片信息列表
     *
     * @return 广告的图片信息列表
     */
    @g0_2
    List<String> getImageUrls() ;


}
