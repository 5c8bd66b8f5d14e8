/*
 * Builds identifier properties: gid and tdid from the GID service, plus one advertising ID chosen
 * by the configured region and fetched from TapDB. The service is looked up once per instance,
 * while each provide call reads every value fresh and logs it before storing.
 */
package com.taptap.sdk.db.properties

import com.taptap.sdk.common.services.GidService
import com.taptap.sdk.db.TapDB
import com.taptap.sdk.initializer.api.model.RegionType
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.servicemanager.ServiceManager

import java.util.HashMap

class AsyncPredefinedProvider(private val options: TapTapSdkOptions) {

    /**
     * Null when no GidService is registered, in which case the gid and tdid keys are still added
     * with null values.
     */
    private val gidService: GidService? = ServiceManager.getService(GidService::class.java)
    suspend fun provide(): Map<String, Any?> {
        return HashMap<String, Any?>().apply {
            TapLogger.logi(TAG, "GID: ${gidService?.getGid()}")
            this += "gid" to gidService?.getGid()
            TapLogger.logi(TAG, "TDID: ${gidService?.getTdid()}")
            this += "tdid" to gidService?.getTdid()

            // Only one branch runs, so a CN map holds oaid and a GLOBAL map holds device_id2,
            // never both.
            when (options.region) {
                RegionType.CN -> {
                    val oaid = TapDB.instance.getOAID()
                    TapLogger.logi(TAG, "oaid: $oaid")
                    this += "oaid" to oaid
                }

                RegionType.GLOBAL -> {
                    val gaid = TapDB.instance.getGAID()
                    TapLogger.logi(TAG, "gaid: $gaid")
                    this += "device_id2" to gaid
                }
            }
        }
    }

    companion object {
        private const val TAG = "AsyncPredefinedProvider"
    }
}
