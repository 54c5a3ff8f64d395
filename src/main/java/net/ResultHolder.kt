package net

/** Holds a result value. */
class ResultHolder(val value: Any?)
