package androidx.appcompat.widget

import java.util.concurrent.atomic.AtomicMarkableReference

/**
 * The user metadata of the crash reporter: [X] the user id (marked while not yet written) and
 * [e] the store it is written to.
 */
class C1_2(@JvmField val e: Any) {
    @JvmField
    val X: Any = AtomicMarkableReference<String?>(null, false)

    /** The kind of holder: 0 user metadata, others hold the seven values [a] to [g] (with [e]). */
    @JvmField var kind = 0
    @JvmField var a: Any? = null
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var f: Any? = null
    @JvmField var g: Any? = null

    /** Holds seven values, as DelegateAdapter builds it. */
    constructor(a: Any?, b: Any?, c: Any?, d: Any?, e: Any, f: Any?, g: Any?, kind: Int) : this(e) {
        this.kind = kind
        this.a = a
        this.b = b
        this.c = c
        this.d = d
        this.f = f
        this.g = g
    }
}
