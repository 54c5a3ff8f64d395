package Qe

/** The message use case's fixed log lines; kind picks the line. */
class c_2(private val usecase: Any?, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        12 -> "MessageUsecase processEvent() : no campaign running, keeping the event"
        else -> "MessageUsecase processEvent() : failed"
    }
}
