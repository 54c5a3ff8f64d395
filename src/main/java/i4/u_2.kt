package i4

import app.util.z0_2

/** An operation failed with [a]. */
class u_2(@JvmField val a: Throwable) : z0_2() {
    override fun toString(): String = "FAILURE (${a.message})"
}
