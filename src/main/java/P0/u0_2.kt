package P0

/** Says which retired slots a subcomposition keeps: [b] trims [slotIds], [c] matches two slot ids. */
interface u0_2 {
    fun b(slotIds: t0_2)

    fun c(key: Any?, contentKey: Any?): Boolean
}
