package z2

/** Argument checks. */
object a_2 {
    @JvmStatic
    fun b(message: String, condition: Boolean) {
        require(condition) { message }
    }
}
