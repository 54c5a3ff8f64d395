package nudges

import configmeta.InAppConfigMeta

/** The nudges on screen: the current one, and those shown per activity (by class name). */
object NudgeCache {
    @JvmField
    @Volatile
    var currentNudge: InAppConfigMeta? = null

    @JvmField
    val nudgesByActivity = java.util.concurrent.ConcurrentHashMap<String, MutableList<InAppConfigMeta>>()
}
