package app.inapp4

/** Shows and removes an instance's in-app views; [sdkInstance] is the instance. */
class InAppViewHandler(@JvmField val sdkInstance: Any)
