package Fd

/** The in-app module's per-instance objects, under their obfuscated name. */
typealias Q_2 = inapp2.InAppModuleFactory
