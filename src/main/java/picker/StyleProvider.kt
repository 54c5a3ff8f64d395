package picker

import androidx.compose.runtime.t_2
import composables.ComposableBlock
import text.TextAppearance

/** Provides a text style to content. */
object StyleProvider {
    /** The local the text style is provided under. */
    val textStyleLocal = Any()

    fun provide(style: TextAppearance, content: ComposableBlock, composer: t_2, flags: Int) {
        val previous = composer.locals
        composer.locals = previous + (textStyleLocal to style)
        content.invoke(composer, 0)
        composer.locals = previous
    }
}
