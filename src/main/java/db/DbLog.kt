package db

/** Log lines of database work; [kind] picks the line. Kind 1 is a failed key-value delete. */
class DbLog(private val handler: Any?, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        1 -> "Core_DbAdapter delete() : could not delete from the key-value store"
        else -> "Core_DbAdapter : "
    }
}
