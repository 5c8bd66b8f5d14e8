// Stand-in for the TapTap SDK (see README): no TapTap service is reached; updates are kept in memory and answer each registered callback.
package com.taptap.sdk.achievement;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class TapTapAchievement {
    private static final String TAG = "TapTapAchievement";
    private static final Set<TapAchievementCallback> callbacks = new LinkedHashSet<>();
    private static final Map<String, Integer> steps = new HashMap<>();

    public static void registerCallback(TapAchievementCallback callback) {
        callbacks.add(callback);
    }

    public static void unregisterCallback(TapAchievementCallback callback) {
        callbacks.remove(callback);
    }

    public static void unlock(String achievementId) {
        Log.i(TAG, "unlock " + achievementId);
        answer(achievementId);
    }

    public static void increment(String achievementId, int step) {
        int total = steps.merge(achievementId, step, Integer::sum);
        Log.i(TAG, "increment " + achievementId + " by " + step + " to " + total);
        answer(achievementId);
    }

    public static void showAchievements() {
        Log.i(TAG, "show achievements");
    }

    private static void answer(String achievementId) {
        for (TapAchievementCallback callback : new ArrayList<>(callbacks)) {
            // Every registered callback gets success before the call returns, unlike TapTap, whose
            // updates go to its server first.
            callback.onAchievementSuccess(0, new TapTapAchievementResult(achievementId));
        }
    }
}
