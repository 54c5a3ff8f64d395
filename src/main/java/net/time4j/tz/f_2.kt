package net.time4j.tz

/** A time-zone identifier, compared by its canonical name. */
open class f_2(val canonical: String) {
    override fun equals(other: Any?): Boolean = other is f_2 && other.canonical == canonical

    override fun hashCode(): Int = canonical.hashCode()

    override fun toString(): String = canonical
}
