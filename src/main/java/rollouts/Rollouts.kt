package rollouts

/** One rollout's assignment: the variant, and the parameter value it gives the first affected key. */
data class RolloutAssignment(
    val rolloutId: String,
    val variantId: String,
    val parameterKey: String,
    val parameterValue: String,
    val templateVersion: Long
)

/**
 * Builds a RolloutAssignment. Bit 0 of [setFlags] records that templateVersion was set; build()
 * fails on any field left unset.
 */
class RolloutBuilder {
    var rolloutId: String? = null
    var variantId: String? = null
    var parameterKey: String? = null
    var parameterValue: String? = null
    var templateVersion: Long = 0
    var setFlags: Byte = 0

    fun build(): RolloutAssignment {
        val missing = buildList {
            if (rolloutId == null) add("rolloutId")
            if (variantId == null) add("variantId")
            if (parameterKey == null) add("parameterKey")
            if (parameterValue == null) add("parameterValue")
            if (setFlags.toInt() and 1 == 0) add("templateVersion")
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties: " + missing.joinToString(" "))
        }
        return RolloutAssignment(rolloutId!!, variantId!!, parameterKey!!, parameterValue!!, templateVersion)
    }
}

/** The rollouts a config snapshot assigns. */
class RolloutsSnapshot(val rolloutAssignments: Set<Any?>) {
    override fun toString(): String = "RolloutsSnapshot(rolloutAssignments=$rolloutAssignments)"
}
