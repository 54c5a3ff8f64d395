package app.inapp.dispatch

/** Marks something the dispatcher can be handed. */
interface DispatchHook
