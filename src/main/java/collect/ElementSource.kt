package collect

/** A source of elements that can be read into a list. */
interface ElementSource {
    fun elements(): Collection<Any?>
}

/** Takes snapshots of element sources. */
object ListCopier {
    /** A copy of what [source] holds now; later changes to the source do not show in it. */
    @JvmStatic
    fun copyOf(source: ElementSource): List<Any?> = java.util.Collections.unmodifiableList(ArrayList(source.elements()))
}
