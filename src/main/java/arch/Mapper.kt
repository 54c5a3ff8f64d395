package arch

/** Maps an input to an output. */
fun interface Mapper<I, O> {
    fun apply(input: I): O
}
