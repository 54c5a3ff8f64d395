package app.util

import java.security.AlgorithmParameters
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECParameterSpec

/** The domain parameters of the JWK curves P-256, P-384 and P-521. */
object CurveRegistry {
    /** The parameters of the curve named [name]; throws for another curve. */
    @JvmStatic
    fun lookup(name: String?): ECParameterSpec {
        val standardName = when (name) {
            "P-256" -> "secp256r1"
            "P-384" -> "secp384r1"
            "P-521" -> "secp521r1"
            else -> throw IllegalArgumentException("Unsupported curve: $name")
        }
        val parameters = AlgorithmParameters.getInstance("EC")
        parameters.init(ECGenParameterSpec(standardName))
        return parameters.getParameterSpec(ECParameterSpec::class.java)
    }
}
