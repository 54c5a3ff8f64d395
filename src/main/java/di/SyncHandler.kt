package di

/**
 * Schedules an instance's data syncs: on app close, in the background and the periodic ones
 * (its log texts are [app.reports.sync.SyncHandlerLog] and [app.reports.sync.SyncTypeLog]).
 */
class SyncHandler
