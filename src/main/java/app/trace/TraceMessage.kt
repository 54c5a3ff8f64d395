package app.trace

/** A trace line with a value; [kind] selects the text. */
class TraceMessage(val kind: Int, val owner: Any?, val value: Any?) : () -> String {
    override fun invoke(): String = when (kind) {
        13 -> "TriggerEvaluator_1.4.0_NumberAttributeEvaluator evaluate() : trackedEventAttributes = $value"
        else -> "TriggerEvaluator_1.4.0 trace: $value"
    }
}
