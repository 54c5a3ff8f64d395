package i4

import app.util.z0_2

/** An operation succeeded. */
class w : z0_2() {
    override fun toString(): String = "SUCCESS"
}
