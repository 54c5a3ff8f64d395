/*
 * Lazily logs a set of path strings: opCode 0 prints the whole set, and any other opCode prints
 * only its size, for example "pathNode size = 3" for three paths.
 */
package campaign.trigger

import io.sentry.internal.debugmeta.c_2

import kotlin.jvm.internal.Lambda

class PathSetMessage(
    @JvmField val manager: c_2,
    @JvmField val payload: Set<String>,
    @JvmField val opCode: Int
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String = when (opCode) {
        0 -> "TriggerEvaluator_1.4.0_CampaignPathManager buildTriggerCondition() : paths = $payload"
        else -> "TriggerEvaluator_1.4.0_CampaignPathManager getLastNodesForPath() : pathNode size = ${payload.size}"
    }
}
