package tasks

/** A log message built when it is printed; [kind] picks the text, [payload] fills it. */
class LazyPushTask(val kind: Int, val payload: Any?) : () -> String {
    override fun invoke(): String = when (kind) {
        6 -> "Core_ApiManager deleteUser() : failed, with $payload"
        else -> "Core_PushTask : $payload"
    }
}
