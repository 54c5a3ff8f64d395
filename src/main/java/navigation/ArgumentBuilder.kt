package navigation

/** Collects an argument's settings into [spec]. */
class ArgumentBuilder {
    val spec = Spec()

    /** The settings; setting a default value marks it present. */
    class Spec {
        var type: ArgumentType? = null
        var isNullable: Boolean = false
        var defaultValue: Any? = null
            set(value) {
                field = value
                defaultValuePresent = true
            }
        var defaultValuePresent: Boolean = false
            private set
    }
}
