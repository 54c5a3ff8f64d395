package androidx.paging.compose

import java.util.concurrent.LinkedBlockingQueue

/** A paged list's consumer side (obfuscated name): [l] queues its retry signals for the loader. */
class b_2 {
    @JvmField
    val l = LinkedBlockingQueue<Unit>()
}
