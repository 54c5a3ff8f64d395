package Gc

/** The instance callback's log lines; kind picks the line. */
class f_2(private val callback: Any?, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        9 -> "Core_InstanceCallback onInstanceReady() : "
        else -> "Core_InstanceCallback onInstanceReady() : failed"
    }
}
