package logs

/** What a worker's run came to. */
enum class WorkResult {
    SUCCESS,
    FAILURE,
    RETRY,
}
