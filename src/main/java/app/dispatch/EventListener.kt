package app.dispatch

/** Hears a player's events, on the handler it was registered with. */
interface EventListener
