package A3

/**
 * Hands out track ids: [a] moves to the next id, after which [i] is the track id and [w] the
 * format id ("<prefix><id>"); [b] throws before the first [a].
 */
class J_2(private val prefix: String, private val firstId: Int, private val step: Int) {
    @JvmField
    var i = Int.MIN_VALUE

    @JvmField
    var w: Any? = null

    fun a() {
        i = if (i == Int.MIN_VALUE) firstId else i + step
        w = prefix + i
    }

    fun b() {
        check(i != Int.MIN_VALUE) { "generateNewId() must be called before retrieving ids." }
    }
}
