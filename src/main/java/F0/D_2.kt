package F0

/** A focus state (obfuscated name). */
interface D_2
