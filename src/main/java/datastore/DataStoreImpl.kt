package datastore

/** A store of one value of type [T] kept in a file; [DataStoreContextElement] marks it active in a coroutine. */
class DataStoreImpl<T>
