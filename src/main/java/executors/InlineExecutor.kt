package executors

import java.util.concurrent.Executor

/** Runs each command on the calling thread, as [ImmediateExecutor] does; [kind] names the caller's variant. */
class InlineExecutor(val kind: Int) : Executor by ImmediateExecutor.INSTANCE
