package provider

import javax.inject.Provider

/** Told when a deferred provider becomes available. */
fun interface ProviderHandler {
    fun handle(provider: Provider<Any?>?)
}
