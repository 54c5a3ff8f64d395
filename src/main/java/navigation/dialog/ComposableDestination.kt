package navigation.dialog

import navigation.Destination

/**
 * A destination whose content is composed in place. Each transition, when set, picks the spec for
 * entering or leaving it from a transition scope; null leaves the pick to the parent or the host.
 */
class ComposableDestination(navigator: NavigatorTransitions) : Destination(navigator) {
    var enterTransition: ((Any?) -> Any?)? = null
    var exitTransition: ((Any?) -> Any?)? = null
    var popEnterTransition: ((Any?) -> Any?)? = null
    var popExitTransition: ((Any?) -> Any?)? = null
}
