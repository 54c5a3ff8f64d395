package telemetry

import gmsclient.ServiceClient

/** A client of the telemetry logging service. */
class TelemetryLogClient(private val proxy: TelemetryServiceProxy) : ServiceClient {
    override fun service(): Any = proxy
}
