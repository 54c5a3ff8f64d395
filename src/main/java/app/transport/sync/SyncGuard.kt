package app.transport.sync

/** Lets one caller at a time change the stored events. */
interface SyncGuard
