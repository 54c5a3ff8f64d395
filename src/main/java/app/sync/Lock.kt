package app.sync

/** An object to synchronize on, so one caller at a time runs the guarded work. */
class Lock
