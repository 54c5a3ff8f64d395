package P0

/** An alignment line (obfuscated name): a position a layout reports for its parent to align by. */
open class a_2
