package Wa

/** The app's process state for a metric, under its obfuscated name. */
typealias i_2 = perfmetrics.AppProcessState
