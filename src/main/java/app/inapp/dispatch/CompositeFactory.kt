package app.inapp.dispatch

/** A part of the app graph, of kind [kind], wired from the three parts it was given. */
class CompositeFactory(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    flag: Boolean,
)
