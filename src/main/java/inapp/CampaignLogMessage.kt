package inapp

/** Log lines about handing a campaign of [meta] to the app; [kind] picks the text. */
class CampaignLogMessage(val meta: Any, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> "InApp_8.8.1_ViewHandler onSelfHandledAvailable() : notifying the listener for $meta"
        else -> "InApp_8.8.1_ViewHandler $meta"
    }
}
