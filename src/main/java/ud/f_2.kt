package ud

/** The main-thread helpers, under their obfuscated name. */
typealias f_2 = threading.ThreadUtils
