package T2

/** Where an extractor's tracks go: [p] gives the track of an id, made on first use. */
class o_2 {
    val tracks: MutableMap<Int, F_2> = LinkedHashMap()

    fun p(id: Int, type: Int): F_2 = tracks.getOrPut(id) { F_2(id, type) }
}
