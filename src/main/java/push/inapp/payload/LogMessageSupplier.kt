/*
 * Builds log message text on demand from a numeric kind, filling in source and detail, for the
 * push and in-app code that shares it. Construction only stores the three values. The text is
 * built, and the casts are checked, when invoke runs. One kind calls a listener and returns Unit
 * instead of text.
 */
package push.inapp.payload

import android.view.View
import android.widget.RelativeLayout
import campaigns.Campaign
import app.nudge.NudgeConfigMeta as DisplayedCampaign
import app.testinapp.InAppEventData
import inapp.listener.InAppEventListener
import inapp.model.CampaignPayload
import inapp.view.HtmlNudgeViewEngine
import inapp.view.NativeViewEngine
import app.campaign.Size2

/**
 * Shared log message supplier: [kind] picks the message, [source] and [detail] fill it in.
 * Kind 16 notifies a listener instead of building a message.
 */
class LogMessageSupplier(val kind: Int, val source: Any?, val detail: Any?) : Function0<Any> {

  // The first argument is not used.
  constructor(ignored: Any?, source: Any?, detail: Any?, kind: Int) : this(kind, source, detail)

  /**
   * Callers must pass a source and detail of the type each case casts to. A mismatch throws
   * ClassCastException from invoke, not from the constructor. Kinds with no case, including
   * negatives, fall to the else branch.
   */
  override fun invoke(): Any {
    return when (kind) {
      0 -> "PushBase_8.4.0_ActionParser actionFromJson() : Not a supported action : $detail"
      1 -> "PushBase_8.4.0__PushBaseRepository getLastShownNotificationTag() : Notification Tag: $detail"
      // Only the campaign id of the payload is printed, not the whole payload.
      2 -> "InApp_8.8.1_ActionHandler dismissAction() : $source, Campaign Id: " +
        (detail as CampaignPayload).campaignId
      3 -> "InApp_8.8.1_DeliveryLogger writeStatsToStorage() : Recorded Stats: $detail"
      4 -> "InApp_8.8.1_Evaluator canShowInAppOnActivity() : InApp blocked on screen: ${detail as String}"
      5 -> "InApp_8.8.1_InAppController notifyLifecycleChange() : Notifying Listener with data: $detail"
      6 -> "InApp_8.8.1_InAppController onSessionTerminated(): TestInAppSession terminated: $detail"
      // Kinds 7, 8 and 19 read the campaign id from different types: a Campaign goes through
      // campaignMeta, while the displayed campaign exposes it directly.
      7 -> "InApp_8.8.1_InAppController removeContextBasedInAppsIfRequired() : will validate context for  " +
        (detail as Campaign).campaignMeta.campaignId
      8 -> "InApp_8.8.1_InAppController removeContextBasedInAppsIfRequired() : removing " +
        (detail as DisplayedCampaign).campaignId
      9 -> "InApp_8.8.1_InAppController showTriggerInAppIfPossible() : $detail"
      10 -> "InApp_8.8.1_InAppController syncInAppMeta() : User State Data: $detail"
      11 -> "InApp_8.8.1_InAppController updateInAppContext() : $detail"
      12 -> "InApp_8.8.1_MetaSyncManager syncMeta() : $source, syncType: $detail"
      13 -> "InApp_8.8.1_MetaSyncManager syncMeta() :  identifiers: $detail "
      14 -> "InApp_8.8.1_TriggeredInAppHandler onCampaignEvaluationSuccess() : $detail"
      15 -> "InApp_8.8.1_Utils isCampaignValidInContext() : currentContext=$source, campaignContexts=$detail "
      16 -> {
        (source as InAppEventListener).onEvent(detail as InAppEventData)
        Unit
      }
      17 -> "InApp_8.8.1_ViewBuilder getPayloadForCampaign() : Campaign Payload: $detail"
      18 -> "InApp_8.8.1_ViewBuilder getPayloadForCampaigns() : Campaign Payload: $detail"
      19 -> "InApp_8.8.1_ViewHandler buildAndShowInApp() : Could not create view for in-app campaign " +
        (detail as Campaign).campaignMeta.campaignId + ")"
      20 -> "InApp_8.8.1_ViewHandler removeAutoDismissRunnable() : filtered cache $detail"
      21 -> {
        // For a Size2 with height 100 and width 50 and a nudgeTag T, this yields "T
        // createPrimaryContainer(): Height: 100 - Width: 50".
        val tag = (source as HtmlNudgeViewEngine).nudgeTag
        val size = detail as Size2
        "$tag createPrimaryContainer(): Height: ${size.height} - Width: ${size.width}"
      }
      // Kinds 21 and 22 start with the HTML engine's nudgeTag, and kind 23 with the native
      // engine's tag, instead of a fixed class prefix.
      22 -> (source as HtmlNudgeViewEngine).nudgeTag + " setContainerMargin(): Transformed Margin Spacing : $detail"
      23 -> (source as NativeViewEngine).tag +
        " createContainer() : Display type of widget is false. Will not create widget. $detail"
      // Prints the view ids of the in-app container and of the focus view, so detail must be a
      // View.
      24 -> "InApp_8.8.1_ViewEngineUtils handleBackPress() : will set back press handling, inAppView.id: " +
        (source as RelativeLayout).id + " focusView.id: " + (detail as View).id
      25 -> "InApp_8.8.1_ViewEngineUtils setContainerGravity(): viewAlignment: $source, gravity: $detail"
      26 -> "InApp_8.8.1_WidgetBuilder createWidget() : toExclude: $detail"
      27 -> "PushBase_8.4.0_PushMessageListener customizeNotification() : Payload: $detail"
      28 -> "PushBase_8.4.0_PushMessageListener customizeNotificationBuilder() : NotificationPayload: $detail"
      else -> "PushBase_8.4.0_PushMessageListener handleCustomAction() : Custom action callback. Payload: $detail"
    }
  }
}
