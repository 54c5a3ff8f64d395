package inapp

import positions.InAppPosition

/** Log lines about a nudge position; [kind] picks the text. */
class InAppPositionLogMessage(val position: InAppPosition, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        3 -> "InApp_8.8.1_HtmlNudgeViewEngine setContainerGravity() : position: $position"
        4 -> "InApp_8.8.1_TestInAppHelper trackNudgeTriggered() : position: $position"
        else -> "InApp_8.8.1_InAppController position: $position"
    }
}
