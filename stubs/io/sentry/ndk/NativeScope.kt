// Stands in for io.sentry.ndk.NativeScope (sentry-native-ndk AAR): the native SDK's scope, here kept
// in memory.
package io.sentry.ndk

object NativeScope {
    /** The user: id, email, IP address and username; null when none is set. */
    @JvmStatic
    var user: List<String?>? = null
        private set

    @JvmStatic
    val tags = LinkedHashMap<String, String>()

    /** Each breadcrumb: level, message, category, type, timestamp and data. */
    @JvmStatic
    val breadcrumbs = ArrayList<List<String?>>()

    /** The trace id and parent span id. */
    @JvmStatic
    var trace: Pair<String?, String?>? = null
        private set

    @JvmStatic
    fun nativeSetUser(id: String?, email: String?, ipAddress: String?, username: String?) {
        user = listOf(id, email, ipAddress, username)
    }

    @JvmStatic
    fun nativeRemoveUser() {
        user = null
    }

    @JvmStatic
    fun nativeRemoveTag(key: String) {
        tags.remove(key)
    }

    @JvmStatic
    fun nativeAddBreadcrumb(level: String?, message: String?, category: String?, type: String?, timestamp: String?, data: String?) {
        breadcrumbs.add(listOf(level, message, category, type, timestamp, data))
    }

    @JvmStatic
    fun nativeSetTrace(traceId: String?, parentSpanId: String?) {
        trace = traceId to parentSpanId
    }
}
