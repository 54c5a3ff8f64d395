package app.jwk

/** The OpenID discovery document; the key set is at [jwksUri]. */
class DiscoveryDocument(val issuer: String?, val jwksUri: String?)
