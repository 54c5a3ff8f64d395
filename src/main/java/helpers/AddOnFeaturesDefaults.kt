/*
 * Builds fallback add-on features for a push: a general, non-inbox, non-rich notification that is
 * dismissed on click and never auto-dismissed, with only the multiple-notification flag read from
 * the instance's push settings.
 */
package helpers

import notification.InboxConfig
import sdk.SdkInstance

/** The add-on features of a push that carries none. */
object AddOnFeaturesDefaults {
    @JvmStatic
    fun create(sdkInstance: SdkInstance) = InboxConfig(
        category = "general",
        isIgnorable = false,
        isPushToInbox = false,
        hasRichPush = false,
        isPersistent = false,
        dismissOnClick = true,
        autoDismiss = -1,
        showMultipleNotification = sdkInstance.initConfig.push.notification.isMultipleNotificationInDrawerEnabled,
        largeIcon = "",
        hasHtmlText = false,
    )
}
