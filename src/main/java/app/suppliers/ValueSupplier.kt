package app.suppliers

/** Supplies a value chosen by [kind]: 19 is the number of processors the device has. */
class ValueSupplier(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        19 -> Runtime.getRuntime().availableProcessors()
        else -> null
    }
}
