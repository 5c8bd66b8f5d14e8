/*
 * Saves a step increment locally before sending it. An increment made offline therefore stays
 * cached, and listeners get an error instead of a request being sent.
 */
package com.taptap.sdk.achievement.internal

import java.util.UUID

internal suspend fun incrementStepsAction(achievementId: String, steps: Int) {
    logInfo("invoke incrementSteps")
    if (!checkActionValid(achievementId)) { // 检查操作是否有效
        return
    }
    // The random key names the new cached entry, and the same key is passed to
    // incrementAchievementInternal.
    val key = UUID.randomUUID().toString()
    // 先尝试进行一次上传历史缓存
    TapAchievementInternal.tryUploadLocalData()
    // 保存本地缓存增量数据
    logInfo("save increment data: key=$key, achievementId=$achievementId, steps=$steps")
    AchievementDataStore.saveIncrementData(achievementId, steps, key)
    // 若网络不可用，直接返回
    if (!isNetworkAvailable()) {
        logInfo("checkActionValid fail, network not available")
        TapAchievementInternal.notifyAchievementError(
            achievementId, 80030,
            "The network is currently unavailable"
        )
        return
    }
    TapAchievementInternal.incrementAchievementInternal(achievementId, steps, key)
}
