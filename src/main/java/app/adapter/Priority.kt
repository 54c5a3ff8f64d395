package app.adapter

/** A mutation's priority; a mutation may not cancel one of a higher priority. */
enum class Priority {
    Default
}
