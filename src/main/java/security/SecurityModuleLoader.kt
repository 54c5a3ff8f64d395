package security

/** Loads the optional security module; [TAG] heads its log lines. */
internal object SecurityModuleLoader {
    const val TAG = "Core_SecurityManager"
}
