package saving

/** A save scope backed by a [registry], which says which values it can hold. */
class RegistryScope(val registry: Registry?) : SaveScope {
    fun interface Registry {
        fun accepts(value: Any): Boolean
    }

    override fun canBeSaved(value: Any?): Boolean = value == null || registry?.accepts(value) ?: true
}
