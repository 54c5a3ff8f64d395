/*
 * Supplies the fixed log text for an absent in-app module through one shared instance.
 */
package core.inapp

class InAppModuleMissingMessage : Function0<String> {
  override fun invoke(): String {
    return "Core_InAppManager loadInAppHandler() : InApp Module not present "
  }

  companion object {
    val instance = InAppModuleMissingMessage()
  }
}
