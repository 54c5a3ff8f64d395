package Mh

/** Holds the flag [Z] (obfuscated name). */
interface g_2 {
    var Z: Boolean
}
