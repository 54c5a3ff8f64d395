package app.core

/** The line logged when the SDK is disabled or data tracking is not allowed. */
class SdkDisabledLog private constructor() : () -> String {
    override fun invoke(): String = "Core_SdkDisabledLog SDK disabled or data tracking not allowed, skipping."

    companion object {
        @JvmField
        val INSTANCE = SdkDisabledLog()
    }
}
