package work

/** Runs scheduled work and tells its [listeners] when a piece has run; [lock] guards them. */
class WorkProcessor {
    @JvmField
    val lock = Any()

    @JvmField
    val listeners = ArrayList<ExecutionListener>()
}
