package app.jwk

/** One JSON Web Key: an elliptic-curve public key on [curve] at point ([x], [y]), base64url. */
class Jwk(val keyId: String?, val keyType: String?, val curve: String?, val x: String?, val y: String?) {
    override fun toString(): String = "Jwk{keyId=$keyId, keyType=$keyType, curve=$curve, x=$x, y=$y}"
}
