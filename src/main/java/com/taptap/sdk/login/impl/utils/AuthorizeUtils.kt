/*
 * Serializes a login request into a JSON message string of type login_taptap, tagged with the
 * caller's message id. generate gathers the request fields twice, under fully qualified
 * com.taptap.sdk.request keys and under short keys. It merges both sets into one data map and
 * passes the nested map to mapToJsonObject for conversion.
 */
package com.taptap.sdk.login.impl.utils

import com.taptap.sdk.login.impl.data.model.LoginRequest
import com.taptap.sdk.login.impl.data.model.NewCloudLoginMessage
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import unnamed.mapToJsonObject

internal object AuthorizeUtils {
    fun generate(
        messageId: String,
        isPortrait: Boolean,
        request: LoginRequest,
    ): String {
        // The two maps share no key, so the plus merge keeps every entry; a repeated key would
        // take the right-hand value. Both halves carry the same code challenge, derived from the
        // request's code verifier.
        val data = mapOf(
            "com.taptap.sdk.request.client_id" to request.clientId,
            "com.taptap.sdk.request.permissions" to request.scopes,
            "com.taptap.sdk.request.state" to request.state,
            "com.taptap.sdk.request.sdk_version" to request.versionCode,
            "com.taptap.sdk.request.screen.portrait" to isPortrait,
            "com.taptap.sdk.request.info" to request.info,
            "com.taptap.sdk.request.sdk_track_info" to request.trackInfo,
            "com.taptap.sdk.request.login_version" to request.loginVersion,
            "com.taptap.sdk.request.response_type" to request.responseType,
            "com.taptap.sdk.request.redirect_uri" to request.redirectUri,
            "com.taptap.sdk.request.code_challenge" to CodeUtil.getCodeChallenge(request.codeVerifier),
            "com.taptap.sdk.request.code_challenge_method" to request.codeChallengeMethod,
            "com.taptap.sdk.request.extra" to encodeExtra(
                NewCloudLoginMessage.Data.Extra(if (request.preApproved) 1 else 0)
            )
        ) + mapOf(
            "client_id" to request.clientId,
            "scopes" to request.scopes,
            "state" to request.state,
            "sdk_version" to request.versionCode,
            "portrait" to isPortrait,
            "sdk_info" to request.info,
            "sdk_track_info" to request.trackInfo,
            "response_type" to request.responseType,
            "redirect_uri" to request.redirectUri,
            "code_challenge" to CodeUtil.getCodeChallenge(request.codeVerifier),
            "code_challenge_method" to request.codeChallengeMethod,
        )

        val message = mapOf(
            "type" to "login_taptap",
            "message_id" to messageId,
            "data" to data,
        )

        return mapToJsonObject(message).toString()
    }

    /**
     * The extra is encoded to a JSON string, so it enters the data map as text rather than as a
     * nested object. A preApproved value of true becomes 1 and false becomes 0.
     */
    private fun encodeExtra(extra: NewCloudLoginMessage.Data.Extra): String {
        return Json.encodeToString(extra)
    }
}
