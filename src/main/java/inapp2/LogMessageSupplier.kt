/*
 * Supplies fixed in-app log strings chosen by an integer kind, so text is produced only when a
 * logger invokes the function. Kinds 0 through 28 each have a case, and any other kind gets the
 * else string. The companion keeps shared instances of kinds 0 through 5, which InAppUtils hands
 * to its logger. Only kind 10 reads outside state, taking InAppGlobalCache.lastShownNudge at the
 * moment of invocation.
 */
package inapp2

import app.inapp2.InAppGlobalCache

/**
 * Holds only the kind, so one instance can be logged any number of times and gives the same text
 * each time, except for kind 10.
 */
class LogMessageSupplier(private val kind: Int) : () -> String {
    // The second argument is not used.
    constructor(kind: Int, owner: Any?) : this(kind)

    /**
     * The string is built on every call, so kind 10 shows lastShownNudge as it is when invoke
     * runs, not when the supplier was created.
     */
    override fun invoke(): String = when (kind) {
        0 -> "InApp_8.8.1_Utils onSelfHandledAvailable() : Listener is null, cannot pass callback"
        1 -> "InApp_8.8.1_Utils onSelfHandledAvailable() : Payload is null"
        2 -> "InApp_8.8.1_Utils onSelfHandledCampaignsAvailable() : Listener is null, cannot pass callback"
        3 -> "InApp_8.8.1_Utils onSelfHandledCampaignsAvailable(): "
        4 -> "InApp_8.8.1_Utils removeProcessingAndVisibleNudgeFromCache() : "
        5 -> "InApp_8.8.1_Utils removeProcessingNudgeFromCache() : "
        // Some kinds share identical text: 6 and 7, 15 and 16, 26 and 27, and 28 with the else
        // case. Text alone therefore does not reveal which kind was logged.
        6 -> "InApp_8.8.1_ActionHandler conditionAction() : "
        7 -> "InApp_8.8.1_ActionHandler conditionAction() : "
        8 -> "InApp_8.8.1_ActionHandler onActionPerformed() : "
        9 -> "InApp_8.8.1_ConfigurationChangeHandler saveLastInAppShownData() : resetting"
        10 -> "InApp_8.8.1_ConfigurationChangeHandler showInAppOnConfigurationChange() : " +
            "Will try to show in-app, ${InAppGlobalCache.lastShownNudge}"
        11 -> "InApp_8.8.1_ConfigurationChangeHandler showInAppOnConfigurationChange() : "
        12 -> "InApp_8.8.1_DeliveryLogger uploadStats() : "
        13 -> "InApp_8.8.1_Evaluator getAllEligibleCampaignsFromList() : Activity name is null cannot process campaigns"
        14 -> "InApp_8.8.1_Evaluator getEligibleCampaignFromList() : Activity name is null cannot process campaigns"
        15 -> "InApp_8.8.1_InAppController clearData() : "
        16 -> "InApp_8.8.1_InAppController clearData() : "
        17 -> "InApp_8.8.1_InAppController initialise() : Initialising Controller for instance"
        18 -> "InApp_8.8.1_InAppController onAppBackground() : "
        19 -> "InApp_8.8.1_InAppController onAppBackground() : Instance no longer initialised, will not sync data."
        20 -> "InApp_8.8.1_InAppController onAppClose() : "
        21 -> "InApp_8.8.1_InAppController onAppOpen() : "
        22 -> "InApp_8.8.1_InAppController onLogout() : "
        23 -> "InApp_8.8.1_InAppController onLogoutComplete() : Force Logout, will not sync meta"
        24 -> "InApp_8.8.1_InAppController onUserStateChange() : User State Changed"
        25 -> "InApp_8.8.1_InAppController selfHandledShown() : "
        26 -> "InApp_8.8.1_InAppController showInAppFromPush() : "
        27 -> "InApp_8.8.1_InAppController showInAppFromPush() : "
        28 -> "InApp_8.8.1_InAppController syncAndResetData() : "
        else -> "InApp_8.8.1_InAppController syncAndResetData() : "
    }

    /**
     * These instances are created once, when the companion is initialised, and are shared by every
     * caller. This works because they carry no per-call state.
     */
    companion object {
        val selfHandledListenerNull = LogMessageSupplier(0)
        val selfHandledPayloadNull = LogMessageSupplier(1)
        val selfHandledCampaignsListenerNull = LogMessageSupplier(2)
        val selfHandledCampaignsFailure = LogMessageSupplier(3)
        val removeProcessingAndVisibleNudgeMessage = LogMessageSupplier(4)
        val removeProcessingNudgeMessage = LogMessageSupplier(5)
    }
}
