/*
 * Handles the server's reply to one step-increment request for achievementId, whose cached copy in
 * AchievementDataStore is stored under localKey. On success it records a tracking event and
 * notifies listeners of the progress. If the increment unlocked the achievement, it also notifies
 * them of the unlock. It then deletes the cached entry. On failure the outcome depends on the
 * exception type, and only a server error also deletes the cache.
 */
package com.taptap.sdk.achievement.internal

import com.taptap.sdk.achievement.bean.AchievementResponse
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.http.TapHttpException

internal class IncrementAchievementCallback(
    private val localKey: String,
    private val sessionId: String,
    private val achievementId: String,
) : TapTapCallback<AchievementResponse> {
    override fun onSuccess(result: AchievementResponse) {
        logInfo("incrementSteps success: result=$result, sessionId=$localKey")
        // 发送增量成功事件
        AchievementTracker.trackSuccess(
            "increment",
            sessionId,
            achievementId
        )
        TapAchievementInternal.notifyAchievementSuccess(
            70002,
            2,
            result
        )
        // A second notification goes out only when this increment is the one that unlocked the
        // achievement.
        if (result.achievement.newlyUnlocked) {
            TapAchievementInternal.notifyAchievementSuccess(
                70001,
                1,
                result
            )
        }
        // An empty localKey has no cached entry, so cleanup is skipped. Otherwise the key leaves
        // the uploading list and its data is removed, so uploadLocalData will not send it again.
        if (localKey.isNotEmpty()) {
            TapAchievementInternal.removeFromUploadingList(localKey)
            logInfo("remove increment data: sessionId=$localKey")
            AchievementDataStore.removeIncrementData(localKey)
        }
    }

    override fun onFail(exception: TapTapException) {
        logError("incrementSteps fail, cause=${exception.message}", exception)
        when (exception) {
            is TapHttpException.ServerError -> {
                AchievementTracker.trackFail(
                    "increment",
                    sessionId,
                    achievementId,
                    exception.error.code,
                    exception.error.msg,
                )
                // A server-side rejection also discards the cached entry, so the same increment is
                // not resent.
                if (localKey.isNotEmpty()) {
                    TapAchievementInternal.removeFromUploadingList(localKey)
                    logInfo("remove increment data: sessionId=$localKey")
                    AchievementDataStore.removeIncrementData(localKey)
                }
                val errorCode =
                    if (exception.error.error == "access_denied") 80010 else 80020
                TapAchievementInternal.notifyAchievementError(
                    achievementId,
                    errorCode,
                    exception.error.error ?: ""
                )
            }

            is TapHttpException.ParseDataError -> {
                // This case is only tracked: listeners get no error, and the cached entry stays in
                // the store.
                AchievementTracker.trackFail(
                    "increment",
                    sessionId,
                    achievementId,
                    exception.httpCode,
                    exception.message
                )
            }

            else -> {
                // Any other failure notifies listeners but also leaves the cached entry in
                // AchievementDataStore.
                TapAchievementInternal.notifyAchievementError(
                    achievementId, 80100,
                    "Unknown error: ${exception.message}"
                )
            }
        }
    }
}
