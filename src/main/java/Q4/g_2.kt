package Q4

/** Listens to the steps of an image request (obfuscated name); this one is told of none. */
open class g_2
