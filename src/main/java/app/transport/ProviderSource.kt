package app.transport

/** The event stores an upload chain reads from. */
interface ProviderSource
