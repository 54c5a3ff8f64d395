package screens

import androidx.compose.runtime.o_2

/** Content composed into a composer. */
open class ScreenContent(val name: String) {
    fun render(composer: o_2, changed: Int) {
        composer.emit(this)
    }
}
