package device

/** Where the user came from when the app opened: the source and the campaign parameters. */
class TrafficInfo(val source: Any?, val extras: Map<String, String>) {
    override fun toString(): String = "TrafficInfo(source=$source, extras=$extras)"
}
