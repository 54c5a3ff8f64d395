package transitions

/** How content goes out during an animated transition. */
open class ExitSpec {
    companion object {
        /** Content goes out with no animation. */
        val none = ExitSpec()
    }
}
