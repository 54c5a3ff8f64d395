package tracing

/** Carries the composition stack at the point an exception was thrown, attached to it as suppressed. */
class CompositionTraceException(val trace: List<*>) : RuntimeException() {
    override val message: String
        get() = "Composition stack when thrown:\n" + trace.joinToString("\n") { "\tat $it" }
}
