package screens

/** A screen whose view can be brought to the front (TaskRunnable kind 17); every [AppearableView] is one. */
interface AppearableHost
