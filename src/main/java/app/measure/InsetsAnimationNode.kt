package app.measure

/** The window insets' values, by the inset kind's rulers. */
class InsetsAnimationNode {
    @JvmField
    val valuesByLine = LinkedHashMap<InsetRulerPair, InsetValues>()
}
