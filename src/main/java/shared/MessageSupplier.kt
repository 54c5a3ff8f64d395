package shared

/**
 * Log texts of the React Native plugin's initialiser, chosen by caseIndex; any other index gives
 * the bare initialise() prefix.
 */
class MessageSupplier(private val caseIndex: Int) : () -> String {
    override operator fun invoke(): String = when (caseIndex) {
        11 -> "MoEReactNative_MoEInitializer initialiseDefaultInstance() : Initialising MoEngage SDK"
        12 -> "MoEReactNative_MoEInitializer initialiseDefaultInstance() : Initialisation failed"
        else -> "MoEReactNative_MoEInitializer initialise() : "
    }
}
