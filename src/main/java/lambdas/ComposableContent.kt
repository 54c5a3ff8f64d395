package lambdas

import androidx.compose.runtime.t_2

/** Composes one page's content: the page's index and the composer it is composed with. */
typealias ComposableContent = (Int, t_2) -> Unit
