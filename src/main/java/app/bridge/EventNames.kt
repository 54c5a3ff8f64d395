/*
 * Holds one read-only map, fixed when the object loads, from eight SDK event types to names;
 * looking up a type it lacks gives null.
 */
package app.bridge

import app.event.EventType

/** The names JS listens for each kind of SDK event under. */
object EventNames {
    /**
     * Navigation inside an in-app campaign is reported under its click name.
     */
    @JvmField
    val moengageNotifyListenerNames: Map<EventType, String> = mapOf(
        EventType.PUSH_CLICKED to "MoEPushClicked",
        EventType.INAPP_SHOWN to "MoEInAppCampaignShown",
        EventType.INAPP_NAVIGATION to "MoEInAppCampaignClicked",
        EventType.INAPP_CUSTOM_ACTION to "MoEInAppCampaignCustomAction",
        EventType.INAPP_SELF_HANDLED_AVAILABLE to "MoEInAppCampaignSelfHandled",
        EventType.INAPP_CLOSED to "MoEInAppCampaignDismissed",
        EventType.PUSH_TOKEN_GENERATED to "MoEPushTokenGenerated",
        EventType.PERMISSION to "MoEPermissionResult",
    )
}
