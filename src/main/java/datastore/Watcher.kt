package datastore

import android.os.FileObserver
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Watches a directory for files moved into it and hands each moved file's name to its
 * [observers]; one watcher per path, kept in [watchers] under [lock].
 */
class Watcher(path: String) : FileObserver(path, MOVED_TO) {
    val observers = CopyOnWriteArrayList<(Any?) -> Any?>()

    override fun onEvent(event: Int, path: String?) {
        for (observer in observers) observer(path)
    }

    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        val watchers = HashMap<String, Watcher>()
    }
}
