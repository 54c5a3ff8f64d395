package analytics

import android.os.Bundle
import android.util.Log
import app.connector.ConnectorSetting
import app.sources.ConnectorSource
import app.state.ConnectorState

/** This build has no Analytics SDK to hand events to, so each event is written to the log. */
class AnalyticsConnectorImpl() : AnalyticsConnector {
    /** Made by the connector's component factory from its parts; with no Analytics SDK, none of them changes how events are logged. */
    constructor(
        firstSource: ConnectorSource,
        secondSource: ConnectorSource,
        thirdSource: ConnectorSource,
        fourthSource: ConnectorSource,
        firstSetting: ConnectorSetting,
        secondSetting: ConnectorSetting,
        state: ConnectorState,
    ) : this()

    override fun logEvent(origin: String, name: String, params: Bundle) {
        Log.i("FA", "event $name from $origin: $params")
    }
}
