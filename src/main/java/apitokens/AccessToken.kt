package apitokens

/** The user's LINE access token. */
class AccessToken(@JvmField val accessToken: String)
