/*
 * Turns an achievement result into listener callbacks and toasts, chosen by actionType. A value of
 * 0 reports only the code to every registered callback, and 2 reports the normal achievement's
 * progress without a toast. A value of 1 continues only if the normal or platinum achievement was
 * newly unlocked, while other nonzero values skip that check. After it, each newly unlocked
 * achievement, normal then platinum, gets a toast and a callback carrying its own type. Every loop
 * walks an array copy of the callback list, so listeners added or removed during a callback do not
 * disturb the loop.
 */
package com.taptap.sdk.achievement.internal

import com.taptap.sdk.achievement.TapAchievementCallback
import com.taptap.sdk.achievement.TapTapAchievementResult
import com.taptap.sdk.achievement.TapTapAchievementType
import com.taptap.sdk.achievement.bean.AchievementResponse
import com.taptap.sdk.achievement.ui.AchievementToastManager

internal fun notifyAchievementSuccessAction(
    actionType: Int,
    result: AchievementResponse?,
    code: Int
) {
    when (actionType) {
        0 -> {
            // 回调成功
            for (iTapAchievementCallback: TapAchievementCallback in TapAchievementInternal.achievementCallbacks.toTypedArray()) {
                iTapAchievementCallback.onAchievementSuccess(code)
            }
        }

        else -> {
            // Every nonzero action needs a result, and a null one ends the call with no callback.
            if (result == null) {
                return
            }
            val achievementId = result.achievement.id
            when (actionType) {
                2 -> {
                    // 增量回调
                    for (iTapAchievementCallback in TapAchievementInternal.achievementCallbacks.toTypedArray()) {
                        iTapAchievementCallback.onAchievementSuccess(
                            code,
                            TapTapAchievementResult(
                                achievementId,
                                result.achievement.name,
                                TapTapAchievementType.NORMAL,
                                result.achievement.currentSteps
                            )
                        )
                    }
                    // Returning here keeps a progress update from also showing an unlock toast.
                    return
                }

                1 -> {
                    // 解锁回调
                    var needCallBack = false
                    // Here && binds before ||, so this reads as (platinum present and newly
                    // unlocked) or normal newly unlocked. For example, normal false and platinum
                    // true passes, and only the platinum block below fires.
                    if (result.platinumAchievement != null && result.platinumAchievement.newlyUnlocked || result.achievement.newlyUnlocked) {
                        needCallBack = true
                    }
                    if (!needCallBack) {
                        return
                    }
                }
            }
            // 普通成就弹窗显示
            if (result.achievement.newlyUnlocked) {
                AchievementToastManager.showToast(result.achievement)
                for (iTapAchievementCallback in TapAchievementInternal.achievementCallbacks.toTypedArray()) {
                    iTapAchievementCallback.onAchievementSuccess(
                        code,
                        TapTapAchievementResult(
                            achievementId,
                            result.achievement.name,
                            TapTapAchievementType.NORMAL,
                            result.achievement.currentSteps
                        )
                    )
                }
            }
            // 挑战成就弹窗显示
            if (result.platinumAchievement != null && result.platinumAchievement.newlyUnlocked) {
                AchievementToastManager.showToast(result.platinumAchievement)
                for (iTapAchievementCallback in TapAchievementInternal.achievementCallbacks.toTypedArray()) {
                    // The platinum result carries the platinum achievement's id, name and steps.
                    iTapAchievementCallback.onAchievementSuccess(
                        code,
                        TapTapAchievementResult(
                            result.platinumAchievement.id,
                            result.platinumAchievement.name,
                            TapTapAchievementType.PLATINUM,
                            result.platinumAchievement.currentSteps
                        )
                    )
                }
            }
        }
    }
}
