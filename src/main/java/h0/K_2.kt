package h0

/** Lists the entries of a scope, at most [n] when given. */
interface K_2 {
    fun e(n: Int?): List<*>
}
