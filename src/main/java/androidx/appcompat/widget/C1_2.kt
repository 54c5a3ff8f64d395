package androidx.appcompat.widget

import java.util.concurrent.atomic.AtomicMarkableReference

/**
 * The user metadata of the crash reporter: [X] the user id (marked while not yet written) and
 * [e] the store it is written to.
 */
class C1_2(@JvmField val e: Any) {
    @JvmField
    val X: Any = AtomicMarkableReference<String?>(null, false)
}
