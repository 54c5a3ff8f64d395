package app.logimpl

import java.util.Queue
import java.util.concurrent.LinkedBlockingQueue
import org.slf4j.event.SubstituteLoggingEvent

/**
 * A logger handed out before logging is set up: it queues its events on [queue] until a real
 * logger is put behind it.
 */
@Suppress("UNCHECKED_CAST")
class SubstituteLogger(name: String?, queue: LinkedBlockingQueue<*>?, createdPostInitialization: Boolean) :
    org.slf4j.helpers.SubstituteLogger(name, queue as Queue<SubstituteLoggingEvent>?, createdPostInitialization)
