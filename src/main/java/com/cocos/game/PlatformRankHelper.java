/*
 * Routes leaderboard calls from the game to TapHelper, passing info unchanged, when
 * AppActivity.platform is ChannelType.taptap; on any other channel each call does nothing.
 */
package com.cocos.game;

public class PlatformRankHelper {

    private static final String TAG = "PlatformRankHelper";

    public static void getRankData(String info) {
        if(AppActivity.platform == ChannelType.taptap){
            TapHelper.getRankData(info);
        }
    }

    //提交积分
    public static void submitRankData(String info) {
        if(AppActivity.platform == ChannelType.taptap){
            TapHelper.submitRankData(info);
        }
    }

    //打开排行榜
    public static void openRank(String info){
        if(AppActivity.platform == ChannelType.taptap){
            TapHelper.openRank(info);
        }
    }


}
