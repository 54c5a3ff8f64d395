/*
 * Supplies setContainerMargin log text: type 0 for a missing activity, and any other type for the
 * failure message logged with the caught exception.
 */
package inapp.view

class ContainerMarginLogger(
    engine: HtmlInAppViewEngine,
    private val type: Int
) : Function0<String> {

    override fun invoke(): String {
        return when (type) {
            0 -> {
                "InApp_8.8.1_BaseViewEngine setContainerMargin() : Activity is null, returning"
            }
            else -> {
                "InApp_8.8.1_BaseViewEngine setContainerMargin(): "
            }
        }
    }
}
