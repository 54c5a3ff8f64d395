package utils

/**
 * Checks which optional libraries are on the class path. kind names the caller's variant and
 * does not change the check.
 */
class ThreadLimit(val kind: Int) {
    /** True when every class in [classNames] can be loaded. */
    fun isAvailable(vararg classNames: String): Boolean {
        for (name in classNames) {
            try {
                Class.forName(name, false, ThreadLimit::class.java.classLoader)
            } catch (e: ClassNotFoundException) {
                return false
            } catch (e: LinkageError) {
                return false
            }
        }
        return true
    }
}
