package androidx.appcompat.widget

import java.util.concurrent.atomic.AtomicMarkableReference

/**
 * Holds up to seven values whose meaning depends on the constructor; [kind] says which. Kind 0
 * is the crash reporter's user metadata: [X] the user id (marked while not yet written) and [e]
 * the store it is written to.
 */
class C1_2 private constructor(@JvmField val kind: Int) {
    @JvmField var a: Any? = null
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var e: Any? = null
    @JvmField var f: Any? = null
    @JvmField var g: Any? = null
    @JvmField var X: Any? = null

    /** User metadata written to [store]. */
    constructor(store: Any) : this(0) {
        e = store
        X = AtomicMarkableReference<String?>(null, false)
    }

    constructor(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, f: Any?, g: Any?, kind: Int) : this(kind) {
        this.a = a
        this.b = b
        this.c = c
        this.d = d
        this.e = e
        this.f = f
        this.g = g
    }
}
