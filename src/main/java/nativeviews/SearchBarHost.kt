package nativeviews

import androidx.appcompat.widget.b1_2

/**
 * A search view with its own close listener, holding a back registration that closing removes.
 */
class SearchBarHost(@JvmField val backRegistration: BackRegistration) {
    @JvmField var closeListener: b1_2? = null

    /** A back callback, [active] while it is registered. */
    class BackRegistration(@JvmField val callback: Any) {
        @JvmField var active: Boolean = false
    }
}
