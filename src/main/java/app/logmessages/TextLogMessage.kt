/*
 * Builds a log string by putting the primary and secondary values into one of five templates
 * chosen by kind. The values and kind are captured at construction, and the text is built only
 * when invoke runs.
 */
package app.logmessages

import kotlin.jvm.functions.Function0

// Builds a log message from two values; kind selects the message template.
class TextLogMessage(val primary: String?, val secondary: String?, val kind: Int) : Function0<Any> {

    // The bridge argument is not used.
    constructor(bridge: JavaScriptBridge?, primary: String?, secondary: String?, kind: Int) : this(primary, secondary, kind)

    override fun invoke(): Any{
        // Kinds 0 to 3 each have their own template, and any other kind, such as 7, uses the
        // notification-tag template. A null value prints as "null".
        when(kind){
            0 -> return "InApp_8.8.1_HtmlJavaScriptInterface copyText() : text to copy: $primary, message: $secondary"
            1 -> return "InApp_8.8.1_HtmlJavaScriptInterface setUserAttributeDate() : name: $primary, iso date: $secondary"
            2 -> return "InApp_8.8.1_HtmlJavaScriptInterface sms() : mobile number: $primary, message: $secondary"
            3 -> return "InApp_8.8.1_TestInAppEventHelper trackDeliveryFunnelError(): Track Delivery Funnel Event for CampaignId:$primary ,Reason: $secondary"
            else -> return "PushBase_8.4.0_Utils getNotificationTagFromCampaignId() : Campaign Id: $primary, Notification Tag : $secondary"
        }
    }
}
