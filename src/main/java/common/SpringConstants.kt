/*
 * One shared instance; the private constructor stops others being made.
 */
package common

/** A spring's constants. */
class SpringConstants private constructor() {
    companion object {
        @JvmField
        val INSTANCE = SpringConstants()
    }
}
