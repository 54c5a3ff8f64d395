package app.animation

import androidx.compose.runtime.R0_2

/** The z-index animated content is placed at, kept as a state so a change places it again. */
class ContentZIndex(@JvmField val zIndexState: R0_2)
