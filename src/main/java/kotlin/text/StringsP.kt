package kotlin.text

/** startsWith([char]) under its obfuscated name. */
fun CharSequence.P(char: Char): Boolean = startsWith(char)

/** isBlank() under its obfuscated name. */
fun CharSequence.F(): Boolean = isBlank()
