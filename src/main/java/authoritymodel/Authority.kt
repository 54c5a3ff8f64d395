package authoritymodel

import kotlinx.serialization.Serializable

/** A host the SDK may send its requests to, and whether the server blocked it. */
@Serializable
class Authority(val name: String, val isBlocked: Boolean) {
    override fun toString(): String = "Authority(name='$name', isBlocked=$isBlocked)"
}
