package app.inapp4

import app.dispatch.hasDisplayDelay

/** Creates and reads the batches of data points the SDK sends. */
class BatchHelper {
    constructor()

    /** The in-app controller's helper for [sdkInstance]; the kind picks nothing here. */
    constructor(sdkInstance: Any?, kind: Int) : this() {
        this.sdkInstance = sdkInstance
    }

    /** The instance whose in-apps [show] queues; set by the controller's constructor. */
    var sdkInstance: Any? = null
        private set

    /** Whether the nudge [nudge] is still on screen, so that a context change has something to take off. */
    fun shouldShow(nudge: app.nudge.NudgeConfigMeta, context: android.content.Context, extra: Any?): Boolean =
        app.inapp2.InAppGlobalCache.visibleViews.containsKey(nudge.campaignId)

    /** Shows [payload] of [campaign] on the current activity, after its display delay when it has one. */
    fun show(context: android.content.Context, campaign: campaigns.Campaign, payload: inapp.model.CampaignPayload) {
        val controller = inapp2.InAppModuleFactory.getController(sdkInstance as sdk.SdkInstance)
        controller.prepareForShow(context)
        if (inapp2.InAppUtils.hasDisplayDelay(campaign)) {
            controller.showDelayedInApp(context, campaign, payload, null)
        } else {
            controller.viewHandler.showInApp(context, campaign, payload)
        }
    }

    /** The install or update status the app reports for the workspace [accountMeta]. */
    constructor(accountMeta: coreutils.AccountMeta, appStatus: app.model.AppStatus) {
        this.accountMeta = accountMeta
        this.appStatus = appStatus
    }

    var accountMeta: coreutils.AccountMeta? = null
        private set

    var appStatus: app.model.AppStatus? = null
        private set
}
