package y5

/** Keeps bitmaps for reuse. */
interface a_2
