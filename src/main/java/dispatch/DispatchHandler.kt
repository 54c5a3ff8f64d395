package dispatch

/** Marks a handler the dispatcher can be given. */
interface DispatchHandler
