package app.inapp.dispatch

import javax.inject.Provider

/**
 * A part of the app graph, of kind [kind], wired from the three parts it was given; as a provider
 * it hands on the part itself.
 */
class CompositeFactory(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    flag: Boolean,
) : Provider<Any?> {
    override fun get(): Any? = this
}
