package layout

/** A natively built campaign's layout: its outermost container, if it has one. */
open class InAppPayload(val primaryContainer: Container?)
