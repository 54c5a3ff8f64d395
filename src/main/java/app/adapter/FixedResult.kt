package app.adapter

/** A fixed [value], returned whatever is asked. */
class FixedResult(val value: Any?)
