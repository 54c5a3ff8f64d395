package authority

/** Decides which of the data centre's authorities (hosts) requests may go to. */
class AuthorityHandler
