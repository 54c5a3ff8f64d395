package uid

/** Log lines of the uid attribute handler; [kind] picks the text. */
class UidLogMessage(val kind: Int, val handler: UidAttributeHandler) : () -> Any {
    override fun invoke(): Any = "Core_UidAttributeHandler attachUserId() : " + when (kind) {
        9 -> "attaching the user id"
        10 -> "no attributes are allowed, skipping"
        11 -> "uid is not an allowed attribute, skipping"
        12 -> "no user id stored, skipping"
        13 -> "uid already set, skipping"
        else -> "failed"
    }
}
