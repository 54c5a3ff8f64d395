package Qe

/** Logs the event a campaign's message use case processes: kind 1 before, kind 2 after. */
class e_2(private val usecase: Any?, private val event: Any?, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        1 -> "MessageUsecase processEvent() : processing $event"
        else -> "MessageUsecase processEvent() : processed $event"
    }
}
