package app.pointer

/** Whether the view behind an interop filter is taking the current gesture. */
enum class DispatchState {
    Unknown,
    Dispatching,
    NotDispatching
}
