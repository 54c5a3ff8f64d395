package mapper

/** Lazily builds the campaign mapper's log texts; [owner] is the mapper. */
class MapperLogMessage(val owner: Any?, val type: Int) : () -> String {
    override fun invoke(): String = when (type) {
        0 -> "PushBase_8.4.0_MarshallingHelper templateCampaignEntityFromCursor() : "
        else -> "PushBase_8.4.0_MarshallingHelper cursorToPayload() : "
    }
}
