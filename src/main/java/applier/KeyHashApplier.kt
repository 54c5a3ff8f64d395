package applier

import androidx.compose.runtime.t_2

/** Sets a node's compound key hash. */
object KeyHashApplier {
    /** Remembers [hash] and gives [value] to the current node through [setter]. */
    fun update(value: Int, composer: t_2, hash: Int, setter: (Any?, Any?) -> Unit) {
        composer.j0(hash)
        composer.applyToNode(value, setter)
    }
}
