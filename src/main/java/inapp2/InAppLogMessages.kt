/*
 * Holds two log texts for the in-app handler going to the background, one logged before the
 * shutdown lock is taken and one inside it.
 */
package inapp2

/** Log texts of the in-app module's shutdown. */
object InAppLogMessages {
    @JvmField
    val beforeShutdownLock: () -> String = { "InApp_8.8.1_InAppHandlerImpl onAppBackground() : Before acquiring shutdown lock" }

    @JvmField
    val insideShutdownLock: () -> String = { "InApp_8.8.1_InAppHandlerImpl onAppBackground() : Inside shutdown lock, releasing resources" }
}
