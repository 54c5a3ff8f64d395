package sqlite

/** Makes the [OpenHelper] for a configuration. */
interface OpenHelperFactory {
    fun createInstance(configuration: OpenHelperConfiguration): OpenHelper
}
