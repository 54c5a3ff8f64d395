package androidx.compose.runtime

/** A Float state (obfuscated name): [g] reads it, [h] writes it. */
class R0_2(private var floatValue: Float) {
    fun g(): Float = floatValue

    fun h(value: Float) {
        floatValue = value
    }
}
