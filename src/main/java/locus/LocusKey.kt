package locus

/** A locus id: what a shortcut or notification is about, as an app-defined string. */
class LocusKey(val id: String) {
    override fun toString(): String = "LocusIdCompat[${id.length}_chars]"
}
