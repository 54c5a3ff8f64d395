package positionlogs

import positions.InAppPosition

/** Whether a nudge position is visible on the current screen. */
class PositionCheckMessage(private val position: InAppPosition, private val isVisible: Boolean, private val kind: Int) :
    () -> String {
    override fun invoke(): String = "InApp_8.8.1_InAppModuleManager isNudgePositionVisible() : position: $position, visible: $isVisible"
}
