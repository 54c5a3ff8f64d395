package i4

import futures.SettableFuture

/** A future, [d], that a coroutine job completes when it ends (obfuscated name). */
class k(@JvmField val d: SettableFuture<*>)
