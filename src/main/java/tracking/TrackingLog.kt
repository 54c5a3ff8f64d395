package tracking

/** Log lines about tracked events; [kind] picks the line and [data] is what was tracked. */
class TrackingLog(private val kind: Int, private val data: Any?) : () -> String {
    override fun invoke(): String = when (kind) {
        21 -> "InApp_8.8.1_MoEInAppHelper trackTestInAppEvent() : $data"
        else -> "TrackingLog($kind) : $data"
    }
}
