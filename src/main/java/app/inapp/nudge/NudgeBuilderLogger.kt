/*
 * Builds NudgeBuilder log messages by kind, forming each string only when invoked. The last kind
 * reads owner.widgetBuilderMeta.viewCreationMeta at invoke time, so it prints the value current
 * then rather than at construction.
 */
package app.inapp.nudge

import inappbuilder.NudgeBuilder

import kotlin.jvm.internal.Lambda

class NudgeBuilderLogger(
    val owner: NudgeBuilder,
    val kind: Int,
) : Lambda<String>(0),
    Function0<String> {

    override fun invoke(): String {
        // Any kind other than 0 or 1 gives the margin message.
        return when (kind) {
            0 -> {
                "InApp_8.8.1_NudgeBuilder setPrimaryContainerDimensions() : will set primary container dimensions for nudges."
            }
            1 -> {
                "InApp_8.8.1_NudgeBuilder setPrimaryContainerDimensions() : "
            }

            else -> {
                "InApp_8.8.1_NudgeBuilder transformMarginForInAppPosition() : widgetBuilderMeta.viewCreationMeta: ${owner.widgetBuilderMeta.viewCreationMeta}"
            }
        }
    }

}
