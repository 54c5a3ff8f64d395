package gmsclient

/** A client connected to a remote service. */
interface ServiceClient {
    /** The connected service's proxy. */
    fun service(): Any
}
