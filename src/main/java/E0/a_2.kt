package E0

import B0.e_2

/** Draws something into a draw scope (obfuscated name). */
interface a_2 {
    fun i(scope: e_2)
}
