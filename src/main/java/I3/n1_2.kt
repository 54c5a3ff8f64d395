package I3

/** Owns [d], which [Target.o] hands a value to (obfuscated name). */
interface n1_2 {
    val d: Target

    interface Target {
        fun o(value: Any?, flag: Boolean)
    }
}
