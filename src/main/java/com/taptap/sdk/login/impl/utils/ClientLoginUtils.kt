/*
 * Checks whether an installed activity can handle an intent built from the given action, returning
 * false when resolveActivity finds none.
 */
package com.taptap.sdk.login.impl.utils

import android.app.Activity
import android.content.Intent
import com.taptap.sdk.login.impl.data.model.Actions

internal object ClientLoginUtils {
    fun isClientLogin(activity: Activity, action: Actions): Boolean {
        val intent = Intent(action.action)
        val activities = intent.resolveActivity(activity.packageManager)
        return activities != null
    }
}
