package androidx.core.view

/**
 * Told about changes in a run of positions: [b] when the run [from]..[to] of section [s] changes
 * (with whether the change is valid), [e] when a rectangle of positions is updated.
 */
interface A_2 {
    fun b(s: Int, from: Int, to: Int, isValid: Boolean)

    fun e(i1: Int, i2: Int, i3: Int, i4: Int)
}
