package results

/** A worker's result asking for the work to be run again later. */
class RetryResult {
    override fun toString(): String = "Retry {}"
}
