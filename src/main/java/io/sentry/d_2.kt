/*
 * Holds a string and an int; toString prints the AccountMeta form only when the int is 1, and the
 * default form otherwise.
 */
package io.sentry

open class d_2(@JvmField val b: String?, @JvmField val a: Int) {
    override fun toString(): String = when (a) {
        1    -> "AccountMeta(appId='$b')"
        else -> super.toString()
    }
}
