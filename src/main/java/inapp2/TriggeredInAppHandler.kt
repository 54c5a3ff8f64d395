package inapp2

/** Shows one SDK instance's triggered in-apps: the campaigns whose trigger path was completed. */
class TriggeredInAppHandler() {

    /** The SDK instance whose triggered in-apps this handler shows. */
    lateinit var sdkInstance: sdk.SdkInstance

    constructor(sdkInstance: sdk.SdkInstance) : this() {
        this.sdkInstance = sdkInstance
    }

    /** Whether the triggered campaigns are loaded for this app open. */
    @Volatile
    var isInitialised = false
        private set

    fun init() {
        isInitialised = true
    }

    /** A new app open drops what the last one loaded, until init() runs again. */
    fun onAppOpen() {
        isInitialised = false
    }
}
