package tracking

/** The settings a connection is made with, set one by one before ConnectionSettings copies them. */
class DataTrackingHandler {
    @JvmField
    var config: Any? = null

    @JvmField
    var enabled: Any? = null

    @JvmField
    var session: Any? = null

    @JvmField
    var primaryKey: Any? = null

    @JvmField
    var secondaryKey: Any? = null
}
