package app.transport

import app.uptime.UptimeClock
import app.wallclock.WallClock
import javax.inject.Provider

/** The upload chain: clocks, the upload [policy], the event [source] and the uploader [next]. */
class ProviderChain(
    val wallClock: WallClock,
    val uptimeClock: UptimeClock,
    val policy: Policy,
    val source: ProviderSource,
    val next: Provider<*>,
)
