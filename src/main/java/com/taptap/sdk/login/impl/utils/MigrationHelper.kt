/*
 * Rebuilds a TapTapAccount from legacy token and profile JSON strings. migrate decodes the token
 * first and then the profile, each with TapJson. It then converts the legacy token into an
 * AccessToken through convertAsToken before building the account.
 */
package com.taptap.sdk.login.impl.utils

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.login.AccessToken
import com.taptap.sdk.login.TapTapAccount
import com.taptap.sdk.login.impl.data.model.legacy.LegacyAccessToken
import com.taptap.sdk.login.impl.data.model.legacy.LegacyProfile
import kotlinx.serialization.decodeFromString

internal object MigrationHelper {
    private fun convertAsToken(token: LegacyAccessToken): AccessToken {
        return AccessToken(
            token.kid,
            token.tokenType,
            token.macKey,
            token.macAlgorithm,
            token.scopes
        )
    }

    fun migrate(tokenString: String, profileString: String): TapTapAccount? {
        // An empty string or a decode failure gives null, and the elvis return then makes the
        // whole migration return null. Decode errors are logged, not rethrown.
        val token: LegacyAccessToken = (if (tokenString.isNotEmpty()) {
            try {
                TapJson.json.decodeFromString<LegacyAccessToken>(tokenString)
            } catch (e: Exception) {
                TapLogger.loge("TapJson", throwable = e)
                null
            }
        } else {
            null
        }) ?: return null
        val profile: LegacyProfile = (if (profileString.isNotEmpty()) {
            try {
                TapJson.json.decodeFromString<LegacyProfile>(profileString)
            } catch (e: Exception) {
                TapLogger.loge("TapJson", throwable = e)
                null
            }
        } else {
            null
        }) ?: return null
        // Any Throwable raised while building the account also yields null, so migrate returns
        // either an account or null.
        return try {
            TapTapAccount(
                convertAsToken(token),
                profile.openid,
                profile.unionid,
                profile.name,
                profile.avatar,
                profile.email
            )
        } catch (e: Throwable) {
            null
        }
    }
}
