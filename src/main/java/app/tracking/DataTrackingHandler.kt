package app.tracking

/** A part of the app graph, of kind [kind], wired from the five parts it was given. */
class DataTrackingHandler(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val kind: Int,
)
