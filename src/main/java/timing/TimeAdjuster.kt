package timing

/** Maps a time to the clock it should be read on. */
interface TimeAdjuster {
    fun adjust(time: Long): Long
}
