package moeinit

/**
 * Shared log texts of the native SDK's initialisation, one instance per step.
 */
class ErrorMessageKeys(private val caseIndex: Int) : () -> String {
    override operator fun invoke(): String = when (caseIndex) {
        0 -> "MoEReactNative_MoEInitializer initialize() : Will initialise the native SDK"
        else -> "MoEReactNative_MoEInitializer initialize() : Native SDK initialisation failed"
    }

    companion object {
        @JvmField
        val initialiseStarted = ErrorMessageKeys(0)

        @JvmField
        val initialiseFailed = ErrorMessageKeys(1)
    }
}
