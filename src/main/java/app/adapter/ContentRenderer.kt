package app.adapter

import androidx.compose.runtime.o_2

/** Renders content into a composer. */
fun interface ContentRenderer {
    fun render(composer: o_2, changed: Int)
}
