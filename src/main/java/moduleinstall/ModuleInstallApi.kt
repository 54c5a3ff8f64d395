package moduleinstall

/** The module install API, whose calls become remote tasks. */
interface ModuleInstallApi
