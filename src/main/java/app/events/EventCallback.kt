package app.events

/** Marks a callback that is registered for events. */
interface EventCallback
