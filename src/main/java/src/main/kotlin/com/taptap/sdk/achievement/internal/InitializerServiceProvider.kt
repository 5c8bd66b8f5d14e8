/*
 * Looks up the registered InitializerService from ServiceManager and casts the result to that
 * type.
 */
package com.taptap.sdk.achievement.internal

import com.taptap.sdk.initializer.api.service.InitializerService
import com.taptap.sdk.servicemanager.ServiceManager

internal fun provideInitializerService(): InitializerService =
    ServiceManager.getService(InitializerService::class.java) as InitializerService
