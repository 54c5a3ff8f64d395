package S0

import C0.c_2
import app.inapp4.m_2

/** Holds [v], which draws a layer's content on a canvas, or null (obfuscated name). */
interface D0_2 {
    val v: ((m_2.Canvas, c_2) -> Unit)?
}
