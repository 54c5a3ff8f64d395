package app.request

import app.sizing.SizePrecision

/**
 * One image request: the memory-cache key [extras], the typed [values] of its extras by name, the
 * [memoryCachePolicy] and the size [precision].
 */
class LoadRequest(
    val extras: Map<String, String>,
    val values: Map<String, Any?>,
    val memoryCachePolicy: CachePolicy,
    val precision: SizePrecision,
) {
    /** Whether a cache may be read from and written to. */
    enum class CachePolicy(val readEnabled: Boolean, val writeEnabled: Boolean) {
        ENABLED(true, true),
        READ_ONLY(true, false),
        WRITE_ONLY(false, true),
        DISABLED(false, false),
    }
}
