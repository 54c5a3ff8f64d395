package x

/** A set of ints (obfuscated name); [a] tells whether it holds a value. */
interface x_2 {
    fun a(value: Int): Boolean
}
