package com.taptap.sdk.login.impl.utils

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import kotlinx.serialization.encodeToString

internal object ReflectUtils {
    /**
     * R is reified so encodeToString can find its serializer. For a String target, encode failures
     * log and return "".
     */
    inline fun <T, reified R : Any> convertAsTyped(actualType: Class<T>, result: R): T {
        return if (actualType == String::class.java) {
            // if the return type is String, then encode the return value as JSON
            try {
                TapJson.json.encodeToString(result)
            } catch (e: Exception) {
                TapLogger.loge("TapJson", throwable = e)
                null
            } ?: ""
        } else {
            // or cast it if it's a valid type
            require(actualType.isAssignableFrom(result::class.java)) {
                "Unsupported return type: ${actualType.name}"
            }
            result
        } as T
    }
}
