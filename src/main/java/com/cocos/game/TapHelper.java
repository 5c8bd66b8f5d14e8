/*
 * Exposes TapTap leaderboard, achievement and review features to Cocos through static methods and
 * keeps the last deep-link URL. init stores the activity and registers the leaderboard and
 * achievement callbacks, and destroy unregisters them. The leaderboard methods return early until
 * init has stored an activity, while the achievement, review and link methods do not check.
 * Requests arrive as JSON strings; a parse failure is logged and the call is dropped. Results
 * return through sendMessageToCocos as "getRankData", "update_achievement" or "TapLink".
 */
package com.cocos.game;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taptap.sdk.achievement.TapAchievementCallback;
import com.taptap.sdk.achievement.TapTapAchievement;
import com.taptap.sdk.achievement.TapTapAchievementResult;
import com.taptap.sdk.leaderboard.androidx.TapTapLeaderboard;
import com.taptap.sdk.leaderboard.callback.TapTapLeaderboardCallback;
import com.taptap.sdk.leaderboard.callback.TapTapLeaderboardResponseCallback;
import com.taptap.sdk.leaderboard.data.request.LeaderboardCollection;
import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest;
import com.taptap.sdk.leaderboard.data.response.SubmitScoresResponse;
import com.taptap.sdk.leaderboard.data.response.UserScoreResponse;
import com.taptap.sdk.leaderboard.data.response.common.Score;
import com.taptap.sdk.review.TapTapReview;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class TapHelper {

    private static final String TAG = "TapHelper";
    /**
     * Set by init. The leaderboard methods check it as proof that init has run, and openRank
     * passes it as the context.
     */
    private static Activity _context = null;
    /**
     * Starts empty and changes only when setIntent receives an intent that carries data; an intent
     * without data keeps the previous URL.
     */
    static private String url = "";
    private static void getUserLeaderboardScore(String leaderboardId) {
        // Reads the current player's entry in the PUBLIC collection; the result arrives
        // asynchronously in one of the two callback methods.
        TapTapLeaderboard.loadCurrentPlayerLeaderboardScore(leaderboardId,
                LeaderboardCollection.PUBLIC,
                null,
                new TapTapLeaderboardResponseCallback<UserScoreResponse>() {
                    @Override
                    public void onSuccess(UserScoreResponse response) {
                        // 用户分数
                        try {
                            // Any exception here, including a null score object, is swallowed, and
                            // Cocos then gets no getRankData message. For example, score 1200 and
                            // rank 5 send {"score":1200,"rank":5}.
                            Score userScore = response.getCurrentUserScore();
                            Log.d("Leaderboard", "用户分数: " + userScore.getScore()+"-排行："+userScore.getRank());
                            JSONObject result =new JSONObject();
                            result.put("score",userScore.getScore());
                            result.put("rank",userScore.getRank());
                            CocosJavaBridge.sendMessageToCocos("getRankData",result.toString());
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // On failure only a log line is written; Cocos is not told.
                        Log.e("Leaderboard", "获取用户分数失败: code=" + code + ", message=" + message);
                    }
                }
        );
    }
/**
 * Registered by init. It only logs results, using a fixed text for one code and the raw code and
 * message for all others.
 */
static TapTapLeaderboardCallback _leaderboard_callback = new TapTapLeaderboardCallback() {
    @Override
    public void onLeaderboardResult(int code, String message) {
        String str = "";
        if (code == 500102) {
            str = "taptap: 未登陆";
        } else {
            str = "code: " + code + ", message: " + message;
        }
        Log.d(TAG,str);
    }
};
 /**
  * Only successes with a non-null result reach Cocos, as update_achievement carrying the
  * achievement id; failures are ignored.
  */
 static   TapAchievementCallback _achievement_callback = new TapAchievementCallback() {
        @Override
        public void onAchievementFailure(@NonNull String achievementId, int code , @NonNull String message ) {
        }

        @Override
        public void onAchievementSuccess(int code, @Nullable TapTapAchievementResult result) {
            if(result!=null){
                CocosJavaBridge.sendMessageToCocos("update_achievement",result.getAchievementId());
            }
        }
    };
    /**
     * Undoes the registrations made by init.
     */
    public static void destroy() {
        TapTapLeaderboard.unregisterLeaderboardCallback(_leaderboard_callback);
        TapTapAchievement.unregisterCallback(_achievement_callback);
    }

    /**
     * Expects {"leaderboardId": ...}. The score comes back later as a getRankData message, or not
     * at all on failure.
     */
    public static void getRankData(String data){
        if(_context == null){
            return;
        }
        // 从传入的 JSON 字符串中解析出 leaderboardId
        String leaderboardId;
        try {
            Log.d(TAG,"提交taptap排行榜分数"+data);
            JSONObject jsonObject = new JSONObject(data);
            leaderboardId = jsonObject.getString("leaderboardId");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG,"解析失败："+e.getMessage());
            return; // 如果解析失败，不继续执行
        }

        getUserLeaderboardScore(leaderboardId);
    }

    public static void getUrl(String data){
        // The argument is ignored; this sends the last deep-link URL, or the empty string if none
        // was received.
        CocosJavaBridge.sendMessageToCocos("TapLink",url);
    }
    public static void init(Activity activity) {
        _context = activity;
        TapTapLeaderboard.registerLeaderboardCallback(_leaderboard_callback);
        TapTapAchievement.registerCallback(_achievement_callback);
    }
    /**
     * Both leaderboardId and collection are required; if either is missing, the UI is not opened.
     */
    public static void openRank(String data) {
        if(_context == null){
            return;
        }

        // 从传入的 JSON 字符串中解析出 leaderboardId 和 collection
        String leaderboardId;
        String collection ;
        try {
            Log.d(TAG,"打开taptap排行榜"+data);
            JSONObject jsonObject = new JSONObject(data);
            leaderboardId = jsonObject.getString("leaderboardId");
            collection = jsonObject.getString("collection");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG,"解析失败："+e.getMessage());
            return; // 如果解析失败，不继续执行
        }
        TapTapLeaderboard.openLeaderboard(_context, leaderboardId, collection);
    }

    public static void openReview(String data){
        TapTapReview.openReview();
    }

    /**
     * A null intent, or one without a data URI, leaves url unchanged.
     */
    public static void setIntent(Intent intent){
        if (intent != null && intent.getData() != null) {
            // 获取 Deep Link 的 URL
            Uri uri = intent.getData();
            url = uri.toString();
        }
    }
    public static void showAchievement(String data){
        TapTapAchievement.showAchievements();
    }


    /**
     * Expects {"leaderboardId": ..., "score": number}; the outcome is only logged and Cocos
     * receives no reply.
     */
    public static void submitRankData(String data){
        if(_context == null){
            return;
        }
        String leaderboardId;
        double score;
        // 从传入的 JSON 字符串中解析出 leaderboardId 和 score
        try {
            Log.d(TAG,"提交taptap排行榜分数"+data);
            JSONObject jsonObject = new JSONObject(data);
            leaderboardId = jsonObject.getString("leaderboardId");
            score = jsonObject.getDouble("score");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG,"解析失败："+e.getMessage());
            return; // 如果解析失败，不继续执行
        }
        // The score is cast to long, so the fraction is dropped: 99.7 is submitted as 99, and -2.5
        // as -2.
        TapTapLeaderboard.submitScores(
                Arrays.asList(
                        new SubmitScoresRequest.ScoreItem(leaderboardId, (long) score)
                ),
                new TapTapLeaderboardResponseCallback<SubmitScoresResponse>() {
                    @Override
                    public void onSuccess(SubmitScoresResponse response) {
                        Log.d("Leaderboard", "提交成功: " + response);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        Log.e("Leaderboard", "提交失败: code=" + code + ", message=" + message);
                    }
                }
        );
    }

    /**
     * Unlike the leaderboard methods, this does not require init to have stored an activity.
     */
    public static void updateAchievement(String data){
        String achievementId;
        String type;
        int step;
        // 从传入的 JSON 字符串中解析出 achievementId、type 和 step
        try {
            Log.d(TAG,"更新taptap成就"+data);
            JSONObject jsonObject = new JSONObject(data);
            achievementId = jsonObject.getString("achievementId");
            type = jsonObject.getString("type");
            // getInt throws when step is missing, so step must be present even for "unlock", or
            // the whole call is dropped.
            step = jsonObject.getInt("step");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG,"解析失败："+e.getMessage());
            return; // 如果解析失败，不继续执行
        }

        // Any type other than "unlock" or "increment" is silently ignored.
        if(type.equals("unlock")){
            TapTapAchievement.unlock(achievementId);
        }else if(type.equals("increment")){
            TapTapAchievement.increment(achievementId,step);
        }
    }
}
