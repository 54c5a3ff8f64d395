/*
 * Supplies log text for HtmlNudgeViewEngine, prefixed with its nudgeTag. Type 0 covers container
 * creation, 1 and 2 cover margin setup and its failure, and any other type covers the margin
 * transform. Types 0, 1 and the fallback embed viewCreationMeta.
 */
package inapp.view

class NudgeLogger(
    private val engine: HtmlNudgeViewEngine,
    private val type: Int,
) : Function0<String> {

    override fun invoke(): String {
        return when (type) {

            0 -> {
                "${engine.nudgeTag} createPrimaryContainer(): ${engine.viewCreationMeta}"
            }

            1 -> {
                "${engine.nudgeTag} setContainerMargin(): ViewCreationMeta : ${engine.viewCreationMeta}"
            }
            2 -> {
                "${engine.nudgeTag} setContainerMargin(): "
            }
            else -> {
                "${engine.nudgeTag} transformMarginForInAppPosition() : widgetBuilderMeta.viewCreationMeta: ${engine.viewCreationMeta}"
            }
        }
    }
}
