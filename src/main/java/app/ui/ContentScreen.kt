package app.ui

import androidx.compose.runtime.o_2

/** A screen whose content is composed into a composer. */
open class ContentScreen(val name: String) {
    @Suppress("FunctionName")
    fun Content(composer: o_2, changed: Int) {
        composer.emit(this)
    }
}
