package store

/** The files open for writing now, by absolute path; hold [lock] to read or change it. */
object FileRegistry {
    @JvmField
    val lock = Any()

    @JvmField
    val activePaths: MutableSet<String> = HashSet()
}
