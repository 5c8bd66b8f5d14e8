/*
 * Exposes the update module to the engine bridge by forwarding each call to TapTapUpdate. For
 * updateGame, a cancel from the update flow becomes a JSON-encoded EngineBridgeResult string
 * passed to the bridge callback; cancellation is the only event this callback object forwards.
 */
package com.taptap.sdk.update.enginebridge

import android.app.Activity
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.enginebridge.EngineBridgeCallback
import com.taptap.sdk.kit.internal.enginebridge.EngineBridgeResult
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.update.TapTapUpdate
import com.taptap.sdk.update.TapTapUpdateCallback
import com.taptap.sdk.update.internal.logInfo
import kotlinx.serialization.encodeToString

class BridgeUpdateServiceImpl : BridgeUpdateService {

    override fun checkForceUpdate() {
        logInfo("call checkForceUpdate from bridge")
        TapTapUpdate.checkForceUpdate()
    }

    override fun updateGame(activity: Activity, callback: EngineBridgeCallback) {
        logInfo("call updateGame from bridge")
        TapTapUpdate.updateGame(activity, object : TapTapUpdateCallback {
            override fun onCancel() {
                val result = EngineBridgeResult<String>(
                    code = 1, "cancel"
                )
                // If serialization throws, the error is logged and the callback still gets a plain
                // fallback string, so the bridge receives a reply either way.
                val json = try {
                    TapJson.json.encodeToString(result)
                } catch (e: Exception) {
                    TapLogger.loge("TapJson", null, e)
                    null
                } ?: "json convert error"
                callback.onResult(json)
            }
        })
    }
}
