package nativeobservers

import java.util.concurrent.atomic.AtomicReference

/** The load observers registered now; null or empty when there are none. */
object ObserverRegistry {
    @JvmField
    val observers = AtomicReference<Array<LoadObserver>?>(null)
}
