package style

/** The animation resources a campaign view enters and leaves with; -1 means none. */
class Animation(val entryAnimationId: Int, val exitAnimationId: Int) {
    override fun toString(): String = "Animation(entryAnimationId=$entryAnimationId, exitAnimationId=$exitAnimationId)"
}
