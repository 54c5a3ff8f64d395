package w2

/** One period of a [Timeline]: its id [uid] and where it starts in its window, [e] (microseconds). */
class Period {
    @JvmField
    var uid: Any? = null

    @JvmField
    var e: Long = 0L
}
