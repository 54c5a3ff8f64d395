package common

/** The value a composition local gives when none was provided. */
class CommonDefaults {
    companion object {
        @JvmField
        val DEFAULT = CommonDefaults()
    }
}
