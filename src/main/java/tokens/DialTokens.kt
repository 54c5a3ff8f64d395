package tokens

/** The clock dial's sizes, in dp (Material 3 time picker tokens). */
object DialTokens {
    const val containerSize = 256f
    const val handleSize = 48f
    const val trackWidth = 2f
    const val centerSize = 8f
}
