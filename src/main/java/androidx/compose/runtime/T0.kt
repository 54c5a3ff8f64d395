package androidx.compose.runtime

/** An Int state (obfuscated name): [g] reads it, [h] writes it. */
class T0(private var intValue: Int) {
    fun g(): Int = intValue

    fun h(value: Int) {
        intValue = value
    }
}
