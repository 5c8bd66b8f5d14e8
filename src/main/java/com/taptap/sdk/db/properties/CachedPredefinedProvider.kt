/*
 * Gathers device and app properties that rarely change: hardware, OS and custom OS, carrier, total
 * storage and memory, install and device identifiers, app version and SDK version. Every provide
 * call queries DeviceUtils, OSUtil and TapIdentifierUtil again and returns a new map, so nothing
 * is cached in this class and keeping the result is up to the caller.
 */
package com.taptap.sdk.db.properties

import android.os.Build

import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.kit.internal.identifier.TapIdentifierUtil
import com.taptap.sdk.kit.internal.utils.DeviceUtils
import com.taptap.sdk.kit.internal.utils.OSUtil

import java.util.HashMap

class CachedPredefinedProvider(private val options: TapTapSdkOptions) {

    fun provide(): Map<String, Any?> {
        return HashMap<String, Any?>().apply {
            this += "os" to "Android"
            this += "dv" to DeviceUtils.getDeviceBrand()
            this += "md" to DeviceUtils.getDeviceModel()
            // The "provider" key holds the mobile carrier, not a data source.
            this += "provider" to DeviceUtils.getCarrier(options.context)
            this += "cpu" to DeviceUtils.getCPUAbi()
            this += "total_rom" to DeviceUtils.getDeviceTotalRom(options.context)
            this += "total_ram" to DeviceUtils.getDeviceTotalRam(options.context)
            this += "hardWare" to DeviceUtils.getCPUHardware()

            this += "os_type" to DeviceUtils.getOSType()
            // Both custom OS name and version are derived from Build.BRAND, so they depend on the
            // brand string the device reports.
            this += "mos" to OSUtil.getCustomOS(Build.BRAND)
            this += "mosv" to OSUtil.getCustomOSVersion(Build.BRAND)
            this += "sv" to DeviceUtils.getOS()
            this += "install_uuid" to TapIdentifierUtil.getInstallUUID()
            this += "android_id" to TapIdentifierUtil.getAndroidID(options.context)
            this += "device_id5" to TapIdentifierUtil.getUniqueDeviceId(options.context)

            // Fall back to the installed package version when no game version is configured
            this += "app_version" to if (options.gameVersion.isNullOrEmpty()) {
                // Reached when gameVersion is null or empty.
                DeviceUtils.getPackageVersion(
                    options.context
                )
            } else {
                // A non-empty configured gameVersion is used even if it differs from the installed
                // package version.
                options.gameVersion
            }
            // Hard-coded literal, not read from options or package metadata.
            this += "sdk_version" to "4.8.4"
        }
    }
}
