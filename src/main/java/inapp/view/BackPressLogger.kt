/*
 * Builds log text by type: 0 gives the container-margin message with the view creation meta, 1 and
 * 2 give back-press messages with the engine's htmlTag, and any other type (3 on failure) gives
 * the onKey message.
 */
package inapp.view

class BackPressLogger(
    private val engine: HtmlInAppViewEngine,
    private val type: Int
) : Function0<String> {

    override fun invoke(): String {
        return when (type) {
            0 -> {
                "InApp_8.8.1_BaseViewEngine setContainerMargin(): ViewCreationMeta : ${engine.viewCreationMeta}"
            }
            1 -> {
                "${engine.htmlTag} handleBackPress() : "
            }
            2 -> {
                "${engine.htmlTag} handleBackPress() : on back button pressed"
            }
            else -> {
                "${engine.htmlTag} handleBackPress(): onKey() : "
            }
        }
    }
}
