package logging

/** Writes tagged lines to logcat: [Logger2]. */
typealias Logger = Logger2
