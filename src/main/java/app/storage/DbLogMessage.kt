package app.storage

/** Log messages of the database access of [holder]; [kind] says which. */
class DbLogMessage(private val holder: Any?, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        1 -> "Core_BaseDao delete() : "
        5 -> "Core_BaseDao update() : "
        else -> "Core_BaseDao : "
    }
}
