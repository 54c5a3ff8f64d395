package data

/** A stored device attribute: its [name] and [value]. */
class DeviceAttribute(val name: String, val value: String?) {
    override fun toString(): String = "DeviceAttribute(name='$name', value=$value)"
}
