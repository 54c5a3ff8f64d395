package app.transport.scheduling

/** Schedules the upload of a backend's stored events with the system (jobs or alarms). */
interface WorkScheduler
