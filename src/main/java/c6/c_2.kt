package c6

/** A plain object whose monitor guards shared state. */
open class c_2
