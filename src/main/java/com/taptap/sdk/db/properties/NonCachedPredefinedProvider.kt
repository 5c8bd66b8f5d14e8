/*
 * Builds the properties that must be read at the moment of each event: network state, screen size,
 * free storage and memory, locale, channel, open ID, a new log UUID, the timestamp and session
 * data from EventContext. Each call advances the event counter shared through EventContext, so
 * every call uses up one index even if its map is thrown away.
 */
package com.taptap.sdk.db.properties

import com.taptap.sdk.db.EventContext
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.kit.internal.identifier.TapIdentifierUtil
import com.taptap.sdk.kit.internal.utils.DeviceUtils
import com.taptap.sdk.kit.internal.utils.NetworkUtil

import java.util.HashMap
import java.util.Locale
import java.util.UUID

class NonCachedPredefinedProvider(private val options: TapTapSdkOptions) {

    fun provide(context: EventContext, isAutomatically: Boolean): Map<String, Any?> {
        return HashMap<String, Any?>().apply {
            this += "network_type" to NetworkUtil.getConnectedType(options.context)
            this += "mobile_type" to NetworkUtil.getNetworkType(options.context)
            val deviceSize = DeviceUtils.getDeviceSize(options.context)
            // Index 0 is width and index 1 is height; the array needs at least two elements or
            // this throws.
            this += "width" to deviceSize[0]
            this += "height" to deviceSize[1]
            this += "rom" to DeviceUtils.getRemainingRomSize()
            this += "ram" to DeviceUtils.getRemainingRamSize(options.context)
            this += "lang_system" to Locale.getDefault().language
            this += "channel" to options.channel
            this += "open_id" to TapIdentifierUtil.getOpenId()
            // A new random UUID on every call, so each event gets its own log id.
            this += "t_log_id" to UUID.randomUUID().toString()
            this += "session_uuid" to context.sessionId
            this += "timestamp" to System.currentTimeMillis()
            // Increments before reading, so a counter at 5 gives this event index 6.
            this += "event_index" to context.eventIndex.incrementAndGet()
            // For manual events the key is left out entirely rather than set to false.
            if (isAutomatically) {
                this += "is_automatically_log" to true
            }
        }
    }
}
