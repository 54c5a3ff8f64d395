package app.events

/** What happened to a self-handled campaign the app reports back. */
enum class CallbackType {
    IMPRESSION,
    CLICK,
    DISMISSED,
}
