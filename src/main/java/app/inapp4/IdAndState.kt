/*
 * Pairs a nullable id with a nullable z_2 state, with equality and hashing built from both fields.
 */
package app.inapp4

import i4.z_2

class IdAndState {
    @JvmField
    var id: String? = null

    @JvmField
    var state: z_2? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is IdAndState) {
            return false
        }
        if (id != other.id) {
            return false
        }
        // The state is compared by reference, so two pairs with equal ids but different z_2
        // instances are unequal.
        return state === other.state
    }

    override fun hashCode(): Int {
        // A null id or state hashes as 0.
        val result = (id?.hashCode() ?: 0) * 31
        return (state?.hashCode() ?: 0) + result
    }

    override fun toString(): String {
        return "IdAndState(id=$id, state=$state)"
    }
}
