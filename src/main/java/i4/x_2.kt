package i4

import app.util.z0_2

/** An operation whose state is observed; [F] is the state of one still running. */
interface x_2 {
    companion object {
        val F: z0_2 = object : z0_2() {
            override fun toString(): String = "IN_PROGRESS"
        }
    }
}
