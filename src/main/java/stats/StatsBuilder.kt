package stats

/**
 * Collects the parts of a barcode telemetry record before it is built: latency figures (mean in
 * [primary], the percentiles in [min], [secondary], [median], [tertiary], [max]) or, for an event,
 * its model type, details and model info in [primary], [secondary] and [tertiary].
 */
class StatsBuilder {
    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    @JvmField
    var median: Any? = null

    @JvmField
    var max: Any? = null

    @JvmField
    var min: Any? = null
}
