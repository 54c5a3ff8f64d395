package Gc

/** The core controller of an instance, under its obfuscated name. */
typealias h_2 = integration.CoreController
