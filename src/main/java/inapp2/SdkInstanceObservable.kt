package inapp2

import java.util.Observable
import sdk.SdkInstance

class SdkInstanceObservable : Observable() {

    fun publishSdkInstance(instance: SdkInstance) {
        // notifyObservers does nothing unless setChanged was called first.
        setChanged()
        notifyObservers(instance)
    }

    /** Tells the observers the app came to the foreground for [instance]. */
    fun notifyForeground(instance: SdkInstance) {
        publishSdkInstance(instance)
    }
}
