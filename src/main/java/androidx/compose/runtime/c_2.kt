package androidx.compose.runtime

/** The composition's applier over its tree of nodes: [m] moves up from the current node to its parent. */
interface c_2 {
    fun m()
}
