package measurement

/** An app id as the measurement log prints it. */
class AppIdentity(val appId: String) {
    override fun toString(): String = appId
}
