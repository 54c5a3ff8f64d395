package base

/** Thrown where code should never get to. */
class UnreachableException : RuntimeException()
