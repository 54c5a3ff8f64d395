package app.compose

import androidx.compose.runtime.Composer

/** A composable lambda: composes its content with [composer], passing on the [changed] flags. */
fun interface ComposableBlock {
    fun invoke(composer: Composer, changed: Int)
}
