/*
 * Holds either a lazy log line or a placement action, chosen by kind. Kind 2 places a layout
 * result and returns Unit; every other kind returns scheduling, update or expiry text. Owner and
 * value change role with kind: trigger and campaign id for kind 1, a PassDelegate and an
 * AndroidComposeView for kind 2.
 */
package campaign.trigger

import kotlin.jvm.internal.Lambda

import layout.PlacingScope

import node.LayoutNodeChecks
import androidx.compose.ui.platform.AndroidComposeView as NodeOwner
import R0.Q_2 as PassDelegate

import org.json.JSONObject

class CampaignUpdateMessage(
    @JvmField val kind: Int,
    @JvmField val expiry: Long,
    @JvmField val owner: Any?,
    @JvmField val value: Any?
) : Lambda<Any>(0), Function0<Any> {

    /**
     * Always produces kind 1, with value holding the campaign id and owner the trigger; the
     * handler argument is not kept.
     */
    public constructor(
        handler: CampaignHandler,
        campaignId: String, trigger: JSONObject,
        triggerExpireAt: Long,
    ) : this(1, triggerExpireAt, trigger, campaignId)

    override fun invoke(): Any = when (kind) {
        0 -> "TriggerEvaluator_1.4.0_CampaignHandler scheduleHasNotProcessing() : " +
            "campaignId = ${value}, duration = $expiry"

        1 -> "TriggerEvaluator_1.4.0_CampaignHandler updateCampaignsForEvaluation() : " +
            "campaignId = ${value}, trigger = ${owner}, expiryTime = $expiry"

        2 -> {
            // Places the lookahead delegate at the given position, using the owner's scope as fallback.
            val delegate = (owner as PassDelegate).layoutDelegate
            val lookaheadRoot = LayoutNodeChecks.isLookaheadRoot(delegate.layoutNode)
            var scope: PlacingScope? = null
            // Outside a lookahead root and when not placing lookahead, the scope comes from T0()
            // of s0; otherwise it comes from s0 directly, and either path may yield null.
            if (!lookaheadRoot && !delegate.isPlacingLookahead) {
                val wrapper = delegate.outerCoordinator().s0
                if (wrapper != null) {
                    scope = wrapper.T0()?.placementScope
                }
            } else {
                scope = delegate.outerCoordinator().s0?.placementScope
            }
            val placementScope = scope ?: (value as NodeOwner).placementScope
            val lookahead = delegate.outerCoordinator().T0()!!
            // For kind 2 the expiry field supplies the Long passed as the placement argument.
            PlacingScope.place(placementScope, lookahead, expiry)
            Unit
        }

        else -> "TriggerEvaluator_1.4.0_LocalRepositoryImpl updateExpiryTimeForCampaign() : ${value}, $expiry"
    }
}
