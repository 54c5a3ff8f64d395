package app.jwk

/** A JSON Web Key Set. */
class JwkSet(val keys: List<Jwk>)
