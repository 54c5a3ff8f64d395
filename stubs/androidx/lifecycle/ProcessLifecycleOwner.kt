// Stand-in for androidx.lifecycle.ProcessLifecycleOwner (lifecycle-process, served only as an
// AAR): the process's lifecycle, with its observers; moveTo() drives it as Android would.
package androidx.lifecycle

/**
 * Keeps one process lifecycle that moveTo drives with a single start or stop event per change;
 * unlike AndroidX, addObserver sends no catch-up events.
 */
class ProcessLifecycleOwner private constructor() : LifecycleOwner {
    private val registry = ProcessLifecycle(this)

    override val lifecycle: Lifecycle
        get() = registry

    class ProcessLifecycle(private val owner: LifecycleOwner) : Lifecycle() {
        val observers = mutableListOf<LifecycleObserver>()
        private var state = State.CREATED

        override val currentState: State
            get() = state

        override fun addObserver(observer: LifecycleObserver) {
            observers.add(observer)
        }

        override fun removeObserver(observer: LifecycleObserver) {
            observers.remove(observer)
        }

        fun moveTo(target: State) {
            if (target == state) return
            val event = if (target.isAtLeast(State.STARTED)) Event.ON_START else Event.ON_STOP
            state = target
            for (observer in observers.toList()) {
                when (observer) {
                    is DefaultLifecycleObserver -> if (event == Event.ON_START) observer.onStart(owner) else observer.onStop(owner)
                    is LifecycleEventObserver -> observer.onStateChanged(owner, event)
                }
            }
        }
    }

    companion object {
        private val instance = ProcessLifecycleOwner()

        @JvmStatic
        fun get(): LifecycleOwner = instance
    }
}
