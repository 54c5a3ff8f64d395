package app.selection

/**
 * The versions of a module found and the one chosen: [selection] 0 none, -1 the local one, 1 the
 * remote one.
 */
class ModuleSelection {
    @JvmField
    var localVersion = 0

    @JvmField
    var remoteVersion = 0

    @JvmField
    var selection = 0
}
