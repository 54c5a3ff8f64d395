package app.util

/** Tags an event's attributes with the app's version. */
object Y6_2 {
    /** [attributes] with the app's [versionName] and [versionCode] added. */
    @JvmStatic
    fun a(attributes: Map<String, Any>, versionName: String, versionCode: Int): Map<String, Any> {
        val tagged = LinkedHashMap(attributes)
        tagged["appVersionName"] = versionName
        tagged["appVersion"] = versionCode
        return tagged
    }
}
