/*
 * Builds a log message on demand by putting one String into a text picked by messageType, covering
 * token handling, in-app view and JavaScript interface calls, and campaign cache checks.
 */
package app.push.tasks

/**
 * Lazy provider of log messages.
 */
class LogMessageProvider(val value: String, val messageType: Int) : () -> String {
    /**
     * owner is ignored; this only forwards value and messageType, so it yields the same object as
     * the primary constructor.
     */
    constructor(owner: Any?, value: String, messageType: Int) : this(value, messageType)

    override fun invoke(): String {
        // value is inserted verbatim into every case; any messageType above 28 or below 0 uses the
        // else text.
        return when (messageType) {
            0 -> "FCM_7.3.0_TokenRegistrationHandler processPushToken() : Token: $value"

            1 -> "PushBase_8.4.0_PermissionHandler trackNotificationStatusChangeEvent() : Event to track: $value"

            2 -> "InApp_8.8.1_InAppModuleManager clearNudgesCache() : Activity name: $value"

            3 -> "InApp_8.8.1_InAppModuleManager getCurrentActivityName() : Activity Name: $value"

            4 -> "InApp_8.8.1_ViewEngineUtils removeViewOnAppBackgroundIfRequired() : removing $value"

            5 -> "InApp_8.8.1_ViewEngineUtils removeViewOnAppBackgroundIfRequired() : view removed for $value"

            6 -> "InApp_8.8.1_HtmlJavaScriptInterface call() : mobile number: $value"

            7 -> "InApp_8.8.1_HtmlJavaScriptInterface customAction() : DataJson: $value"

            // Cases 8 to 11 report input the caller rejected; the text only says the value is
            // invalid and not processed.
            8 -> "InApp_8.8.1_HtmlJavaScriptInterface navigateToScreen() : screenName: $value is invalid. Not processing."

            9 -> "InApp_8.8.1_HtmlJavaScriptInterface openDeepLink() : url: $value is invalid. Not processing."

            10 -> "InApp_8.8.1_HtmlJavaScriptInterface openRichLanding() : url: $value is invalid. Not processing."

            11 -> "InApp_8.8.1_HtmlJavaScriptInterface openWebURL() : $value is invalid. Not processing."

            // Cases 12 to 23 each name one setter method and echo the value it received.
            12 -> "InApp_8.8.1_HtmlJavaScriptInterface setAlias() : alias $value"

            13 -> "InApp_8.8.1_HtmlJavaScriptInterface setBirthDate() : birthdate: $value"

            14 -> "InApp_8.8.1_HtmlJavaScriptInterface setEmailId() : emailId: $value"

            15 -> "InApp_8.8.1_HtmlJavaScriptInterface setFirstName() : first name: $value"

            16 -> "InApp_8.8.1_HtmlJavaScriptInterface setGender() : gender: $value"

            17 -> "InApp_8.8.1_HtmlJavaScriptInterface setLastName() : last name: $value"

            18 -> "InApp_8.8.1_HtmlJavaScriptInterface setMobileNumber() : mobile number: $value"

            19 -> "InApp_8.8.1_HtmlJavaScriptInterface setUniqueId() : uniqueId: $value"

            20 -> "InApp_8.8.1_HtmlJavaScriptInterface setUserAttribute() : userAttrJson: $value"

            21 -> "InApp_8.8.1_HtmlJavaScriptInterface setUserAttributeLocation() : $value"

            22 -> "InApp_8.8.1_HtmlJavaScriptInterface setUserLocation() : $value"

            23 -> "InApp_8.8.1_HtmlJavaScriptInterface setUserName() : username: $value"

            24 -> "InApp_8.8.1_HtmlJavaScriptInterface share() : content: $value"

            25 -> "InApp_8.8.1_HtmlJavaScriptInterface trackClick() : payload: $value"

            26 -> "InApp_8.8.1_HtmlJavaScriptInterface trackDismiss() : payload: $value"

            27 -> "InApp_8.8.1_HtmlJavaScriptInterface trackRating() : $value"

            // 28 and the else case share the cache-hit lead-in and differ only in outcome: 28 says
            // the campaign is ignored, any other index says its expiry will be updated.
            28 -> "TriggerEvaluator_1.4.0_CampaignHandler updateCampaignsForEvaluation(): $value already available in cache, ignoring campaign"

            else -> "TriggerEvaluator_1.4.0_CampaignHandler updateCampaignsForEvaluation(): $value already available in cache, will update the expiry time"
        }
    }
}
