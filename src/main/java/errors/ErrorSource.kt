package errors

/** Which SDK module an error reported to the app's crash reporting came from. */
enum class ErrorSource {
    CORE,
    PUSH,
    IN_APP,
}
