/*
 * Builds one trackEvent log line from the event name, three attribute JSON strings and two flags,
 * all captured at construction.
 */
package app.logmessages

import kotlin.jvm.functions.Function0

// The bridge argument is not used.
class TrackEventLogMessage(bridge: JavaScriptBridge?, val eventName: String?, val generalAttrJson: String?, val locationAttrJson: String?, val dateAttrJson: String?, val isNonInteractive: Boolean, val shouldAttachCampaignMeta: Boolean) : Function0<Any> {
    /**
     * Each value is inserted as it is, so null strings appear as "null" and the flags appear as
     * true or false.
     */
    override fun invoke(): Any {
        return "InApp_8.8.1_HtmlJavaScriptInterface trackEvent() : eventName: $eventName, generalAttrJson: $generalAttrJson, locationAttrJson: $locationAttrJson, dateAttrJson: $dateAttrJson, isNonInteractive: $isNonInteractive, shouldAttachCampaignMeta: $shouldAttachCampaignMeta";
    }
}
