package manager

/** The lifecycle a request manager's loads follow. */
interface GlideRequestOptions
