package gmsapi

/** Runs one call against a connected service [client], completing [source]. */
interface RemoteTask {
    fun accept(client: Any?, source: Any?)
}
