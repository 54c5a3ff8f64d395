package app.checks

/** Checks on what providers hand out. */
object ProvisionChecks {
    /** Throws NullPointerException when a provider handed out null. */
    @JvmStatic
    fun <T> checkProvided(instance: T?): T = instance ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}
