package notification

/** Describes a campaign payload; [name] is the campaign's name. */
data class PayloadInfo(val name: String)
