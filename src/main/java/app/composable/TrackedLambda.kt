package app.composable

/** Composable content: [block], under the group [key]; [tracked] says whether changes to it are followed. */
class TrackedLambda(
    @JvmField val block: Any?,
    @JvmField val key: Int,
    @JvmField val tracked: Boolean,
)
