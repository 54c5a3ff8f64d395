package errors

/** Thrown where code that never returns did return. */
class UnreachableStateException : RuntimeException()
