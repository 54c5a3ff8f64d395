package app.inappcore

/** Log texts of the in-app module's core. */
object InAppCoreLogMessages {
    @JvmField
    val INITIALIZE: () -> String = { "InApp_8.8.1_InAppSessionCache initialize() : reading the in-app config" }
}
