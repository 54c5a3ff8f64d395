package session

/**
 * Log messages of the batch-data flush over all instances.
 */
fun interface BatchLogMessage : () -> String {

    override fun invoke(): String

    companion object {

        @JvmField
        val FLUSH_START = BatchLogMessage { "Core_BatchDataFlush run() : Flushing batch data of all instances" }

        @JvmField
        val FLUSH_FAILED = BatchLogMessage { "Core_BatchDataFlush run() : " }
    }
}
