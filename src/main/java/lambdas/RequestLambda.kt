package lambdas

import coil.compose.AsyncImagePainter

/** Reads a value from [target]; kind 2 reads an image painter's current request (a state read, so snapshots see it). */
class RequestLambda(private val kind: Int, private val target: Any?) : () -> Any? {
    override fun invoke(): Any? = (target as AsyncImagePainter).request
}
