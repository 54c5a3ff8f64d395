package inapp2

import android.content.Context

/**
 * Hands [context] to the instance's in-app module as the app comes to the foreground: the module's
 * pending work runs there ([InAppController2.onAppForeground]).
 */
fun InAppController.handleAppContext(context: Context) =
    InAppModuleFactory.getController(sdkInstance).onAppForeground(context)
