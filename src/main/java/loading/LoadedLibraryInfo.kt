package loading

/**
 * What a loader strategy found for a module: the version bundled with the app, the one an
 * installed provider offers (0 when none) and which one to use (1 bundled, -1 provided, 0 none).
 */
class LoadedLibraryInfo {
    var loadedVersion: Int = 0
    var fallbackVersion: Int = 0
    var loadedFlags: Int = 0
}
