package B0

import app.inapp4.m_2

/** A scope that draws into a draw context (obfuscated name). */
interface e_2 {
    /** The context drawing goes to: its canvas, size and the layer being drawn. */
    fun d0(): m_2

    /** The same context as [d0]. */
    fun drawingContext(): m_2 = d0()
}
