package kotlin.text

/** String helpers under their obfuscated facade name. */
object w {
    @JvmStatic
    fun g(text: String, suffix: String, ignoreCase: Boolean): Boolean = text.endsWith(suffix, ignoreCase)

    /** lastIndexOf with the Kotlin default-arguments mask: bit 1 start index, bit 2 ignoreCase. */
    @JvmStatic
    fun E(text: CharSequence, string: String, startIndex: Int, ignoreCase: Boolean, mask: Int): Int =
        text.lastIndexOf(
            string,
            if (mask and 2 != 0) text.length - 1 else startIndex,
            if (mask and 4 != 0) false else ignoreCase,
        )
}
