/*
 * Holds one session's in-app state in a single mutable object: SDK and repository references, the
 * in-app config, the campaigns shown or pending, and weak references to the current activity and
 * context. Within this class only initialize writes a field, copying the config from an
 * InAppRepository. Every other field is public and set by callers.
 */
package app.inapp2

import android.app.Activity
import android.content.Context
import inapp.model.CampaignPayload
import sdkconfig.SdkComponentHolder as SdkConfig
import app.inappconfig.InAppConfigMeta
import app.inappcore.CampaignRepository
import app.inappcore.InAppCoreLogMessages
import logging.Logger
import app.store.CampaignStore
import java.lang.ref.WeakReference
import java.util.Collections

/**
 * Session cache managing all cacheable, in-memory resources used during in-app workflows.
 *
 *@see [sdkConfig]
 *@see [campaignStore]
 */
class InAppSessionCache {
    var sdkConfig: SdkConfig? = null
    var campaignStore: CampaignStore? = null
    var campaignRepository: CampaignRepository? = null
    var isInitialized: Boolean = false

    var inAppConfig: InAppConfigMeta? = null

    var currentCampaign: CampaignPayload? = null
    /**
     * The last shown campaign, nudge and template ids start empty and are replaced as whole
     * read-only sets, not edited in place.
     */
    var lastShownCampaign: Set<String> = emptySet()
    var lastShownNudge: Set<String> = emptySet()
    var lastShownTemplate: Set<String> = emptySet()
    /**
     * This is a plain ArrayList, unlike the synchronized collections below.
     */
    val pendingCampaigns: ArrayList<String> = ArrayList()

    var currentState: Map<String, String?> = emptyMap()

    /**
     * The WeakReference lets the activity be collected once nothing else holds it, and get() then
     * returns null. contextRef works the same way.
     */
    var activityRef: WeakReference<Activity?> = WeakReference(null)

    /**
     * Collections.synchronizedMap makes single calls thread-safe, but iterating still needs a lock
     * on the map itself. The same holds for the set and lists below.
     */
    val campaignsById: MutableMap<String, Any?> = Collections.synchronizedMap(mutableMapOf())

    var campaignsByActivity: MutableMap<String, Any?> = Collections.synchronizedMap(mutableMapOf())

    val statsByCampaign: MutableMap<String, Any?> = Collections.synchronizedMap(mutableMapOf())

    val visibleCampaignIds: MutableSet<String?> = Collections.synchronizedSet(mutableSetOf<String?>())

    val pendingEvents: MutableList<Any?> = Collections.synchronizedList(mutableListOf())

    val pendingStats: MutableList<Any?> = Collections.synchronizedList(mutableListOf())

    var contextRef: WeakReference<Context?> = WeakReference(null)

    /**
     * Initialize the session cache from the given repository.
     *
     * @param inAppRepository the repository the in-app configuration is read from
     */
    fun initialize(inAppRepository: InAppRepository) {
        Logger.print(message = InAppCoreLogMessages.INITIALIZE)
        // This replaces any earlier config and resets no other field.
        inAppConfig = inAppRepository.getInAppConfig()
    }
}
