package inapp.view

/**
 * The message logged when the app's resources turn insets handling off, so the container keeps
 * its initial margins.
 */
class ContainerMarginSkipLogger(
    private val engine: BaseInAppViewEngine
) : Function0<String> {

    override fun invoke(): String {
        return "InApp_8.8.1_BaseViewEngine setContainerMargin() : insets handling is disabled, keeping the margins for campaign-id: ${engine.payload.campaignId}"
    }
}
