package proto

/** Details of a barcode telemetry event of [kind]; [options] are the scanner options it ran with. */
class DetailsBuilder(val kind: Int, val accelerated: Boolean) {
    @JvmField
    var options: Any? = null

    override fun toString(): String = "DetailsBuilder(kind=$kind, options=$options)"
}
