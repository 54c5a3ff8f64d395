package app.curves

import java.math.BigInteger
import java.security.spec.ECParameterSpec
import java.security.spec.ECPoint
import java.security.spec.EllipticCurve

/** A curve's domain parameters with cofactor 1, as the JWK curves have. */
class CurveParameterSpec(curve: EllipticCurve, generator: ECPoint, order: BigInteger) :
    ECParameterSpec(curve, generator, order, 1)
