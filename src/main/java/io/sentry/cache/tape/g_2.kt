package io.sentry.cache.tape

/** Walks a queue file's records, oldest first; remove() drops the record last returned. */
class g_2(file: QueueFile) : MutableIterator<ByteArray> by file.iterator()
