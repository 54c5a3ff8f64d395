package saveable

import androidx.compose.runtime.t_2
import composables.ComposableBlock

/** Keeps each key's content in its own group, so content under one key never takes another's slots. */
class SaveableHolder {
    fun provide(key: Any?, content: ComposableBlock, composer: t_2) {
        composer.Y(key.hashCode())
        content.invoke(composer, 0)
        composer.p(false)
    }
}
