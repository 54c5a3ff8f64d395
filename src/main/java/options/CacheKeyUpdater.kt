package options

import java.security.MessageDigest

/** Adds an option's [o] value, keyed by [bs], to a cache key digest. */
interface CacheKeyUpdater {
    fun update(bs: ByteArray, o: Any?, messageDigest: MessageDigest)
}
