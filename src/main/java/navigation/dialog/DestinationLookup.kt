/*
 * Resolves the enter or exit spec for a back-stack change. Kind 0 looks at the initial entry's
 * destination for an exit spec, and any other kind looks at the target entry's destination for an
 * enter spec. Forward moves use the destinations' own transitions with primary as the default.
 * Pops, or a true transitioning flag, use the pop variants with fallback instead.
 */
package navigation.dialog

import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState

import navhost.DestinationHierarchy
import navigation.BackStackEntry
import transitions.EnterSpec
import transitions.ExitSpec
import transitions.TransitionScopeImpl

// Picks the transition from the nearest destination in the hierarchy that defines one, else the given default.
class DestinationLookup(
    val flags: NavigatorTransitions,
    val fallback: (Any?) -> Any?,
    val primary: (Any?) -> Any?,
    val transitioning: MutableState<*>,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val scope = p1 as TransitionScopeImpl
        when (kind) {
            0 -> {
                // The entry's destination must be a ComposableDestination or this cast throws;
                // hierarchy items of other types are skipped in the search.
                val destination = (scope.initialState() as BackStackEntry).destination as ComposableDestination
                if (!((flags.isPop as State<*>).value as Boolean) && !(transitioning.value as Boolean)) {
                    // A destination whose transition lambda returns null does not end the search;
                    // the walk moves on to the next item, and primary is used only if none yields
                    // a spec.
                    return DestinationHierarchy.of(destination).firstNotNullOfOrNull { item ->
                        if (item is ComposableDestination) item.exitTransition?.invoke(scope) as ExitSpec? else null
                    } ?: primary(scope) as ExitSpec?
                }
                return DestinationHierarchy.of(destination).firstNotNullOfOrNull { item ->
                    if (item is ComposableDestination) item.popExitTransition?.invoke(scope) as ExitSpec? else null
                } ?: fallback(scope) as ExitSpec?
            }
            else -> {
                val destination = (scope.targetState() as BackStackEntry).destination as ComposableDestination
                if (!((flags.isPop as State<*>).value as Boolean) && !(transitioning.value as Boolean)) {
                    return DestinationHierarchy.of(destination).firstNotNullOfOrNull { item ->
                        if (item is ComposableDestination) item.enterTransition?.invoke(scope) as EnterSpec? else null
                    } ?: primary(scope) as EnterSpec?
                }
                // The pop path follows the same walk but reads popEnterTransition and falls back
                // to fallback.
                return DestinationHierarchy.of(destination).firstNotNullOfOrNull { item ->
                    if (item is ComposableDestination) item.popEnterTransition?.invoke(scope) as EnterSpec? else null
                } ?: fallback(scope) as EnterSpec?
            }
        }
    }
}
