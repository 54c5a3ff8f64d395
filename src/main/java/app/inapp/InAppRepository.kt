package app.inapp

/** A part of the app graph, of kind [kind], wired from the four parts it was given. */
class InAppRepository(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int,
)
