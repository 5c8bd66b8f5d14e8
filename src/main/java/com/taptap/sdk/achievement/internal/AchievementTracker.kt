/*
 * Turns the achievement SDK's init, start, success and fail events into business log reports. Each
 * track method builds a string map of call details and encodes it to JSON with TapJson. It passes
 * the JSON under the single key "args" to reportBizLog, which logs it locally and hands it to the
 * openlog reporter inside runAsync. The reporter is looked up through ServiceManager on the first
 * report and then reused by every later call. If encoding throws, the text "json convert error" is
 * sent instead, so a report is still made.
 */
package com.taptap.sdk.achievement.internal

import com.taptap.sdk.achievement.extensions.runAsync
import com.taptap.sdk.common.services.OpenLogService
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.kit.internal.openlog.ITapOpenlog
import com.taptap.sdk.servicemanager.ServiceManager
import kotlinx.coroutines.Job
import kotlinx.serialization.serializer

internal object AchievementTracker {
    /**
     * The cast throws if ServiceManager returns null or another type, and because of lazy this
     * happens on the first report rather than when the object loads.
     */
    private val openLogService by lazy {
        ServiceManager.getService(OpenLogService::class.java) as OpenLogService
    }
    /**
     * If obtainOpenlog gives null, the safe call in reportBizLog skips the report and only the
     * TapLogger line is written.
     */
    private val loggerHelper: ITapOpenlog? by lazy {
        openLogService.obtainOpenlog(
            "TapAchievement",
            "4.8.4"
        )
    }

    /**
     * No track method keeps or joins the returned Job, so callers never wait for the report to
     * finish.
     */
    private fun reportBizLog(action: String, paramMap: Map<String, String?> = mapOf()): Job {
        return runAsync {
            TapLogger.logi("TapAchievementLog", "reportBizLog: action=$action, params=${paramMap}")
            loggerHelper?.reportBusinessLog(action, paramMap)
        }
    }

    internal fun trackInit() {
        val argsMap = mutableMapOf<String, String>()
        argsMap["func_name"] = "init"
        // A missing key falls back to the placeholder text, for example {func_name=init} encodes
        // to {"func_name":"init"}.
        val argsJson = try {
            val json = TapJson.json
            json.encodeToString(json.serializersModule.serializer<Map<String, String>>(), argsMap)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
        }
        reportBizLog(
            action = "init",
            paramMap = mapOf("args" to (argsJson ?: "json convert error"))
        )
    }

    internal fun trackStart(funcName: String, sessionId: String, achievementId: String = "") {
        val argsMap = mutableMapOf<String, String>()
        argsMap["func_name"] = funcName
        argsMap["session_id"] = sessionId
        // An empty achievementId counts as absent, so trackStart("a", "s1") sends
        // {"func_name":"a","session_id":"s1"} with no achievement_id key.
        if (achievementId.isNotEmpty()) {
            argsMap["achievement_id"] = achievementId
        }
        val argsJson = try {
            val json = TapJson.json
            json.encodeToString(json.serializersModule.serializer<Map<String, String>>(), argsMap)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
        }
        reportBizLog(
            action = "start",
            paramMap = mapOf("args" to (argsJson ?: "json convert error"))
        )
    }

    internal fun trackSuccess(funcName: String, sessionId: String, achievementId: String = "") {
        val argsMap = mutableMapOf<String, String>()
        argsMap["func_name"] = funcName
        argsMap["session_id"] = sessionId
        if (achievementId.isNotEmpty()) {
            argsMap["achievement_id"] = achievementId
        }
        val argsJson = try {
            val json = TapJson.json
            json.encodeToString(json.serializersModule.serializer<Map<String, String>>(), argsMap)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
        }
        reportBizLog(
            action = "success",
            paramMap = mapOf("args" to (argsJson ?: "json convert error"))
        )
    }

    internal fun trackFail(
        funcName: String,
        sessionId: String,
        achievementId: String = "",
        errorCode: Int? = null,
        errorMessage: String? = null
    ) {
        val argsMap = mutableMapOf<String, String>()
        argsMap["func_name"] = funcName
        argsMap["session_id"] = sessionId

        // Null error fields are left out, and errorCode 404 is stored as "404" because the map
        // holds only strings. mutableMapOf keeps insertion order, so error_code and error_msg come
        // before achievement_id in the JSON.
        if (errorCode != null) {
            argsMap["error_code"] = errorCode.toString()
        }
        if (errorMessage != null) {
            argsMap["error_msg"] = errorMessage
        }
        if (achievementId.isNotEmpty()) {
            argsMap["achievement_id"] = achievementId
        }
        val argsJson = try {
            val json = TapJson.json
            json.encodeToString(json.serializersModule.serializer<Map<String, String>>(), argsMap)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
        }
        reportBizLog(
            action = "fail",
            paramMap = mapOf("args" to (argsJson ?: "json convert error"))
        )
    }
}
