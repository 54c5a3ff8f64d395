package s0

/** A node of a modifier chain that is collected while its chain is walked (obfuscated name). */
interface p_2
