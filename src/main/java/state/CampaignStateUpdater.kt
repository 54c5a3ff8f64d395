package state

import app.inapp.dispatch.PreferencesStore
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicReference

/**
 * A string kept under [key] in the measurement preferences ([get], [set]; null removes it), and
 * the confinement of work to one thread at a time: [activeThread] holds the thread running work,
 * and [drain] then runs the work [pending] collected meanwhile.
 */
class CampaignStateUpdater(private val store: PreferencesStore? = null, private val key: String? = null) {
    @JvmField
    val activeThread: Any = AtomicReference<Thread?>()

    @JvmField
    val pending = ConcurrentLinkedQueue<Runnable>()

    fun get(): String? {
        val preferences = checkNotNull(store)
        preferences.checkWorkerThread()
        return preferences.getPreferences().getString(key, null)
    }

    fun set(value: String?) {
        val preferences = checkNotNull(store)
        preferences.checkWorkerThread()
        val editor = preferences.getPreferences().edit()
        if (value == null) editor.remove(key) else editor.putString(key, value)
        editor.apply()
    }

    /** Runs the queued work, in order, while no other thread holds [activeThread]. */
    fun drain() {
        val owner = activeThread as AtomicReference<Thread?>
        while (owner.compareAndSet(null, Thread.currentThread())) {
            val next = pending.poll()
            try {
                next?.run()
            } finally {
                owner.set(null)
            }
            if (next == null && pending.isEmpty()) return
        }
    }
}
