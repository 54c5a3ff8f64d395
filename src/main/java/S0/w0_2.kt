package S0

/** The owner an [R.E_2] is made for (obfuscated name). */
interface w0_2
