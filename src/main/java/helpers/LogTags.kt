package helpers

/** Fixed log lines shared by the core classes. */
object LogTags {
    @JvmField
    val featureStatusError: () -> Any? = { "Core_CoreController updateSdkStatus() : could not write the feature status" }
}
