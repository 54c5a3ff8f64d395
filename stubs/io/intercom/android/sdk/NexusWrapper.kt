// Stand-in for Intercom's io.intercom.android.sdk.NexusWrapper (Intercom Android SDK, AAR only):
// its realtime connection to Intercom's host. Nothing is contacted; the last config is kept.
package io.intercom.android.sdk

import io.intercom.android.nexus.NexusConfig

class NexusWrapper {
    var config: NexusConfig? = null
        private set
    var connected = false
        private set

    companion object {
        /** Connects [wrapper] with [config]; [shouldSendPresence] is not used by the stand-in. */
        @JvmStatic
        fun a(wrapper: NexusWrapper, config: NexusConfig, shouldSendPresence: Boolean) {
            wrapper.config = config
            wrapper.connected = true
        }
    }
}
