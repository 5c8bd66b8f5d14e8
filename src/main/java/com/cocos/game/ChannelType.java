package com.cocos.game;

/**
 * 渠道类型枚举
 */
enum ChannelType {
    /** 普通渠道 */
    normal,
    
    /** TapTap 渠道 */
    taptap,
    
    /** 好游快爆渠道 */
    hykb,
    
    /** 小米渠道 */
    xiaomi
}
