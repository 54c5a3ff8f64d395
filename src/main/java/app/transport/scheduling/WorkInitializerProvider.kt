package app.transport.scheduling

/**
 * Stopgap for the first commit's app.inapp.InAppRepository (still pending), in the role its
 * five-argument constructor gives it: the app graph's part of kind [kind] (14, the work
 * initializer), wired from the executor, event store, work scheduler and sync guard parts it was
 * given. DelegateAdapter's import points here until that file comes into the build.
 */
class WorkInitializerProvider(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int,
)
