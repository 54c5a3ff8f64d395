package events

import stats.StatsBuilder

/** One barcode telemetry event, built from [builder]: its model type, details and model info. */
class BarcodeEvent(builder: StatsBuilder, val kind: Int) {
    val modelType: Any? = builder.primary
    val details: Any? = builder.secondary
    val modelInfo: Any? = builder.tertiary

    override fun toString(): String = "BarcodeEvent(modelType=$modelType, details=$details, modelInfo=$modelInfo)"
}
