package cache

import android.net.Uri

/** Identifies an entry of the image caches. */
interface CacheKey {
    /** The text the key is stored under. */
    fun keyString(): String

    /** Whether this key stands for [uri]: its text holds the URI's text. */
    fun matches(uri: Uri): Boolean = keyString().contains(uri.toString())
}
