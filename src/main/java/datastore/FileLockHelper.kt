package datastore

import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileLock
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.delay

/** Key of [DataStoreContextElement]; also acquires a file lock with exponential-backoff retry. */
object FileLockHelper : CoroutineContext.Key<DataStoreContextElement> {

  /**
   * Tries to acquire the lock on [lockFileStream], waiting with exponential backoff while the
   * platform reports "Resource deadlock would occur". Falls back to a direct blocking lock once
   * the wait would exceed the maximum timeout.
   */
  @JvmStatic
  suspend fun lockWithRetry(lockFileStream: FileOutputStream): FileLock {
    // Waits 10, 20, 40, … 40960 ms, which is 13 retries; the next timeout of 81920 exceeds 60000
    // and ends the loop.
    var timeout = RETRY_INITIAL_TIMEOUT_MILLIS
    while (timeout <= RETRY_MAX_TIMEOUT_MILLIS) {
      try {
        // Locks the whole file exclusively, because shared is false.
        return lockFileStream.channel.lock(0, Long.MAX_VALUE, false)
      } catch (ex: IOException) {
        // Any other IOException, including one with no message, is rethrown without retrying.
        if (ex.message?.contains("Resource deadlock would occur") != true) throw ex
        delay(timeout)
        timeout *= 2
      }
    }
    // Retries used up; fall back to a blocking lock.
    return lockFileStream.channel.lock(0, Long.MAX_VALUE, false)
  }

  private const val RETRY_INITIAL_TIMEOUT_MILLIS = 10L
  private const val RETRY_MAX_TIMEOUT_MILLIS = 60_000L
}
