/*
 * Gives the lifecycle manager's log text for a kind: 13 to 15 are for registering activity
 * callbacks, 16 to 18 for the process observer, and any other kind gives the failure line.
 */
package jc

/** The app lifecycle manager's log lines; kind picks the line, the manager is not read. */
class j_2(private val kind: Int, private val manager: Any?) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // Kinds 13 and 16 end in a bare separator.
        13 -> "Core_LifecycleManager registerForActivityLifecycle() : "
        14 -> "Core_LifecycleManager registerForActivityLifecycle() : callbacks already registered"
        15 -> "Core_LifecycleManager registerForActivityLifecycle() : registering callbacks"
        16 -> "Core_LifecycleManager registerForProcessLifecycle() : "
        17 -> "Core_LifecycleManager registerForProcessLifecycle() : observer already registered"
        18 -> "Core_LifecycleManager registerForProcessLifecycle() : not on the main thread, posting"
        else -> "Core_LifecycleManager registerForProcessLifecycle() : failed"
    }
}
