package inapp.view

/** Log line for the layout gravity a nudge's container gets. */
class GravityLogger(
    private val gravity: Int,
    private val kind: Int,
) : Function0<String> {

    override fun invoke(): String = "InApp_8.8.1_HtmlNudgeViewEngine setContainerGravity() : gravity: $gravity"
}
