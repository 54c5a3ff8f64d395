package model

/** The app's name and version, as installed. */
class AppMeta(val appName: String, val versionName: String, val versionCode: Int)
