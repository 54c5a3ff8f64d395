package C0

import B0.e_2

/**
 * A graphics layer (obfuscated name): [l] the path it clips to, or null; [n] and [w] whether it
 * clips and whether its outline is a path; [c] draws its content into a scope.
 */
interface c_2 {
    val l: Any?

    val n: Boolean

    val w: Boolean

    fun c(scope: e_2)
}
