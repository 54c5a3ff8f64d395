// Stands in for MoEngage's com.moengage.core.internal.push.pushkit.PushKitHandler (the PushKit
// module's AAR): what the core asks of the Huawei PushKit module.
package com.moengage.core.internal.push.pushkit

import android.content.Context

interface PushKitHandler {
    /** The app came to the foreground. */
    fun onAppOpen(context: Context)
}
