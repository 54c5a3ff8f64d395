package datasourceimpl

import datasource.LocalSource
import kotlin.coroutines.CoroutineContext

/** Reads [source] on [context], so callers never touch the source from their own thread. */
class SourceRepository(val source: LocalSource, val context: CoroutineContext)
