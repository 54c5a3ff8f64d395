package futures

import java.util.concurrent.Future

/** The pending result of a task. */
interface TaskFuture : Future<Any?>
