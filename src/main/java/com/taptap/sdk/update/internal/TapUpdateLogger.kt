/*
 * Routes update-module logging through TapLogger under the TapUpdateLog tag.
 */
package com.taptap.sdk.update.internal

import com.taptap.sdk.kit.internal.TapLogger

internal const val LOGGER_TAG = "TapUpdateLog"

internal fun logInfo(msg: String) = TapLogger.logi(LOGGER_TAG, msg)

internal fun logDebug(msg: String) = TapLogger.logd(LOGGER_TAG, msg)

internal fun logError(msg: String?, t: Throwable) = TapLogger.loge(LOGGER_TAG, msg, t)
