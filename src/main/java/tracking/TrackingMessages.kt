package tracking

/** The tracking module's fixed log texts. */
object TrackingMessages {
    @JvmField
    val configAccessError: () -> String = { "Core_TrackingModule attachUserId() : could not read the instance config" }
}
