package androidx.fragment.app

/** Where fragment transitions find their implementation: [a] the platform one. */
object s0_2 {
    @JvmField
    val a: x0_2? = x0_2()
}
