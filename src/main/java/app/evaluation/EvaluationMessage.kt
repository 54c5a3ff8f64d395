/*
 * Builds log text lazily as a no-argument function, so text is made only when a line is logged;
 * any kind other than 0 or 1 gets the unsupported-operator text.
 */
package app.evaluation

/** Lines the numeric attribute evaluator logs; [kind] selects the text. */
class EvaluationMessage(val kind: Int, val owner: Any?) : () -> String {
    override fun invoke(): String = when (kind) {
        0 -> "TriggerEvaluator_1.4.0_NumberAttributeEvaluator evaluate() : no filter value, only exists can match"
        1 -> "TriggerEvaluator_1.4.0_NumberAttributeEvaluator evaluate() : between needs an upper value"
        else -> "TriggerEvaluator_1.4.0_NumberAttributeEvaluator evaluate() : operator not supported for numbers"
    }
}
