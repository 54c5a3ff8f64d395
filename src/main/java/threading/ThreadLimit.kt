package threading

/** How many worker threads a piece of work may use at most. */
class ThreadLimit(val maxThreads: Int)
