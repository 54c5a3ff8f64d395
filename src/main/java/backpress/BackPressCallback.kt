package backpress

/** A back-press handler that takes part in dispatch only while it is enabled. */
open class BackPressCallback(private var active: Boolean) {
    val isActive: Boolean
        get() = active

    fun setEnabled(enabled: Boolean) {
        active = enabled
    }
}
