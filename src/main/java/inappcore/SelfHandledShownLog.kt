package inappcore

import selfhandled.SelfHandledData

/** The log line of a self-handled campaign the app reports as shown. */
class SelfHandledShownLog(private val controller: Any?, private val data: SelfHandledData) : () -> String {
    override fun invoke(): String =
        "InApp_8.8.1_InAppController selfHandledShown() : campaign-id: ${data.campaignData.value}"
}
