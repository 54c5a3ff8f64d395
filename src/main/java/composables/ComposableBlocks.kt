package composables

import androidx.compose.runtime.n_2
import androidx.compose.runtime.t_2

/** Composable lambdas kept across passes. */
object ComposableBlocks {
    /** The composable lambda remembered here, made once and given the latest [block] each pass. */
    fun rememberBlock(key: Int, block: (Any?, Any?) -> Any?, composer: t_2): ComposableBlock {
        val remembered = composer.M()
        if (remembered == n_2.a) {
            val made = ComposableBlock(key, block)
            composer.j0(made)
            return made
        }
        (remembered as ComposableBlock).update(block)
        return remembered
    }
}
