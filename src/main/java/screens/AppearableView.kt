package screens

import android.view.View

/** The states a screen reports as it is shown. */
enum class AppearState {
    WILL_APPEAR,
    DID_APPEAR,
}

/**
 * A native screen that reports its appearance: its [state] goes to JS through [screen]'s event
 * dispatcher, and its transition shows as the screen's alpha.
 */
open class AppearableView(@JvmField val screen: ScreenView) : AppearableHost {
    var state: AppearState? = null
        private set

    /** The screen itself. */
    fun screen(): ScreenView = screen

    /** The view the screen is shown in. */
    fun getView(): View = screen

    /** Moves [target] to [state] and tells JS. */
    fun dispatchState(state: AppearState, target: AppearableView) {
        target.state = state
        target.screen.reactEventDispatcher?.dispatchEvent(state)
    }

    /** Shows the transition's progress: the screen's alpha becomes [alpha]; [closing] is whether it is going away. */
    fun animateAlpha(closing: Boolean, alpha: Float) {
        screen.alpha = alpha
    }
}
