package Jd

/** The video nudge's log lines; kind picks the line, the nudge is not read. */
class w(private val nudge: Any?, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        3 -> "InApp_8.8.1_VideoNudge onVideoLoadFailed() : "
        4 -> "InApp_8.8.1_VideoNudge onVideoLoadFailed() : dismissing the nudge"
        else -> "InApp_8.8.1_VideoNudge onVideoLoadFailed() : failed"
    }
}
