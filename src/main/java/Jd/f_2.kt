package Jd

/** Log lines about one value of a use case; kind picks the line, the owner is not read. */
class f_2(private val kind: Int, private val owner: Any?, private val value: Any?) : () -> Any {
    override fun invoke(): Any = when (kind) {
        13 -> "MessageUsecase processEvent() : tagged event: $value"
        14 -> "MessageUsecase processEvent() : data to store: $value"
        else -> "$value"
    }
}
