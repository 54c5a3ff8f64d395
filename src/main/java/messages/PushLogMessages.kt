package messages

/** The push module's fixed log texts. */
object PushLogMessages {
    @JvmField
    val bundleToJsonFailed: () -> String = { "PushBase_8.4.0_MarshallingHelper toCampaignDto() : bundle to JSON failed" }
}
