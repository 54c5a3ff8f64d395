/*
 * Supplies, when invoked, the log message for a missing security module.
 */
package security

internal object SecurityModuleNotFoundMessage : Function0<Any?> {
  override fun invoke(): Any? =
    "${SecurityModuleLoader.TAG} loadHandler() : Security module not found"
}
