package app.cachefile

import java.io.File

/** A file a cache is written to. */
class CacheFile(val file: Any)
