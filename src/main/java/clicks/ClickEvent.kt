package clicks

import channel.PushType

/** The user's answer to a permission request: whether [type] was granted. */
class ClickEvent(val isGranted: Boolean, val type: PushType) {
    /** [type], under the name the React Native bridge reads it by. */
    val permissionType: PushType
        get() = type

    override fun toString(): String = "ClickEvent(isGranted=$isGranted, type=$type)"
}
