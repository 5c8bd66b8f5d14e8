/*
 * Supplies the update module's shared network setup: the request path and invalid-version
 * sentinel, a region-dependent host, a lazily built HTTP client and a single-threaded coroutine
 * scope. The host is resolved only when netApi is first accessed, so TapUpdateInternal.regionType
 * must already be set by then.
 */
package com.taptap.sdk.update.internal

import com.taptap.sdk.initializer.api.model.RegionType
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.http.TapHttp
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpCompress
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpSign
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors

internal const val PATH_UPDATE_GAME = "/app/v1/get-uri-by-identifier"

internal const val INVALID_VERSION_CODE = -1

private const val HOST_CN = "api-cn.example"
private const val HOST_IO = "api-global.example"
private const val HOST_RND_CN = "api-rnd-cn.example"
private const val HOST_RND_IO = "api-rnd-global.example"

/**
 * GLOBAL selects the global hosts and every other region falls back to the CN hosts; RND mode
 * switches either one to its rnd variant.
 */
internal fun getHost(): String = when (TapUpdateInternal.regionType) {
    RegionType.GLOBAL -> {
        if (TapTapKit.isRND()) HOST_RND_IO else HOST_IO
    }
    else -> {
        if (TapTapKit.isRND()) HOST_RND_CN else HOST_CN
    }
}

internal val netApi by lazy {
    TapHttp.newBuilder("TapUpdate", "4.8.4")
        .connectTimeout(10000L)
        .writeTimeout(5000L)
        .readTimeout(5000L)
        .domain(getHost())
        .compressHandler(TapHttpCompress.None())
        .signHandler(TapHttpSign.Default())
        .build()
}

/**
 * Coroutines launched here run one at a time on a thread named tap_update.
 */
internal val updateScope by lazy {
    CoroutineScope(
        Executors.newSingleThreadExecutor {
            Thread(it, "tap_update")
        }.asCoroutineDispatcher()
    )
}
