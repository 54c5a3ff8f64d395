/*
 * Builds the in-app controller's log text only when the logger calls it, and kind chooses the
 * line. The controller is kept but never read.
 */
package inapp2

/** The in-app controller's self-handled request log lines; kind picks the line. */
class ControllerLogMessage(private val controller: Any?, private val kind: Int) : () -> Any {
    /**
     * Kinds 16 and 29, and any unlisted kind, give only a method prefix ending in a colon.
     */
    override fun invoke(): Any = when (kind) {
        10 -> "InApp_8.8.1_InAppController getSelfHandledInApps() : InApp module is disabled, cannot show campaigns."
        11 -> "InApp_8.8.1_InAppController getSelfHandledInApps() : InApp initialisation failed, cannot show campaigns."
        12 -> "InApp_8.8.1_InAppController getSelfHandledInApps() : InApp not initialised yet, request kept pending."
        13 -> "InApp_8.8.1_InAppController getSelfHandledInApps() : listener saved as pending."
        15 -> "InApp_8.8.1_InAppController initialiseModule() : will initialise the trigger handler and event processor."
        16 -> "InApp_8.8.1_InAppController initialiseModule() : "
        // Kinds 17 and 18 print extra, which stays null unless the three-argument constructor set
        // it.
        17 -> "InApp_8.8.1_InAppController fetchCampaignPayload() : campaign payload: $extra"
        18 -> "InApp_8.8.1_InAppController fetchCampaignsMeta() : campaigns meta response: $extra"
        28 -> "InApp_8.8.1_InAppController onAppOpen() : will sync meta, process delayed campaigns and refresh triggers."
        29 -> "InApp_8.8.1_InAppController onAppOpen() : "
        else -> "InApp_8.8.1_InAppController getSelfHandledInApps() : "
    }

    /** What a line reports beside the controller, such as a fetched response. */
    private var extra: Any? = null

    constructor(kind: Int, controller: Any?) : this(controller, kind)

    /**
     * The primary constructor runs first, including extra's null initialiser, so this body's
     * assignment is the value invoke sees.
     */
    constructor(kind: Int, controller: Any?, extra: Any?) : this(controller, kind) {
        this.extra = extra
    }
}
