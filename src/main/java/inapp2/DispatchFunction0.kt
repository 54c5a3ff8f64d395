/*
 * Bundles several unrelated deferred callbacks into one Function0, choosing the body by switchId.
 * Each branch casts the four untyped fields to the types it needs, so a caller must pass matching
 * types or invoke throws ClassCastException. Branch 0 removes an in-app view from its parent,
 * branches 1 to 3 return log strings, and branch 4 prepares fragment transition state on its
 * owner. Any other id forwards to a layout scheduler. Branches that run only for their side
 * effects return Unit.
 */
package inapp2

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import kotlin.jvm.internal.Ref

class DispatchFunction0(
    val owner: Any?,
    val argument: Any?,
    val extra: Any?,
    val payload: Any?,
    val switchId: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Any id outside 0 to 4, negative ids included, reaches the else branch, which passes
        // argument, extra and payload unchanged to LayoutScheduler.schedule.
        when (switchId) {
            0 -> {
                // Dismisses the in-app view, applying the exit animation for native campaigns.
                val it = owner as inappview.InAppViewState
                if (it.inAppType == inapptypes.InAppType.NATIVE) {
                    sdklogging.Logger.log((argument as sdkcore.SdkComponent).sdkInstance.logger, 0, null, null, ViewLog(14, argument), 7)
                    val animation = it.rootComponent
                    // Without a root component there is no container style to read an exit
                    // animation from, so the branch returns before the removal and the view stays
                    // attached.
                    if (animation == null) {
                        sdklogging.Logger.log(argument.sdkInstance.logger, 2, null, null, ViewLog(16, argument), 6)
                        return Unit
                    }
                    val j = (animation.style as inappstyle.ContainerStyle).animation
                    // An exit animation id of -1 is skipped, so the view is still removed, just
                    // without an animation set on it.
                    if (j != null && j.exitAnimationId != -1) {
                        (payload as View).setAnimation(AnimationUtils.loadAnimation(extra as Context, j.exitAnimationId))
                    }
                }
                // Non-native in-apps come straight here. The view must still have a parent, since
                // a null parent fails the ViewGroup cast.
                sdklogging.Logger.log((argument as sdkcore.SdkComponent).sdkInstance.logger, 0, null, null, ViewLog(15, argument), 7)
                ((payload as View).parent as ViewGroup).removeView(payload)
                return Unit
            }
            1 -> {
                (owner as Evaluator).javaClass
                // Each as binds tighter than +, so it casts only its own operand; a mismatched
                // type throws instead of producing text.
                return "TriggerEvaluator_1.4.0_Evaluator evaluateEnrichedEvent() : event = " + argument as triggermodel.EnrichedEvent + ", eventNameToBeMatch = " + extra as String + ", eventAttributeToBeMatch = " + payload
            }
            2 -> {
                (owner as campaign.trigger.ModuleCacheManager).javaClass
                return "TriggerEvaluator_1.4.0_ModuleCacheManager addCampaignToPendingCampaigns() : module = " + argument as triggermodel.TriggerModule + ", campaignId = " + extra as String + ", triggerPoint = " + payload as triggermodel.TriggerPoint
            }

            3 -> {
                (owner as campaign.trigger.ModuleCacheManager).javaClass
                return "TriggerEvaluator_1.4.0_ModuleCacheManager notifyCampaignEvaluationFailed() : module = " + argument as triggermodel.TriggerModule + ", failureReason = " + extra as triggermodel.FailureReason + ", campaignIds = " + payload as Set<*>
            }

            4 -> {
                // Level 2 is Log.VERBOSE, the same level these messages are written at.
                if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Attempting to create TransitionSeekController")
                }
                val it = owner as androidx.fragment.app.m_2
                val controller = it.f.i(argument as ViewGroup, extra)
                it.q = controller
                // The result is stored on the owner even when it is null; a null result sets the
                // owner's r flag and no runnable is built.
                if (controller == null) {
                    if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
                        Log.v("FragmentManager", "TransitionSeekController was not created.")
                    }
                    it.r = true
                } else {
                    // The new runnable is handed back through the shared ObjectRef in payload, so
                    // the caller can read it after invoke returns.
                    val completeStartedTransitionRunnable = androidx.fragment.app.l(it, extra, argument)
                    (payload as Ref.ObjectRef<Any?>).element = completeStartedTransitionRunnable
                    if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
                        Log.v("FragmentManager", "Started executing operations from " + it.d + " to " + it.e)
                    }
                }
                return Unit
            }
            else -> {
                (owner as layoutscheduling.LayoutScheduler).schedule(argument as Function0<kotlin.Unit>, extra as layoutscheduling.LayoutRequest, payload as textlayout.TextLayoutState)
                return Unit
            }
        }
    }

}
