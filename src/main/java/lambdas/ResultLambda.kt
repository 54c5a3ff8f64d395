package lambdas

/** Takes a result. */
fun interface ResultLambda {
    fun invoke(result: Any?)
}
