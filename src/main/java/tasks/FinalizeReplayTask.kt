package tasks

/** Finalizes the replay a previous run left unfinished. */
fun interface FinalizeReplayTask : Runnable
