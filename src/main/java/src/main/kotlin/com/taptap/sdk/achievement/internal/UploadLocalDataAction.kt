/*
 * Resends every cached unlock and increment whose key is not on the uploading list, unlocks first
 * and then increments. Each cached entry is a JSON string stored under its local key. That key is
 * passed along with the request so the reply can remove the entry. Data consistency is checked
 * before the scan and again at every exit.
 */
package com.taptap.sdk.achievement.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import kotlinx.serialization.decodeFromString

internal suspend fun uploadLocalData() {
    TapAchievementInternal.checkDataConsistency()
    var unlockLocalData = AchievementDataStore.getLocalUnlockData()
    if (unlockLocalData != null) {
        // 解锁
        var it = unlockLocalData.keys()
        while (it.hasNext()) {
            val key = it.next()
            // Keys on the uploading list are skipped, so an entry is not sent again while it is
            // listed.
            if (!TapAchievementInternal.isInUploadingList(key)) {
                var data = unlockLocalData.getString(key)
                var unLockCacheData: AchievementLocalData? = null
                // An empty or undecodable entry is only logged and left in the store, and it is
                // not uploaded.
                if (!data.isNullOrEmpty()) {
                    try {
                        unLockCacheData = TapJson.json.decodeFromString<AchievementLocalData>(data)
                    } catch (e: Exception) {
                        TapLogger.loge(
                            "TapJson",
                            null,
                            e
                        )
                    }
                }
                if (unLockCacheData != null) {
                    logInfo("try upload unlock: key=$key, achievementId=${unLockCacheData.achievementId}")
                    TapAchievementInternal.unlockAchievementInternal(
                        unLockCacheData.achievementId,
                        key
                    )
                }
            }
        }
    }
    var incrementLocalData = AchievementDataStore.getLocalIncrementData()
    // Unlike the unlock branch, missing increment data ends the call here, after the same
    // consistency check the normal path ends with.
    if (incrementLocalData == null) {
        TapAchievementInternal.checkDataConsistency()
        return
    }
    // 增量
    val it = incrementLocalData.keys()
    while (it.hasNext()) {
        val key = it.next()
        if (!TapAchievementInternal.isInUploadingList(key)) {
            val data = incrementLocalData.getString(key)
            var incrementCacheData: AchievementLocalData? = null
            if (!data.isNullOrEmpty()) {
                try {
                    incrementCacheData = TapJson.json.decodeFromString<AchievementLocalData>(data)
                } catch (e: Exception) {
                    TapLogger.loge("TapJson", null, e)
                }
            }
            // Each decoded entry keeps its own saved steps, so several cached increments for one
            // achievement are sent as separate requests.
            if (incrementCacheData != null) {
                logInfo("try upload increment: key=$key, achievementId=${incrementCacheData.achievementId}, steps=${incrementCacheData.steps}")
                TapAchievementInternal.incrementAchievementInternal(
                    incrementCacheData.achievementId,
                    incrementCacheData.steps,
                    key
                )
            }
        }
    }
    TapAchievementInternal.checkDataConsistency()
}
