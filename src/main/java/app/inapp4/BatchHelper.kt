package app.inapp4

/** Creates and reads the batches of data points the SDK sends. */
class BatchHelper() {
    /** The in-app controller's helper; the instance and kind pick nothing here. */
    constructor(sdkInstance: Any?, kind: Int) : this()
}
