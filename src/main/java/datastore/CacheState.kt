package datastore

/** What a data store's cache holds: nothing yet, a read error, data of a version, or the end. */
sealed class CacheState(@JvmField val version: Int)

object UninitializedState : CacheState(-1)

class ReadErrorState(@JvmField val error: Throwable) : CacheState(-1)

class DataState(@JvmField val value: Any?, @JvmField val hashCode: Int, version: Int) : CacheState(version)

class FinalState(@JvmField val finalException: Throwable) : CacheState(Int.MAX_VALUE)
