package ripple

import androidx.compose.material.ripple.RippleNode

import interaction.InteractionSourceHolder
import interaction.RippleInteractionCollector

import scope.WorkScope

private suspend fun WorkScope.collectRippleFlow(ripple: RippleNode) {
  val ripplePressInteraction = (ripple.q0 as InteractionSourceHolder).interactions
  ripplePressInteraction.collect(RippleInteractionCollector(11, ripple, this))
}
