package L6

/** Gives the view type of a slot. */
interface p_2 {
    fun d(value: Any?): Int
}
