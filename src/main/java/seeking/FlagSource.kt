package seeking

import extractor.Request
import extractor.SeekMap

/** A media source the player reads through: how it seeks, and how long a request waits before retrying. */
interface FlagSource {
    fun createSeekMap(): SeekMap

    fun seekTo(position: Long)

    /** The delay in ms before [input] is retried; -1 for no retry. */
    fun getDelay(input: Request): Long
}
