/*
 * Collects the ripple's interactions and passes each one to a collector that holds the ripple and
 * this scope.
 */
package ripple

import androidx.compose.material.ripple.RippleNode

import app.ripple.RippleInteractionCollector

import kotlinx.coroutines.CoroutineScope as WorkScope

private suspend fun WorkScope.collectRippleFlow(ripple: RippleNode) {
  val ripplePressInteraction = ripple.q0.interactions
  ripplePressInteraction.collect(RippleInteractionCollector(11, ripple, this))
}
