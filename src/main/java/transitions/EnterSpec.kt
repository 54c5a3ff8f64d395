package transitions

/** How content comes in during an animated transition. */
open class EnterSpec {
    companion object {
        /** Content comes in with no animation. */
        val none = EnterSpec()
    }
}
