package db

/** The session shared across the app's processes; [flush] writes out what it holds. */
interface SharedSessionRepository {
    val isActive: Boolean

    fun flush()
}
