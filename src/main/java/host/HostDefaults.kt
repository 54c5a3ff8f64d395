package host

/** The value a composition local gives when none was provided. */
class HostDefaults {
    companion object {
        @JvmField
        val DEFAULT = HostDefaults()
    }
}
