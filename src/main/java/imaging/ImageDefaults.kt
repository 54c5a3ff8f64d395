package imaging

/** The value a composition local gives when none was provided. */
class ImageDefaults {
    companion object {
        @JvmField
        val DEFAULT = ImageDefaults()
    }
}
