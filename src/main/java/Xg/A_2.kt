package Xg

/** The scope a coroutine runs in (obfuscated name). */
typealias A_2 = kotlinx.coroutines.CoroutineScope
