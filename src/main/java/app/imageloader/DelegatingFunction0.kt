package app.imageloader

import providers.ValueProvider

/** A no-argument function that returns whatever [delegate] produces. */
class DelegatingFunction0(
    @JvmField val delegate: ValueProvider,
    @JvmField val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // Both kinds call the delegate in the same way.
        when (kind) {
            0 -> return delegate.invoke()
            else -> return delegate.invoke()
        }
    }
}
