package S0

import i0.e_2

/** Keeps the registrations [d]; [b] runs once they are all gone (obfuscated name). */
interface E0_2 {
    val d: e_2<Any?>

    val b: () -> Unit
}
