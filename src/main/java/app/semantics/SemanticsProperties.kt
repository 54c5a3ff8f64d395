package app.semantics

import app.reflect.PropertyReference

/** The semantics properties set on a receiver by name. */
object SemanticsProperties {
    /** The properties this object sets; [setEnabledState] writes the first. */
    @JvmField
    val properties = arrayOf(PropertyReference("enabledState", DataKey("EnabledState")))

    /** Sets whether the node is in its enabled (on) state. */
    @JvmStatic
    fun setEnabledState(receiver: SemanticsReceiver, enabled: Boolean) {
        receiver.set(properties[0].key, enabled)
    }
}
